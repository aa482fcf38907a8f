/*
 * Android application entry point for the arena app. It supplies an ArenaApplication as its
 * bootstrap, installs multidex support while the base context is attached, and creates the shared
 * player configuration in onCreate when the app is not running as a plugin.
 */
package cn.elreza.ko.tv.arena;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.KOApplication;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.AppUtils;

import com.youku.player.YoukuPlayerBaseConfiguration;

/**
 * 擂台App入口
 */
public class KoArenaApplication extends KOApplication {

    private static final Logger logger = Logger.getLogger(KoArenaApplication.class);

    /**
     * 播放器配置信息
     */
    public static YoukuPlayerBaseConfiguration playerConfiguration;

    @Override
    public final AppBootstrap createBootstrap() {
        return new ArenaApplication();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can load once startup code
        // executes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // In plugin mode, this class leaves playerConfiguration unset, so readers must allow for
        // null.
        if (!AppUtils.IS_APP_AS_PLUGIN) {
            playerConfiguration = new KoPlayerConfiguration(this, this);
        }
    }
}
