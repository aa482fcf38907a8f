/*
 * Drives the width of KoLobbyActivity's left layout from a ValueAnimator. On each frame it applies
 * the animated value as the width while the height matches the parent.
 */
package cn.elreza.tv.gamebox;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * description：随动画值更新左侧布局的宽度
 */
final class LayoutWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final KoLobbyActivity activity;

    LayoutWidthUpdateListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.activity.leftLayout != null) {
            // A new RelativeLayout.LayoutParams on each frame replaces any rules or margins the
            // layout had; -1 is MATCH_PARENT. The animator must produce Integer values or the cast
            // fails.
            this.activity.leftLayout.setLayoutParams(new RelativeLayout.LayoutParams(((Integer) valueAnimator.getAnimatedValue()).intValue(), -1));
        }
    }
}
