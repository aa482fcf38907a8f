/*
 * A universal-image-loader callback that stores each successfully loaded bitmap in
 * ImageMemoryCache under its URI, filling the memory cache that ImageLoader's display options
 * leave off.
 */
package cn.elreza.ko.tv.animation;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;

public final class MemoryCacheLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ImageLoader owner;

    private MemoryCacheLoadingListener(ImageLoader imageLoader) {
        this.owner = imageLoader;
    }

    /**
     * Null or recycled bitmaps and null URIs are skipped. An existing entry for the URI is kept,
     * so put never replaces one; this matters because BitmapLruCache recycles replaced bitmaps.
     * The get call also marks that entry as recently used.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && !loadedImage.isRecycled()) {
            ImageMemoryCache memoryCache = owner.memoryCache;
            LruCache<String, Bitmap> lruCache = memoryCache.cache;
            if (imageUri != null && loadedImage != null && lruCache.get(imageUri) == null) {
                memoryCache.cache.put(imageUri, loadedImage);
            }
        }
    }

    /**
     * The unused byte parameter only separates this package-visible constructor from the private
     * one.
     */
    MemoryCacheLoadingListener(ImageLoader imageLoader, byte ignored) {
        this(imageLoader);
    }
}
