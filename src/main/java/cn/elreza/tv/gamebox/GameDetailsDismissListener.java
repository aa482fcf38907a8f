/*
 * Click handler for a prompt dialog on the game details screen that only dismisses the dialog. The
 * activity reference is kept but the click does not read it.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.dialogs.PromptDialog;

final class GameDetailsDismissListener implements View.OnClickListener {
    final GameDetailsActivity activity;
    final PromptDialog dialog;

    GameDetailsDismissListener(GameDetailsActivity gameDetailsActivity, PromptDialog promptDialog) {
        this.activity = gameDetailsActivity;
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
