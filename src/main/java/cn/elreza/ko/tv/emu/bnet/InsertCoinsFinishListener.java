/*
 * Runs when the insert-coins step ends in stage mode. If restarted is false, it shows the default
 * loading view; otherwise it dismisses loading, hides the player status view and stops the effect
 * image's animation before hiding that image.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.tv.views.InsertCoinsCallback;
import cn.elreza.ko.widget.image.ImageLoader;

final class InsertCoinsFinishListener implements InsertCoinsCallback {
    final FbaBNetStageModeActivity activity;

    InsertCoinsFinishListener(FbaBNetStageModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        FbaBNetStageModeActivity.logger.dd("isGameLoadFinished:%s", activity.restarted);
        if (!activity.restarted) {
            activity.showDefaultLoading();
        } else {
            activity.dismissLoading();
            activity.playerStatusView.setVisibility(View.GONE);
            ImageLoader.stopAnimation(activity.effectImage);
            activity.effectImage.setVisibility(View.GONE);
        }
    }
}
