/*
 * One flash step for BNetPicPromptFlash. It starts the fade animations on the prompt image and
 * counts the step. Once the count reaches maxFlashes, it stops the owner's flasher and hides the
 * image; for example, with maxFlashes 3, the third run stops it.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

final class PromptFlashRunnable implements Runnable {
    final BNetPicPromptFlash owner;

    PromptFlashRunnable(BNetPicPromptFlash bNetPicPromptFlash) {
        owner = bNetPicPromptFlash;
    }

    @Override
    public final void run() {
        owner.promptImageIv.startAnimation(owner.fadeInAnimation);
        owner.promptImageIv.startAnimation(owner.fadeOutAnimation);
        owner.currentIndex++;
        // stop and hide once the flash count is reached
        if (owner.currentIndex >= owner.maxFlashes) {
            owner.flasher.stop();
            owner.promptImageIv.setVisibility(View.INVISIBLE);
        }
    }
}
