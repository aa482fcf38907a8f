/*
 * Builds search URLs against either the main or the spare search server, adding keyword, user id,
 * language, app version code and app id as query parameters.
 */
package cn.elreza.ko.tv.misc;

import android.app.Application;
import android.net.Uri;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.I18NUtils;

/**
 * Search Urls
 *
 */
public final class SearchUrls {

    /**
     * Builds the search url; the keyword is used on Chinese systems, the English name otherwise.
     */
    public static String buildSearchUrl(int uid, String keyword, String enName) {
        // Example: main server S, uid 7 on a non-Chinese system gives
        // S/search.php?sKeyword=<encoded enName>&id=7&lang_iso=en_us&version=<code>&pid=<app id>.
        StringBuilder url = new StringBuilder();
        Application app = null;
        if (AppBootstrap.getInstance() != null) {
            app = AppBootstrap.getInstance().application;
        }

        url.append(ServerConfigsManager.getServerConfigs().searchServer).append("/search.php?sKeyword=");
        // Without an application instance only the server and "/search.php?sKeyword=" are
        // returned, with no keyword or other parameters.
        if (app != null) {
            if (I18NUtils.isChineseSystem(app)) {
                // Uri.encode percent-encodes the keyword, so spaces and '&' cannot break the query
                // string.
                url.append(Uri.encode(keyword));
            } else {
                url.append(Uri.encode(enName));
            }
            url.append("&").append("id=").append(uid);
            // The language code follows the same Chinese-system test used to choose between
            // keyword and English name.
            url.append("&").append("lang_iso=").append(I18NUtils.isChineseSystem(app) ? "zh_cn" : "en_us");
            url.append("&").append("version=").append(String.valueOf(AppUtils.getVersionCode(app)));
            // add accessid
            url.append("&").append("pid=").append(KoCoreApplicationImpl.getInstance().getAppId());
        }
        return url.toString();
    }

    /**
     * Same parameter layout as buildSearchUrl, but based on the spare server address.
     */
    public static String buildSpareSearchUrl(int uid, String keyword, String enName) {
        StringBuilder url = new StringBuilder();
        Application app = null;
        if (AppBootstrap.getInstance() != null) {
            app = AppBootstrap.getInstance().application;
        }

        url.append(ServerConfigsManager.getServerConfigs().spareSearchServer).append("/search.php?sKeyword=");
        if (app != null) {
            if (I18NUtils.isChineseSystem(app)) {
                url.append(Uri.encode(keyword));
            } else {
                url.append(Uri.encode(enName));
            }
            url.append("&").append("id=").append(uid);
            url.append("&").append("lang_iso=").append(I18NUtils.isChineseSystem(app) ? "zh_cn" : "en_us");
            url.append("&").append("version=").append(AppUtils.getVersionCode(app));
            // add accessid
            url.append("&").append("pid=").append(KoCoreApplicationImpl.getInstance().getAppId());
        }
        return url.toString();
    }

}
