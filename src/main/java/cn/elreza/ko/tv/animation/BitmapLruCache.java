/*
 * An LRU cache of bitmaps keyed by string, capped at 6291456 bytes (6 MiB), that weighs each entry
 * by its bitmap memory and recycles every bitmap it lets go. ImageMemoryCache creates it as its
 * single cache, and the loading listener fills it.
 */
package cn.elreza.ko.tv.animation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    final ImageMemoryCache owner;

    BitmapLruCache(ImageMemoryCache imageMemoryCache) {
        super(6291456);
        this.owner = imageMemoryCache;
    }

    @SuppressLint(value={"NewApi"})
    protected final int sizeOf(String string, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * This runs on eviction, removal and replacement alike, so a caller still holding a bitmap it
     * got from the cache can no longer draw it once that entry leaves.
     */
    protected final void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        if (oldValue != null && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }

    @Override
    protected final Bitmap create(String string) {
        return super.create(string);
    }
}
