/*
 * Entry points that key handling uses to open the in-game dialog and to leave full screen.
 * launchGame packs the game, the menu configuration and the mode flags into an intent. It hands
 * that intent to the activity's game dialog rather than starting an activity with it.
 */
package cn.elreza.ko.tv.emu;

import android.app.Activity;
import android.content.Intent;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.ExtraKeys;

public class GameLauncher {

    private static final Logger logger = Logger.getLogger(GameLauncher.class);

    public static void launchGame(EmuBaseActivity activity, GameInfo gameInfo, int counter, int menuConfig, boolean isFbaBattle, int singleGameType) {

        Intent intent = new Intent();
        intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
        intent.putExtra(ExtraKeys.menuConfigKey, menuConfig);
        intent.putExtra("is_fba_battle", isFbaBattle);
        intent.putExtra("single_game_type", singleGameType);
        // Key state is re-initialised only for a positive counter; a counter of 0 skips it.
        if (counter > 0) {
            EmulatorManager.getInstance().initKeys();
        }
        if (gameInfo.type == 6) {
            // The flag is static and shared by every GamepadKeyHandler. It is set to 1 here for
            // type 6 games, and this method never sets it back.
            GamepadKeyHandler.battleMode = 1;
        }
        if (!isFbaBattle) {
            EmulatorManager manager = EmulatorManager.getInstance();
            if (manager.callback != null) {
                manager.callback.isLoaded();
            }
        }
        // If the dialog is already showing it keeps its current intent, and the call has only the
        // side effects above; a missing dialog is skipped.
        if (activity.gameDialog != null && !activity.gameDialog.isShowing()) {
            activity.gameDialog.showDialog(intent);
        }
    }

    public static void exitFbaMain(Activity activity) {
        // Non-null activities of any other type are left untouched.
        if (activity != null && activity instanceof FbaMainActivity) {
            ((FbaMainActivity) activity).exitFullscreen();
        }
    }
}
