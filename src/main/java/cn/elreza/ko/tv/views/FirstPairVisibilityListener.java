/*
 * Keeps the item's top and bottom animation views visible only while their animator runs. They are
 * shown on start and hidden again on end.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FirstPairVisibilityListener extends AnimatorListenerAdapter {
    final BattleTypeItemView self;

    FirstPairVisibilityListener(BattleTypeItemView itemView) {
        self = itemView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // onAnimationEnd also fires after a cancel, so the pair is hidden in that case too.
        self.topAnimView.setVisibility(View.INVISIBLE);
        self.bottomAnimView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        self.topAnimView.setVisibility(View.VISIBLE);
        self.bottomAnimView.setVisibility(View.VISIBLE);
    }
}
