/*
 * Watches gamepad players joining and leaving the shopping mall screen and slides the gamepad tips
 * view in or out. Enter and exit are handled the same way. Only when checkGamePadChanged reports a
 * change is hasPlayers consulted: the tips slide in while players remain and out when none are
 * left. Key and motion events are only logged and return false, so they are not consumed here.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;

final class ShoppingMallPlayerListener implements OnPlayerListener {

    final ShoppingMallActivity activity;

    /* synthetic */ShoppingMallPlayerListener(ShoppingMallActivity shoppingMallActivity, byte b) {
        this(shoppingMallActivity);
    }

    ShoppingMallPlayerListener(ShoppingMallActivity shoppingMallActivity) {
        this.activity = shoppingMallActivity;
    }

    @Override
    public final void OnPlayerEnter(Player player) {
        ShoppingMallActivity.logger.d("onPlayerEnter() player = " + player.toString());
        if (activity.checkGamePadChanged()) {
            if (activity.hasPlayers()) {
                // clearAnimation stops a slide still in progress so the new one starts from its
                // own beginning.
                activity.gamepadTipsView.clearAnimation();
                activity.gamepadTipsView.startAnimation(activity.slideInAnimation);
            } else {
                activity.gamepadTipsView.clearAnimation();
                activity.gamepadTipsView.startAnimation(activity.slideOutAnimation);
            }
            return;
        }
    }

    @Override
    public final void OnPlayerExit(Player player) {
        // hasPlayers is read after the player left, so the last exit slides the tips out.
        ShoppingMallActivity.logger.d("onPlayerExit() player = " + player.toString());
        if (activity.checkGamePadChanged()) {
            if (activity.hasPlayers()) {
                activity.gamepadTipsView.clearAnimation();
                activity.gamepadTipsView.startAnimation(activity.slideInAnimation);
            } else {
                activity.gamepadTipsView.clearAnimation();
                activity.gamepadTipsView.startAnimation(activity.slideOutAnimation);
            }
            return;
        }
    }

    @Override
    public final boolean onPlayerKeyEvent(Player player, KeyEvent event) {
        ShoppingMallActivity.logger.d("onPlayerKeyEvent() player = " + player.toString());
        return false;
    }

    @Override
    public final boolean onPlayerMotionEvent(Player player, MotionEvent event) {
        ShoppingMallActivity.logger.d("onPlayerMotionEvent() player = " + player.toString());
        return false;
    }
}
