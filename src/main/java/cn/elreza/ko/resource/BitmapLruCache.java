/*
 * LRU map behind BitmapCache that weighs each bitmap by its size in kilobytes and recycles a
 * bitmap once its entry is evicted, replaced or removed, so no caller may keep drawing a bitmap
 * after it leaves the cache.
 */
package cn.elreza.ko.resource;

import android.graphics.Bitmap;
import android.util.LruCache;


// internal class
final class BitmapLruCache extends LruCache {
    final BitmapCache cache;
    /**
     * Fixed at 0, so sizeOf always takes the kilobyte branch.
     */
    final int sizeMode;

    BitmapLruCache(final BitmapCache cache, final int maxSize) {
        super(maxSize);
        this.cache = cache;
        this.sizeMode = 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.util.LruCache#entryRemoved(boolean,
     * java.lang.Object, java.lang.Object, java.lang.Object)
     */
    @Override
    protected final void entryRemoved(final boolean evicted, final Object key,
                                      final Object oldValue, final Object newValue) {
        final String keyString = (String) key;

        Bitmap bitmap = null;
        if (oldValue != null) {
            bitmap = (Bitmap) oldValue;
        }

        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                new StringBuilder().append(keyString)
                        .append("'s bitmap is recycled.");
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.util.LruCache#sizeOf(java.lang.Object,
     * java.lang.Object)
     */
    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;

        int size = 1;
        if (this.sizeMode == 0) {
            // Integer division by 1024: a 100x100 ARGB_8888 bitmap has 40000 bytes and weighs 39,
            // and a bitmap under 1024 bytes weighs 0.
            size = (bitmap.getByteCount() / 1024);
        }
        return size;
    }
}
