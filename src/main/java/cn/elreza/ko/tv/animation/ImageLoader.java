/*
 * Holds the shared image-loading setup. Its universal-image-loader display options cache on disk
 * but not in the library's own memory cache, and its listener puts each finished bitmap into the
 * shared ImageMemoryCache instead. Static helpers set a gender icon on an ImageView and build
 * frame animations from numbered UI images.
 */
package cn.elreza.ko.tv.animation;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import cn.elreza.ko.resource.ResourceLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图像加载器,管理器
 */
public class ImageLoader {

    final static Logger logger = Logger.getLogger(ImageLoader.class);
    private static ImageLoader instance = null;
    private static final Object lock = new Object();
    /**
     * 内存缓存
     */
    public ImageMemoryCache memoryCache;
    public MemoryCacheLoadingListener listener;
    /**
     * 图片显示选项
     */
    public DisplayImageOptions displayOptions;

    /**
     * Created lazily under lock. The constructor is public too, so other instances can exist, and
     * all of them share the one ImageMemoryCache.
     */
    public static ImageLoader getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    public ImageLoader() {
        // The byte argument only selects the listener's package-visible constructor.
        listener = new MemoryCacheLoadingListener(this, (byte) 0);
        memoryCache = ImageMemoryCache.getInstance();
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(false);
        // Memory caching is handled by the listener through ImageMemoryCache rather than by the
        // library.
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        // Decoding downsamples by an integer factor to fit the target view, and ARGB_8888 keeps
        // full colour and alpha.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        this.displayOptions = builder.build();
    }

    /**
     * 设置性别图标
     */
    public static void setSexIcon(ImageView sexImg, String sex) {
        // null hides the icon, and "0" sets an icon but still hides it. "1" and "2" set and show
        // their icons, while any other value leaves the view as it was.
        if (sex == null) {
            sexImg.setVisibility(View.INVISIBLE);
        } else if (sex.equals("0")) {
            sexImg.setBackgroundResource(R.drawable.ko_user_ico_sex_3);
            sexImg.setVisibility(View.INVISIBLE);
        } else if (sex.equals("1")) {
            sexImg.setBackgroundResource(R.drawable.ko_user_ico_sex_2);
            sexImg.setVisibility(View.VISIBLE);
        } else if (sex.equals("2")) {
            sexImg.setBackgroundResource(R.drawable.ko_user_ico_sex_1);
            sexImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Frame animation from the UI images name1.png to name{frames}.png, each shown for
     * frameDuration ms; frames not available are left out.
     */
    public static AnimationDrawable loadFrameAnimation(Context context, String name, int frameDuration, int frames) {
        // frames ≤ 0 gives an animation with no frames; the result is returned without being
        // started.
        AnimationDrawable animation = new AnimationDrawable();
        for (int i = 1; i <= frames; i++) {
            Drawable frame = ResourceLoader.getDrawable2(context, name + i + ".png");
            if (frame != null) {
                animation.addFrame(frame, frameDuration);
            }
        }
        return animation;
    }
}
