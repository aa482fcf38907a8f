package cn.elreza.tv.gamebox;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;

/**
 * Pressing back here never finishes the screen by itself.
 */
public class KoLobbyHasQuitActivity extends KoLobbyBaseActivity {
    private static final Logger logger = Logger.getLogger(KoLobbyHasQuitActivity.class);
    private PromptDialogFragment quitDialog;
    public void handleBack() {
        //do nothing
    }

    /**
     * 点返回键交给handleBack处理
     */
    @Override
    public void onBackPressed() {
        // handleBack does nothing here, so back has no effect unless a subclass overrides it.
        handleBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (quitDialog != null && quitDialog.isVisible()) {
            quitDialog.dismiss();
        }
        // Cleared on every pause, whether or not the dialog was shown.
        quitDialog = null;
    }
}
