/*
 * Turns image-loader events for GamePrepareActivity's guide image into onGuideImageLoaded calls.
 * Cancellation calls nothing, so after a cancel the activity keeps the false value the start event
 * gave it.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

final class GamePrepareImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final GamePrepareActivity activity;

    private GamePrepareImageLoadListener(GamePrepareActivity gamePrepareActivity) {
        this.activity = gamePrepareActivity;
    }

    GamePrepareImageLoadListener(GamePrepareActivity gamePrepareActivity, byte b) {
        this(gamePrepareActivity);
    }

    @Override
    public final void onLoadingCancelled(String str, View view) {
    }

    @Override
    public final void onLoadingStarted(String str, View view) {
        this.activity.onGuideImageLoaded(false);
    }

    /**
     * A failure reports the same false as the start event, so through this call the activity
     * cannot tell a failed load from one still in progress.
     */
    @Override
    public final void onLoadingFailed(String str, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        this.activity.onGuideImageLoaded(false);
    }

    /**
     * Only the overload that receives a Bitmap passes true to onGuideImageLoaded; the other two pass
     * false.
     */
    @Override
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
        this.activity.onGuideImageLoaded(true);
    }
}
