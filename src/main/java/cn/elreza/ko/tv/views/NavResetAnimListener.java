/*
 * Animator listener that hides a LobbyLeftItemView's nav-selected image when an animation ends. It
 * uses INVISIBLE, so the image keeps its layout space; cancel adds nothing extra.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class NavResetAnimListener extends AnimatorListenerAdapter {
    final LobbyLeftItemView owner;

    NavResetAnimListener(LobbyLeftItemView view) {
        owner = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only a visible image is changed, so a GONE image stays GONE and keeps taking no space.
        if (owner.navSelectedImage.getVisibility() == View.VISIBLE) {
            owner.navSelectedImage.setVisibility(View.INVISIBLE);
        }
    }
}
