/*
 * Creates the shared BitmapCache by fetching its instance once.
 */
package cn.elreza.ko.resource;

/**
 * 应用启动最先调用：建立图片内存缓存
 */
public class ResourceInitializer {
    public static void init() {
        BitmapCache.getInstance();
    }
}
