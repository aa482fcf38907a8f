package cn.elreza.ko.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import cn.elreza.ko.drawable.BackgroundDisplayer;
import cn.elreza.ko.drawable.HttpImageDownloader;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;

/**
 * 图片显示(Universal Image Loader 之上): 网络图片(相对地址加上资源服务器前缀), 本地资源包图片(LazyRes),
 * UI 图片(资源包中没有时取资源服务器上的同名文件), 显示为 ImageView 内容或 View 背景.
 */
public class ImageUtils {
	private static final Logger logger = Logger.getLogger(ImageUtils.class);

	private static final ImageUtils instance = new ImageUtils();

	private HttpImageDownloader downloader;
	/** 相对地址的前缀(资源服务器) */
	private String urlPrefix = "";

	public static ImageUtils getInstance() {
		return instance;
	}

	public void init(Context context) {
		downloader = new HttpImageDownloader(context);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(downloader)
				.diskCache(new UnlimitedDiskCache(new File(context.getCacheDir(), "images")))
				.defaultDisplayImageOptions(options(0, false, null))
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 设置相对图片地址的前缀; cacheKey 未使用(磁盘缓存按完整地址).
	 */
	public void configUrlPrefix(String url, String cacheKey) {
		urlPrefix = url == null ? "" : url;
	}

	/** 带协议(http://, file://, drawable:// ...)的地址原样使用, 其余加上前缀 */
	String resolveUrl(String url) {
		if (url == null || url.length() == 0 || url.contains("://")) {
			return url;
		}
		if (urlPrefix.length() == 0) {
			return url;
		}
		String prefix = urlPrefix.contains("://") ? urlPrefix : "http://" + urlPrefix;
		return prefix.endsWith("/") || url.startsWith("/") ? prefix + url : prefix + "/" + url;
	}

	private static DisplayImageOptions options(int defaultResId, boolean highQuality, com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(highQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		if (defaultResId != 0) {
			builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
		}
		if (displayer != null) {
			builder.displayer(displayer);
		}
		return builder.build();
	}

	public void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	/** 删除该地址的缓存图片(内存与磁盘) */
	public void clearURLDiskCache(String url) {
		String uri = resolveUrl(url);
		MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
		DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
	}

	public void showImage(String url, ImageView view) {
		showImage(url, view, 0);
	}

	public void showImage(String url, ImageView view, int defaultResId) {
		ImageLoader.getInstance().displayImage(resolveUrl(url), view, options(defaultResId, false, null));
	}

	/**
	 * @param highQuality ARGB_8888(否则 RGB_565)
	 * @param fadeInMillis 大于0时淡入显示
	 */
	public void showImage(String url, ImageView view, int defaultResId, boolean highQuality, int fadeInMillis, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(resolveUrl(url), view,
				options(defaultResId, highQuality, fadeInMillis > 0 ? new FadeInBitmapDisplayer(fadeInMillis) : null), listener);
	}

	public void showImageFadeIn(String url, ImageView view, int defaultResId) {
		showImageFadeIn(url, view, defaultResId, false, null);
	}

	public void showImageFadeIn(String url, ImageView view, int defaultResId, boolean highQuality) {
		showImageFadeIn(url, view, defaultResId, highQuality, null);
	}

	public void showImageFadeIn(String url, ImageView view, int defaultResId, boolean highQuality, ImageLoadingListener listener) {
		showImage(url, view, defaultResId, highQuality, 500, listener);
	}

	public void showImageRounded(String url, ImageView view, int defaultResId, int radius) {
		showImageRounded(url, view, defaultResId, false, null, radius);
	}

	public void showImageRounded(String url, ImageView view, int defaultResId, boolean highQuality, ImageLoadingListener listener, int radius) {
		ImageLoader.getInstance().displayImage(resolveUrl(url), view, options(defaultResId, highQuality, new RoundedBitmapDisplayer(radius)), listener);
	}

	public void showImageAsBackground(String url, View view) {
		ImageLoader.getInstance().displayImage(resolveUrl(url), new BackgroundDisplayer(view), options(0, false, null));
	}

	public void showHighQualityImageAsBackground(String url, ViewGroup view) {
		ImageLoader.getInstance().displayImage(resolveUrl(url), new BackgroundDisplayer(view), options(0, true, null));
	}

	/** 资源包中的图片(按文件名) */
	public void showImageFromLazyRes(String name, ImageView view) {
		showImageFromLazyRes(name, view, null);
	}

	public void showImageFromLazyRes(String name, ImageView view, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(ResourceLoader.getDrawableUri(name), view, options(0, false, null), listener);
	}

	public void showBackgroundFromLazyRes(String name, View view) {
		showImageAsBackground(ResourceLoader.getDrawableUri(name), view);
	}

	/** UI 图片: 资源包中有则用, 否则取资源服务器上的同名文件 */
	String getUiImageUri(String name) {
		String uri = ResourceLoader.getDrawableUri(name);
		return uri.length() > 0 ? uri : resolveUrl(name);
	}

	public void showUiImage(String name, ImageView view) {
		ImageLoader.getInstance().displayImage(getUiImageUri(name), view, options(0, false, null));
	}

	public void showUiImageAsBackground(String name, View view) {
		showImageAsBackground(getUiImageUri(name), view);
	}

	/** 预加载到缓存 */
	public void loadImage(String url) {
		loadImage(url, null);
	}

	public void loadImage(String url, ImageLoadingListener listener) {
		ImageLoader.getInstance().loadImage(resolveUrl(url), options(0, false, null), listener);
	}

	/** 后台下载图片保存为文件 */
	public void loadImageAsyn(final String url, final String fileName) {
		new Thread(new Runnable() {
			public void run() {
				File file = new File(fileName);
				file.getParentFile().mkdirs();
				try (InputStream in = downloader.getStream(resolveUrl(url), null); OutputStream out = new FileOutputStream(file)) {
					IoUtils.copyStream(in, out, null);
				} catch (IOException e) {
					logger.e("loadImageAsyn " + url, e);
					file.delete();
				}
			}
		}).start();
	}

	public static Bitmap loadBitmap(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** 读取 zip 中的图片项, 没有时为 null */
	public static Bitmap loadBitmapFromZip(File zip, String entryName) {
		try (ZipFile zipFile = new ZipFile(zip)) {
			ZipEntry entry = zipFile.getEntry(entryName);
			if (entry == null) {
				return null;
			}
			try (InputStream in = zipFile.getInputStream(entry)) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (IOException e) {
			return null;
		}
	}
}
