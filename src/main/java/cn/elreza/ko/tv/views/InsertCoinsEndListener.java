/*
 * Chains the coin animation. When the animation this listener watches ends, it gives topCoinView
 * of the held InsertCoinsView a 150 ms decelerating slide up from an offset of ko_dimen_40px back
 * to its place.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

public final class InsertCoinsEndListener extends AnimationEndAdapter {
    final InsertCoinsView insertCoinsView;

    public InsertCoinsEndListener(InsertCoinsView insertCoinsView) {
        this.insertCoinsView = insertCoinsView;
    }

	@Override
    public final void onAnimationEnd(Animation animation) {
		float value = insertCoinsView.getResources().getDimension(R.dimen.ko_dimen_40px);
        TranslateAnimation animationup = new TranslateAnimation(0.0f, 0.0f, value, 0.0f);
 	    animationup.setDuration(150);
 	    animationup.setFillAfter(true);
 	    animationup.setInterpolator(new DecelerateInterpolator());
 	    // The start of this slide triggers the top light through InsertCoinsStartListener.
 	    animationup.setAnimationListener(new InsertCoinsStartListener(this));
        // setAnimation attaches the animation without invalidating the view, so the slide runs on
        // the view's next draw.
        insertCoinsView.topCoinView.setAnimation(animationup);
    }

}
