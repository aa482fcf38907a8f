/*
 * Rotates the top tip text. Each time its animation ends, it shows the next tip and starts the
 * fade-in on the top text layout.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class LobbyTipsAnimListener extends AnimationEndAdapter {

    final LobbyBroadcastView view;

    LobbyTipsAnimListener(LobbyBroadcastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        LobbyBroadcastView.log.d("tipsIndex =========> " + view.tipIndex);
        // tipIndex is read and then incremented, so it wraps to zero once it passes the last tip.
        // With three tips, the shown indices go 0, 1, 2, 0.
        if (view.tipIndex >= view.tips.length) {

            view.tipIndex = 0;

        }
        view.topText.setText(view.tips[view.tipIndex++]);
        view.topTextLayout.startAnimation(view.fadeBottomIn1);
    }
}
