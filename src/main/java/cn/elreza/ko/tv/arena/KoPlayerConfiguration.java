/*
 * Player configuration built on YoukuPlayerBaseConfiguration, created with the application and a
 * Context. It returns null for the download path and for both the cached and the caching activity
 * classes.
 */
package cn.elreza.ko.tv.arena;

import android.app.Activity;
import android.content.Context;

import com.youku.player.YoukuPlayerBaseConfiguration;

final class KoPlayerConfiguration extends YoukuPlayerBaseConfiguration {

    final KoArenaApplication application;

    KoPlayerConfiguration(KoArenaApplication application, Context context) {
        super(context);

        this.application = application;
    }

    @Override
    public final String configDownloadPath() {
        return null;
    }

    @Override
    public final Class<? extends Activity> getCachedActivityClass() {
        return null;
    }

    @Override
    public final Class<? extends Activity> getCachingActivityClass() {
        return null;
    }
}
