/*
 * Animation listener that sets the owning item to INVISIBLE, which keeps its layout space, once
 * the animation it watches ends.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class HideAfterAnimationListener extends AnimationEndAdapter {

    final BattleTypeItemView view;

    HideAfterAnimationListener(BattleTypeItemView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }
}
