/*
 * Handles clicks and focus on the user menu's two entries, modify nickname and modify avatar. A
 * click slides the menu left over 400 ms, and MenuItemAnimListener opens the matching activity for
 * a result when the slide ends. Focus changes record the focused entry for MenuAnimHandler and
 * switch the entry between an enlarged, highlighted look and a plain one.
 */
package cn.elreza.tv.gamebox;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.animation.ApkResourceManager;

final class MenuItemListener implements View.OnClickListener, View.OnFocusChangeListener {
    final KoLobbyActivity activity;
    /**
     * Chosen by openMenuItem and read by MenuItemAnimListener when the slide ends.
     */
    Intent pendingIntent;

    private MenuItemListener(final KoLobbyActivity lobbyActivity) {
        activity = lobbyActivity;
    }

    MenuItemListener(final KoLobbyActivity lobbyActivity, byte b) {
        this(lobbyActivity);
    }

    private void openMenuItem(int index, final int requestCode) {
        // Acts only while the menu is showing, and clears the flag first, so a second click during
        // the slide does nothing.
        if (activity.menuShowing) {
            activity.menuShowing = false;
            KoLobbyActivity.LOG.dd("isMenuShowed:%b", activity.menuShowing);
            // Index 0 picks NewModifyNicknameActivity and 1 picks NewModifyAvatarActivity; any
            // other index keeps the previous pendingIntent.
            switch (index) {
            case 0:
                pendingIntent
                        = new Intent(activity, NewModifyNicknameActivity.class);
                break;
            case 1:
                pendingIntent
                        = new Intent(activity, NewModifyAvatarActivity.class);
                break;
            }
            // Moves from translationX 0 to minus the menu's width; e.g. a 300 px wide menu ends at
            // -300, shifted left by its whole width.
            ObjectAnimator animator
                    = ObjectAnimator.ofFloat(activity.userInfoMenu, "translationX", 0,
                    -activity.userInfoMenu.getWidth()).setDuration(400);
            animator.addListener(new MenuItemAnimListener(this, requestCode));
            animator.start();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == activity.modifyNicknameView) {
            // 4370 and 4371 are the request codes that come back to the activity's result
            // handling.
            openMenuItem(0, 4370);
        }
        if (v == activity.modifyAvatarView) {
            openMenuItem(1, 4371);
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof TextView) {
            final TextView textView = (TextView) v;
            if (hasFocus) {
                // Any focused TextView other than the nickname entry is recorded as entry 1.
                if (textView == activity.modifyNicknameView) {
                    activity.focusedMenuItem = 0;
                } else {
                    activity.focusedMenuItem = 1;
                }
                // A zero-duration scale to 110% about the view's center; fillAfter holds the
                // enlarged size until clearAnimation runs on focus loss.
                ScaleAnimation anim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setFillAfter(true);
                anim.setDuration(0);
                textView.setTextColor(activity.getResources().getColor(R.color.ko_white_per90));
                ApkResourceManager.getInstance().setBackground(textView, "ko_sub_menu_bg_selected");
                textView.startAnimation(anim);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.ko_white_per30));
                // Resource 0 removes the selected background that was set on focus.
                textView.setBackgroundResource(0);
                textView.clearAnimation();
            }
        }
    }
}
