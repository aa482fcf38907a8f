/*
 * When the animation ends, restores the left layout to full opacity and then runs the activity's
 * two nav-revealed hooks in order. Nothing happens if leftLayout is null.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ViewAlphaEndListener extends AnimatorListenerAdapter {
    private final KoLobbyActivity activity;

    ViewAlphaEndListener(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (activity.leftLayout != null) {
            activity.leftLayout.setAlpha(1.0f);
            KoLobbyActivity.onNavRevealed(activity);
            KoLobbyActivity.onNavRevealedExtra(activity);
        }
    }
}
