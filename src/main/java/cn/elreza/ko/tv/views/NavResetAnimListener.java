package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cn.elreza.ko.log.Logger;

/**
 * Hides the nav-selected image when the reset animation finishes. The Animator contract calls
 * onAnimationEnd after onAnimationCancel, so a cancelled reset still hides it.
 */
final class NavResetAnimListener extends AnimatorListenerAdapter {
    final LobbyLeftItemView owner;

    NavResetAnimListener(LobbyLeftItemView view) {
        owner = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        Logger logger = LobbyLeftItemView.logger;
        new StringBuilder("mAnimReset----- onAnimationCancel ").append(owner.index);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Logger logger = LobbyLeftItemView.logger;
        new StringBuilder("mAnimReset----- onAnimationEnd ").append(owner.index).append(" mNavSelectedIv.getVisibility() == View.VISIBLE").append(owner.navSelectedImage.getVisibility() == View.VISIBLE);
        // INVISIBLE keeps the image's layout space, so neighbouring views do not shift.
        if (owner.navSelectedImage.getVisibility() == View.VISIBLE) {
            owner.navSelectedImage.setVisibility(View.INVISIBLE);
        }
    }
}
