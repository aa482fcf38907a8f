/*
 * Load listener created for each pager page. Each completed load raises the adapter's shared
 * pageIndex counter and may start the activity's checkTimer; failed, cancelled and started events
 * change nothing.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载完成后计数，加载足够后通知检测定时器
 */
final class GameImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final GameImagePagerAdapter adapter;

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (adapter.pageIndex <= 2) {
            adapter.pageIndex++;
            // With two or more URLs the timer starts once, when the second counted load brings
            // pageIndex to 2. With one URL it starts on each counted load, up to three, because
            // pageIndex stops growing at 3.
            if (adapter.activity.checkTimer != null && (adapter.imageUrls.length < 2 || adapter.pageIndex == 2))
                adapter.activity.checkTimer.startDelayed();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    GameImageLoadListener(GameImagePagerAdapter adapter) {
        this.adapter = adapter;
    }
}
