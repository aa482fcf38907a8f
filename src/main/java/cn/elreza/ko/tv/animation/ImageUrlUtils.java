/*
 * Turns an image URL into the URL of its 200-by-200 variant.
 */
package cn.elreza.ko.tv.animation;

import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.FormatUtils;

/**
 * URL转换
 */
public class ImageUrlUtils {

    private final static Logger logger = Logger.getLogger(ImageUrlUtils.class);

    /**
     * Returns null for null, empty or non-HTTP input. URLs that already contain "_200-200" or
     * contain wx.qlogo.cn come back unchanged. Any other URL is kept whole with "_200-200" and the
     * extension from FileSystemUtils appended, so the original extension also stays in place.
     */
    public static String toThumbnailUrl(String url) {
        String thumbnailUrl = null;
        if (TextUtils.isEmpty(url)) {
            thumbnailUrl = null;
        } else if (FormatUtils.isHttpURL(url)) {
            String ext = FileSystemUtils.getExtension(url);
            if (url.contains("_200-200") || url.contains("wx.qlogo.cn")) {
                thumbnailUrl = url;
            } else {
                StringBuilder thumbUrl = new StringBuilder(url);
                thumbUrl.append("_200-200").append(ext);
                thumbnailUrl = thumbUrl.toString();
            }
        } else {
            thumbnailUrl = null;
        }
        return thumbnailUrl;
    }
}
