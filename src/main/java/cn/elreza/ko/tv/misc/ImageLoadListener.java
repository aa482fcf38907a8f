/*
 * Counts finished launch images and turns that count into progress updates on LaunchHelper's
 * listener. Completion, cancellation and failure all count as a finished image, so the final step
 * runs once the count reaches the total, whatever each image's outcome.
 */
package cn.elreza.ko.tv.misc;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

final class ImageLoadListener implements ImageLoadingListener {

    /**
     * In plugin mode image progress spans 50 to 100, the lower half having gone to resource
     * download; otherwise it spans 0 to 100.
     */
    ImageLoadListener(int loadPicCount) {
        this.totalCount = loadPicCount;
        if ( LaunchHelper.isPluginMode ) {
            progressScale = 50;
            progressOffset = 50;
        } else {
            progressScale = 100;
            progressOffset = 0;
        }
    }

    private int totalCount = 0;
    private int loadedCount = 0;

    private int progressScale = 0;
    private int progressOffset = 0;

    private void onImageFinished(String imageUri) {
        loadedCount++;
        if (loadedCount < totalCount) {
            // Uses integer maths. With 4 images outside plugin mode, the second finished image
            // reports 2*100/4+0 = 50; in plugin mode it reports 2*50/4+50 = 75. The last image
            // never takes this branch and reports 100 below instead.
            int progress = loadedCount * progressScale / totalCount + progressOffset;
            if ( LaunchHelper.listener != null ) {
                LaunchHelper.listener.onUpdate(3, 0, progress, "");
            }
        } else {
            // The final state-4 update is sent before reset, because reset nulls the listener and
            // the update would otherwise be lost.
            LaunchHelper.loadedUrls.clear();
            LaunchHelper.loadedUrls = null;
            if ( LaunchHelper.listener != null ) { LaunchHelper.listener.onUpdate(4, 0, 100, ""); }
            LaunchHelper.reset();
        }
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        onImageFinished(s);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        onImageFinished(s);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        if (failReason != null) {
            LaunchHelper.logger.r("Load Images Failed Url:" + s + ",FailReason:" + failReason.toString());
        }
        onImageFinished(s);
    }

}
