/*
 * Animator listener that swaps a LobbyLeftItemView's images around one animation run. When the run
 * starts, the intro image is shown. When it ends, the selected images are shown, the intro image
 * is removed, the owner's slide animation is restarted and the optional callback is notified.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimEndCallbackListener extends AnimatorListenerAdapter {
    final LobbyLeftItemView owner;
    final AnimCallback callback;

    public AnimEndCallbackListener(LobbyLeftItemView owner, AnimCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.userSelectedImage.setVisibility(View.VISIBLE);
        // The intro image stops taking layout space once the animation is over.
        owner.firstAnimImage.setVisibility(View.GONE);
        owner.navSelectedImage.setVisibility(View.VISIBLE);
        LobbyLeftItemView.restartSlideAnimation(owner);
        // The callback may be null, which skips the notification; when set, it fires only after
        // the view state above has been updated.
        if (callback != null) {
            callback.onAnimationDone();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.firstAnimImage.setVisibility(View.VISIBLE);
    }
}
