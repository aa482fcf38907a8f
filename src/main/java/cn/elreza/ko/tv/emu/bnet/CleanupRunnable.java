package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.widget.image.ImageLoader;

/**
 * 清理资源
 */
final class CleanupRunnable implements Runnable {
    final FbaBNetAgainstModeActivity activity;

    CleanupRunnable(FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The loading view is dismissed and the emulation resumed, then the effect image is
        // stopped.
        FbaBNetAgainstModeActivity.hideLoadingAndResume(this.activity);
        ImageLoader.stopAnimation(this.activity.effectImage);
    }
}
