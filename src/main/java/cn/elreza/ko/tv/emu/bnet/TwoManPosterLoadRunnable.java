package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.widget.image.ImageLoader;

final class TwoManPosterLoadRunnable implements Runnable {
    final FbaBNetTwoManStageModeActivity activity;

    TwoManPosterLoadRunnable(FbaBNetTwoManStageModeActivity fbaBNetTwoManStageModeActivity) {
        this.activity = fbaBNetTwoManStageModeActivity;
    }

    @Override
    public final void run() {
        // Loads the activity's effect image, passing the activity itself as the last loader
        // argument.
        ImageLoader.loadImage(this.activity.effectImage, 0, this.activity);
    }
}
