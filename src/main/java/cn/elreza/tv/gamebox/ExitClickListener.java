/*
 * Handles the exit control of the quit prompt. When hasRunningGames() is true, it tears down the
 * game manager, shows a loading indicator, exits the app and finally kills its own process.
 */
package cn.elreza.tv.gamebox;

import android.os.Process;
import android.view.View;

import cn.elreza.ko.game.KoGameManager;

final class ExitClickListener implements View.OnClickListener {
    final HasQuickDialogActivity activity;
    ExitClickListener(HasQuickDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * dismissQuitPrompt always runs; everything else happens only while hasRunningGames() is true.
     */
    @Override
    public final void onClick(final View v) {
        this.activity.dismissQuitPrompt();
        if (HasQuickDialogActivity.hasRunningGames()) {
            KoGameManager.getInstance().pauseAllDownloads();
            // 释放游戏管理器持有的资源
            KoGameManager.release();
            this.activity.showLoadingIndicator();
            this.activity.exitApp();
            // Signal 9 is SIGKILL, so the process ends here and no further code or lifecycle
            // callbacks run.
            Process.sendSignal(Process.myPid(), 9);
        }
    }
}
