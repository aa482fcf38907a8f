/*
 * LRU memory cache of bitmaps for a KOImageCache, sized in kilobytes, so the max passed to the
 * constructor is a KB budget rather than an entry count.
 */
package cn.elreza.ko.tv.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存缓存，基于LruCache，按KB计算大小
 */
final class BitmapCache extends LruCache {

    /**
     * 所属的KOImageCache
     */
    final KOImageCache owner;


    BitmapCache(KOImageCache owner, int max) {
        super(max);
        this.owner = owner;
    }


    @Override
    protected final int sizeOf(Object key, Object value) {
        // Integer division truncates. A 1,000,000-byte bitmap counts as 976, and one under 1024
        // bytes counts as 0.
        return ((Bitmap) value).getByteCount() / 1024;
    }
}
