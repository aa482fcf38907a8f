/*
 * When the preceding animation ends, slides topLayout up from ko_dimen_30px below its place over
 * 150 ms, keeping the end state, and attaches SlideUpEndListener, which shows the room layout once
 * the slide is over.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideUpAnimListener extends AnimationEndAdapter {
    final BattleResultFragment fragment;

    SlideUpAnimListener(BattleResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        float distY = fragment.getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation summaryA = new TranslateAnimation(0, 0, distY, 0);
        summaryA.setDuration(150);
        summaryA.setRepeatCount(0);
        summaryA.setFillAfter(true);
        summaryA.setAnimationListener(new SlideUpEndListener(this));
        fragment.topLayout.startAnimation(summaryA);
    }
}
