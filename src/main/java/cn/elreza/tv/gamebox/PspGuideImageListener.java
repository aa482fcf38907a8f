package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * When the PSP game's guide image is in (or failed, or was cancelled), the last step is full and the loading layout
 * moves to the centre, which then starts the game.
 */
final class PspGuideImageListener extends SimpleImageLoadingListener {
    private final PspResLoadActivity activity;

    PspGuideImageListener(PspResLoadActivity activity) {
        this.activity = activity;
    }

    private void done() {
        activity.updateProgress(activity.totalSteps, 100f);
        PspResLoadActivity.moveLayoutToCenter(activity);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        done();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        done();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        done();
    }
}
