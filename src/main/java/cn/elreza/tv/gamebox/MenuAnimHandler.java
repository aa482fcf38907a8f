/*
 * Sequences the left menu reveal and the user menu's focus through messages. Message 1 reveals nav
 * items one at a time, 152 refocuses the remembered menu entry while the menu shows, and 153 asks
 * the activity to refresh menu focus.
 */
package cn.elreza.tv.gamebox;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class MenuAnimHandler extends Handler {
    private final KoLobbyActivity activity;

    public MenuAnimHandler(KoLobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // reveal the next left menu item, then schedule the one after it
            activity.focusedIndex = activity.focusedIndex + 1;
            // Each message advances focusedIndex by one. While it stays below
            // navAnimations.size(), the item's image is shown and its animator set started. Once
            // it reaches the size, the chain stops and the user item becomes focusable.
            if (activity.focusedIndex < activity.navAnimations.size()) {
                activity.navViews[activity.focusedIndex].navNormalImage.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = activity.navAnimations.get(activity.focusedIndex);
                animatorSet.start();
                // Posts the next step 100 ms later through uiHandler.
                activity.uiHandler.sendEmptyMessageDelayed(1, 100);
            } else {
                activity.userItemView.setItemCanFocus(true);
            }
            break;
        case 152:
            if (activity.menuShowing) {
                // MenuItemListener sets focusedMenuItem to 0 for the nickname entry and 1
                // otherwise, so any nonzero value focuses the avatar entry.
                if (activity.focusedMenuItem == 0) {
                    activity.modifyNicknameView.requestFocus();
                } else {
                    activity.modifyAvatarView.requestFocus();
                }
            }
            break;
        case 153:
            KoLobbyActivity.refreshMenuFocus(activity);
            break;
        }
    }
}
