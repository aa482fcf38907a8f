/*
 * When its animation ends, fades the view's bottom light from opaque to transparent over 300 ms.
 * On completion it hands off to InsertCoinsFadeDoneListener to show the tip.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class InsertCoinsFadeOutListener extends AnimationEndAdapter {

    final InsertCoinsView view;

    InsertCoinsFadeOutListener(InsertCoinsView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(300);
        // Fill-after keeps the light at zero alpha after the fade instead of snapping back to
        // visible.
        fade.setFillAfter(true);
        fade.setAnimationListener(new InsertCoinsFadeDoneListener(this));
        view.bottomLightView.setAnimation(fade);
    }
}
