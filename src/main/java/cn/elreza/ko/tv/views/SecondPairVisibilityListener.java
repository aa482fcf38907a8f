/*
 * Keeps the item's left and right animation views visible only while their animator runs. They are
 * shown on start and hidden again on end.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SecondPairVisibilityListener extends AnimatorListenerAdapter {
    final BattleTypeItemView self;

    SecondPairVisibilityListener(BattleTypeItemView itemView) {
        self = itemView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        self.leftAnimView.setVisibility(View.INVISIBLE);
        // onAnimationEnd also fires after a cancel, so the pair is hidden in that case too.
        self.rightAnimView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        self.leftAnimView.setVisibility(View.VISIBLE);
        self.rightAnimView.setVisibility(View.VISIBLE);
    }
}
