/*
 * Click handler for a prompt dialog on the game manager screen that only dismisses the dialog. The
 * activity reference is kept but the click does not read it.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.dialogs.PromptDialog;

final class GameManagerDismissListener implements View.OnClickListener {
    final GameManagerActivity activity;
    final PromptDialog dialog;

    GameManagerDismissListener(GameManagerActivity gameManagerActivity, PromptDialog promptDialog) {
        this.activity = gameManagerActivity;
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
