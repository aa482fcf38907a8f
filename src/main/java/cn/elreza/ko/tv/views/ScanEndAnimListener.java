/*
 * Animation listener for ScanAnimationView that hides both scan images when the watched animation
 * ends. It uses INVISIBLE, so they keep their layout space.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScanEndAnimListener extends AnimationEndAdapter {
    final ScanAnimationView owner;

    ScanEndAnimListener(ScanAnimationView scanAnimationView) {
        owner = scanAnimationView;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        owner.imageView1.setVisibility(View.INVISIBLE);
        owner.imageView2.setVisibility(View.INVISIBLE);
    }
}
