/*
 * Reacts only to the start of the coin slide-up built by InsertCoinsEndListener, and starts the
 * top light animation on that listener's InsertCoinsView.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class InsertCoinsStartListener extends AnimationEndAdapter {
    final InsertCoinsEndListener owner;

    InsertCoinsStartListener(InsertCoinsEndListener insertCoinsEndListener) {
        this.owner = insertCoinsEndListener;
    }

	@Override
    public final void onAnimationStart(Animation animation) {
		// The top light starts as the upward slide starts.
		InsertCoinsView.startTopLightAnimation(owner.insertCoinsView);
	}
}
