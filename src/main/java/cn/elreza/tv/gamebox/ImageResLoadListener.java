package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Counts the lobby's field cover images as they load (or fail, or are cancelled); when the last
 * one is in, the loading layout moves to the centre, which then opens the lobby.
 */
final class ImageResLoadListener extends SimpleImageLoadingListener {
    private final int total;
    private int remaining;
    private final LobbyResLoadActivity activity;

    ImageResLoadListener(int count, LobbyResLoadActivity activity) {
        this.total = count;
        this.remaining = count;
        this.activity = activity;
    }

    private void oneDone() {
        remaining--;
        activity.updateLoadingProgress(activity.totalSteps, 100f * (total - remaining) / total);
        if (remaining == 0) {
            LobbyResLoadActivity.moveLoadingLayoutToCenter(activity);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        oneDone();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        oneDone();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        oneDone();
    }
}
