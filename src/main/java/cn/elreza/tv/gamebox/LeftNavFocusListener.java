/*
 * Focus listener for the user item in the left navigation, which does nothing while menuShowing is
 * set. Gaining focus resets selectedNavIndex to 0. The listed last key codes decide the branch.
 * For those keys, focus drives the left menu, the selected background and the action buttons. For
 * any other last key, focus only toggles the item's selection and the selected-icon animation.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.animation.ApkResourceManager;

final class LeftNavFocusListener implements View.OnFocusChangeListener {
    final KoLobbyActivity activity;

    LeftNavFocusListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!this.activity.menuShowing) {
            if (hasFocus) {
                this.activity.selectedNavIndex = 0;
            }
            // Any lastKeyCode other than 21, 22, 4, 30, 23 or 66 takes this animation-only branch.
            if (!(this.activity.lastKeyCode == 21 || this.activity.lastKeyCode == 22 || this.activity.lastKeyCode == 4
                    || this.activity.lastKeyCode == 30 || this.activity.lastKeyCode == 23 || this.activity.lastKeyCode == 66)) {
                if (hasFocus) {
                    this.activity.userItemView.setItemSelected(true);
                    // On gain, selection is set before the animation is started with false. On
                    // loss, the order is reversed.
                    this.activity.startSelectedIconAnimation(false);
                } else {
                    this.activity.startSelectedIconAnimation(true);
                    this.activity.userItemView.setItemSelected(false);
                }
            } else if (hasFocus) {
                // The selected background is cleared while the user item holds focus, and it is
                // restored on loss.
                this.activity.selectedBackground.setBackgroundDrawable(null);
                this.activity.userItemView.setItemSelected(true);
                // The menu is expanded only if it is not already expanded, so repeated focus does
                // not re-run the animation.
                if (!this.activity.menuExpanded) {
                    this.activity.animateLeftMenu(true);
                }
                this.activity.updateActionButtons(false);
            } else {
                // On loss the background is restored from the ko_nav_icon_bg_selected resource,
                // and the action buttons are updated with true, the opposite of the gain branch.
                ApkResourceManager.getInstance().setBackground(this.activity.selectedBackground, "ko_nav_icon_bg_selected");
                this.activity.userItemView.setItemSelected(false);
                this.activity.updateActionButtons(true);
            }
        }
    }
}
