/*
 * Animation listener for a BattleTypeItemView. Its start, repeat and end callbacks each only
 * delegate to AnimationEndAdapter, so its behavior is exactly the adapter's for every callback.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PassThroughAnimationListener extends AnimationEndAdapter {
    final BattleTypeItemView self;

    PassThroughAnimationListener(BattleTypeItemView itemView) {
        self = itemView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        super.onAnimationRepeat(animation);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }
}
