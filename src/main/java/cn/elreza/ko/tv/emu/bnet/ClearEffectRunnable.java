/*
 * Stops the effect image animation, stops and hides the player status view, then shows the control
 * bars. Because it touches views it must run on the main thread, which is why the two-player stage
 * activity runs it through runOnUiThread.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.widget.image.ImageLoader;

/* package */final class ClearEffectRunnable implements Runnable {
    final FbaBNetBaseActivity activity;

    ClearEffectRunnable(final FbaBNetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageLoader.stopAnimation(this.activity.effectImage);
        this.activity.playerStatusView.stopLoading();
        this.activity.playerStatusView.setVisibility(View.GONE);
        this.activity.showControlBars();
    }
}
