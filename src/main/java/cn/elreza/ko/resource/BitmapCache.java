/*
 * Process-wide holder of one LRU bitmap cache, created on the first getInstance call and read by
 * key through get.
 */
package cn.elreza.ko.resource;

import android.graphics.Bitmap;
import android.util.LruCache;

import cn.elreza.ko.log.Logger;

public class BitmapCache {
    static final Logger logger = Logger.getLogger(BitmapCache.class);
    /** 内存中的图片缓存. */
    public LruCache<String, Bitmap> cache;
    private static BitmapCache instance = null;

    private BitmapCache() {
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Both values are in kilobytes, matching BitmapLruCache.sizeOf; with a 256 MB heap limit,
        // 262144 KB gives a 32768 KB cache.
        final int cacheSize = memClass / 8;
        cache = new BitmapLruCache(this, cacheSize);
    }

    /**
     * 获取实例对象.
     *
     * @return the instance
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
