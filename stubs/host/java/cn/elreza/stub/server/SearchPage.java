package cn.elreza.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Host stand-in for the search server's download page, {@code search.php?sKeyword=<name>&id=<id>}: an HTML page
 * for the game of that id in the game data (loopback/game_cate_game.fcg.json, the api's game list), naming it
 * and its size, linking its download, and whose script offers the download to the app's "game" interface:
 * {@code window.game.down(id, url, file name, size, platform (emulator type), name, English name, icon,
 * time)}, the arguments DownLoadWebCallback.onDownload reads. The element "game_list_first_view" holds the first
 * result, as the app checks after the page loads. An id not in the data gives a page with no result.
 */
final class SearchPage {

    private SearchPage() {
    }

    static LoopbackServer.Reply answer(LoopbackServer.Request request, String data) {
        JsonObject game = null;
        for (JsonElement e : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                game = e.getAsJsonObject();
            }
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(request.param("sKeyword")).append("</title></head>\n<body>\n");
        if (game == null) {
            page.append("<p>No game found for ").append(request.param("sKeyword")).append("</p>\n");
        } else {
            String url = text(game, "download_url");
            String file = url.substring(url.lastIndexOf('/') + 1);
            page.append("<div id=\"game_list_first_view\"><h1>").append(text(game, "name")).append("</h1><p>")
                    .append(text(game, "en_name")).append("</p><p>").append(text(game, "size"))
                    .append(" bytes</p><a href=\"").append(url).append("\">").append(file).append("</a></div>\n")
                    .append("<script>\nwindow.game.down(").append(text(game, "id")).append(",'").append(url)
                    .append("','").append(file).append("','").append(text(game, "size")).append("',")
                    .append(text(game, "platform")).append(",'").append(text(game, "name")).append("','")
                    .append(text(game, "en_name")).append("','").append(text(game, "icon_url")).append("',0);\n")
                    .append("</script>\n");
        }
        return LoopbackServer.Reply.file(page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(JsonObject game, String key) {
        return game.has(key) ? game.get(key).getAsString() : "";
    }
}
