/*
 * Process-wide holder of the one bitmap LRU cache, a BitmapLruCache capped at 6 MiB of bitmap
 * memory, which ImageLoader's listener reaches through getInstance and the public cache field.
 */
package cn.elreza.ko.tv.animation;

import android.graphics.Bitmap;
import android.util.LruCache;

import cn.elreza.ko.log.Logger;

/**
 * 内存缓存
 */
public class ImageMemoryCache {

    private static final Object lock = new Object();
    private final static Logger logger = Logger.getLogger(ImageMemoryCache.class);
    /**
     * Bitmap缓存
     */
    public LruCache<String, Bitmap> cache;
    private static ImageMemoryCache instance = null;

    /**
     * The instance is created once, under lock, on the first call.
     */
    public static ImageMemoryCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ImageMemoryCache();
            }
        }
        return instance;
    }

    private ImageMemoryCache() {
        cache = new BitmapLruCache(this);
    }
}
