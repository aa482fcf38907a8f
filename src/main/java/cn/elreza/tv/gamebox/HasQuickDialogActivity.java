/*
 * Base activity that turns the Back key into a quit confirmation dialog and carries out the exit.
 * showQuitPrompt builds the dialog and attaches its click and key listeners, and onPause dismisses
 * it. quitApp runs exitApp and kills its own process only when hasRunningGames finds no game with
 * status 0, 1 or 6; otherwise it only finishes the activity.
 */
package cn.elreza.tv.gamebox;

import android.os.Process;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.util.AppUtils;

import java.util.List;

/**
 * 带退出确认对话框的界面
 */
public class HasQuickDialogActivity extends KoCoreBaseActivity {
    private static final Logger logger = Logger.getLogger(HasQuickDialogActivity.class);

    /**
     * quit dialog
     */
    PromptDialogFragment quitDialog;

    /**
     * check whether any game has status 1, 6 or 0
     *
     * @return true if one is found
     */
    static boolean hasRunningGames() {
        List<GameInfo> gameList = KoGameManager.getInstance().getAllGames();
        // Scans the whole list without stopping at the first match; an empty list returns false.
        boolean hasRunning = false;
        for (int i = 0; i < gameList.size(); i++) {
            GameInfo info = gameList.get(i);
            if (info.status == 1 ||
                    info.status == 6 ||
                    info.status == 0) {
                hasRunning = true;
            }
        }
        return hasRunning;
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissQuitPrompt();
    }

    /**
     * show quit dialog
     */
    public final void showQuitPrompt() {
        // A new dialog is built only when none exists or it is not attached, which avoids stacking
        // duplicates.
        if (quitDialog == null || !quitDialog.isAdded()) {
            String dialogTitle = getString(R.string.ko_prompt);
            String dialogMessage = getString(R.string.ko_quit_prompt, AppBootstrap.getInstance().getChannel());
            String confirmKey = getString(R.string.ko_confirm);
            String cancelKey = getString(R.string.ko_cancel);

            // Games waiting in the manager switch the message and both button labels to the second
            // set of strings.
            if (KoGameManager.getInstance().getWaitingGames().size() > 0) {
                dialogTitle = getString(R.string.ko_prompt);
                dialogMessage = getString(R.string.ko_quit_prompt2, AppBootstrap.getInstance().getChannel());
                confirmKey = getString(R.string.ko_confirm2);
                cancelKey = getString(R.string.ko_cancel2);
            }
            quitDialog = PromptDialogFragment.newInstance(dialogTitle, dialogMessage, confirmKey, cancelKey);
            WeakClickListener leftClickListener = new WeakClickListener(this, this);
            quitDialog.mLeftClickListener = leftClickListener;
            quitDialog.mRightClickListener = new ExitClickListener(this);
            quitDialog.mLeftKeyListener = new KeyDownListener(this, (byte) 0);
            quitDialog.mRightKeyListener = new KeyUpListener(this, (byte) 0);
            quitDialog.show(getFragmentManager(), "quitDialog");
        }
    }

    /**
     * The reference is cleared even when the dialog was not visible, so the next prompt always
     * builds a fresh dialog.
     */
    final void dismissQuitPrompt() {
        if (this.quitDialog != null && this.quitDialog.isVisible()) {
            this.quitDialog.dismiss();
        }
        this.quitDialog = null;
    }

    /**
     * exit the app
     */
    public final void exitApp() {
        showLoadingIndicator();
        KoCoreApplicationImpl.getInstance().onCleanup();
        // A standalone app exits through the application with LogoutCallback; as a plugin it only
        // hides loading and finishes this activity.
        if (!AppUtils.IS_APP_AS_PLUGIN) {
            KoCoreApplicationImpl.getInstance().exit(new LogoutCallback(this));
        } else {
            hideLoading();
            finish();
        }
    }

    /**
     * quit; kills the own process when no game is in progress
     */
    protected void quitApp() {
        dismissQuitPrompt();
        showLoadingIndicator();
        // With no game running, SIGKILL is sent to its own process right after exitApp returns.
        if (!hasRunningGames()) {
            exitApp();
            Process.sendSignal(Process.myPid(), Process.SIGNAL_KILL);
        } else {
            finish();
        }
    }

    /**
     * ESC Pressed
     */
    @Override
    public void onBackPressed() {
        showQuitPrompt();
    }


}
