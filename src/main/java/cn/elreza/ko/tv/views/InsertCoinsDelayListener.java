/*
 * When its animation ends, waits 500 ms and then runs InsertCoinsDelayTask, which hides the slot
 * and tip animations of the same view.
 */
package cn.elreza.ko.tv.views;

import android.os.Handler;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class InsertCoinsDelayListener extends AnimationEndAdapter {

    final InsertCoinsView view;

    InsertCoinsDelayListener(InsertCoinsView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // new Handler() binds to the calling thread's looper, so this callback must arrive on a
        // looper thread.
        new Handler().postDelayed(new InsertCoinsDelayTask(this), 500);
    }
}
