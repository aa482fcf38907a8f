/*
 * Receives a gamepad's device id from GamePadManager and reports one statistics event about that
 * pad. It first looks among the current players' pads and, on a match, sends
 * tv_Gamepad_Already_Fitted. Otherwise it looks in the list of pads that are not alive and sends
 * tv_Gamepad_Unalive. Each report carries the pad's descriptor, name and brand, and an id found in
 * neither list reports nothing.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.PlayerIdCallback;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.report.StatReporter;

import java.util.ArrayList;
import java.util.HashMap;

final class GamePadListener implements PlayerIdCallback {

    /**
     * Application.
     */
    final ArenaApplication app;

    /**
     * constructor.
     *
     * @param application {@link ArenaApplication}
     */
    GamePadListener(ArenaApplication application) {
        app = application;
    }

    @Override
    public final void onPlayerId(final int keyCode) {
        GamePad gamePad;
        Player[] p = GamePadManager.getInstance().getCurrentPlayerList();
        for (int i = 0; i < p.length; i++) {
            // Empty player slots and players without a pad are skipped.
            if (p[i] == null) {
                continue;
            }
            if (p[i].getGamePad() == null) {
                continue;
            }
            if (p[i].getGamePad().deviceId == keyCode) {
                gamePad = p[i].getGamePad();
                HashMap<String, String> data = new HashMap<>();
                data.put("descriptor", gamePad.descriptor);
                data.put("name", gamePad.name);
                data.put("brand", gamePad.brandName);
                StatReporter.report(app.application.getApplicationContext(), "tv_Gamepad_Already_Fitted", data);
                // Returning here means a pad found among the players is never also reported as not
                // alive.
                return;
            }
        }

        ArrayList<GamePad> gpList = GamePadManager.getInstance().getCurrentUnaliveGamepadList();
        for (int i = 0; i < gpList.size(); i++) {
            if (gpList.get(i) == null) {
                continue;
            }
            if (gpList.get(i).deviceId == keyCode) {
                gamePad = gpList.get(i);
                HashMap<String, String> data = new HashMap<>();
                data.put("descriptor", gamePad.descriptor);
                data.put("name", gamePad.name);
                data.put("brand", gamePad.brandName);
                StatReporter.report(app.application.getApplicationContext(), "tv_Gamepad_Unalive", data);
                return;
            }
        }
    }
}
