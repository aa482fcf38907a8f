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
        // Views are released first, then the effect image is recycled. resetState is static and
        // not tied to this instance.
        this.activity.releaseViews();
        ImageLoader.stopAnimation(this.activity.effectImage);
        FbaBNetAgainstModeActivity.resetState();
    }
}
