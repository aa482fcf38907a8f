/*
 * When the observed animation ends, attaches a 150 ms slide to the result fragment's ranking
 * layout. The slide moves the layout down from one ko_dimen_30px above its place to its place and
 * holds that end position. The slide's own end goes to an AnimationEndListener that wraps this
 * listener.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/*pkg*/ final class SlideAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment battleFragment;

    SlideAnimationListener(BattleResultFragment battleFragment) {
        this.battleFragment = battleFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        float diameter = battleFragment.getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation slideAnimation = new TranslateAnimation(0, 0, -diameter, 0);
        slideAnimation.setDuration(150);
        slideAnimation.setRepeatCount(0);
        slideAnimation.setRepeatMode(Animation.RESTART);
        slideAnimation.setFillAfter(true);
        slideAnimation.setAnimationListener(new AnimationEndListener(this));
        battleFragment.rankingLayout.setAnimation(slideAnimation);
    }
}
