package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.widget.image.ImageLoader;

final class TwoManPosterLoadRunnable implements Runnable {
    final FbaBNetTwoManStageModeActivity activity;

    TwoManPosterLoadRunnable(FbaBNetTwoManStageModeActivity fbaBNetTwoManStageModeActivity) {
        this.activity = fbaBNetTwoManStageModeActivity;
    }

    @Override
    public final void run() {
        // Starts the activity's effect animation, passing the activity itself as the last loader
        // argument.
        ImageLoader.startAnimation(this.activity.effectImage, 0, this.activity);
    }
}
