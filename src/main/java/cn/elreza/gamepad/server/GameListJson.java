package cn.elreza.gamepad.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class GameListJson {

    private static Gson gson = new Gson();

    static String toJsonSlice(List<MGameSummary> list, int index, int size) {
        if (list == null || index < 0) {
            return "";
        }

        List<MGameSummary> subItems = new ArrayList<MGameSummary>();
        for (int i = index; i < index + size; i++) {
            subItems.add(list.get(i));
        }

        return gson.toJson(subItems);
    }
}
