/*
 * Runs 1500 ms after EmuBaseActivity.onResume. It keeps the pad in system mode while a game dialog
 * is showing and otherwise enters game mode. It then registers the player listener and points
 * GamePadManager at the activity.
 */
package cn.elreza.emulator;

import cn.elreza.gamepad.GamePadManager;

final class ResumeRunnable implements Runnable {
    final EmuBaseActivity activity;

    ResumeRunnable(EmuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.isGameDialogShowing()) {
            this.activity.setGamePadMode(GamePadManager.EVENT_MODE_SYSTEM);
        } else {
            this.activity.setGamePadMode(GamePadManager.EVENT_MODE_GAME);
        }
        GamePadManager.getInstance().registOnPlayerListener(
                this.activity.gamePadListener);
        GamePadManager.getInstance(this.activity.getApplicationContext()).switchContext(this.activity);
    }
}
