/*
 * Listens to the user menu slide-out that MenuItemListener starts. At the start it plays the
 * activity's exit animation with no listener. At the end it hides the alpha overlay and the menu,
 * clears the menu animation, starts the owner's pending intent for a result with the stored
 * request code, then calls onMenuAnimDone.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class MenuItemAnimListener extends AnimatorListenerAdapter {
    private final MenuItemListener owner;
    private final int requestCode;

    MenuItemAnimListener(final MenuItemListener owner, final int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.activity.alphaView.setVisibility(View.GONE);
        owner.activity.userInfoMenu.setVisibility(View.GONE);
        KoLobbyActivity.clearMenuAnimation(owner.activity);
        // pendingIntent is read only now, so openMenuItem must assign it before starting the
        // animator.
        owner.activity.startActivityForResult(owner.pendingIntent, requestCode);
        KoLobbyActivity.onMenuAnimDone(owner.activity);
        super.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.activity.playExitAnimation((AnimatorListenerAdapter) null);
        super.onAnimationStart(animation);
    }
}
