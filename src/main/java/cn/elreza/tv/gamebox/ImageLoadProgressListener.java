package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.WeakReference;

final class ImageLoadProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    /**
     * total
     */
    private int total = 0;
    /**
     * loadedCount
     */
    private int loadedCount = 0;
    /**
     * activityRef
     */
    private WeakReference<LobbyResLoadActivity> activityRef;

    public ImageLoadProgressListener(int totalCount, LobbyResLoadActivity activity) {
        this.total = totalCount;
        this.activityRef = new WeakReference<LobbyResLoadActivity>(activity);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
        // The loader follows this with a complete or fail callback for the same image, and that
        // one advances the count, so each image is counted once.
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        advanceProgress();
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        advanceProgress();
    }

    /**
     * advanceProgress
     */
    private synchronized void advanceProgress() {
        loadedCount++;
        // With total 4, calls 1 to 3 report 25, 50 and 75 as step 2. The fourth call runs
        // openLobby instead of reporting 100.
        final boolean isFinish = loadedCount == total;
        if (isFinish) {
            LobbyResLoadActivity activity = activityRef.get();
            if (activity != null) {
                activity.openLobby();
            }
        } else {
            final float progress = loadedCount * 100.0f / total;
            LobbyResLoadActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateLoadingProgress(2, progress);
            }
        }
    }
}
