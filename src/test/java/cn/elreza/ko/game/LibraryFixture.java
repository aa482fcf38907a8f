package cn.elreza.ko.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.download.db.DownloadStorage;
import cn.elreza.ko.download.task.DownloadManager2;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.managers.ExternalStoragesManager;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowStatFs;

/**
 * Test support: the game library started the way KoCoreApplicationImpl starts it (KoGameManager.init with a database
 * directory), on fresh singletons, since a Robolectric sandbox keeps static fields between tests.
 */
public final class LibraryFixture {

    public static KoGameManager start(Context context) throws Exception {
        reset();
        // the device's storage: 2 GB free under the app's files
        ShadowStatFs.registerStats(context.getFilesDir(), 1000000, 500000, 500000);
        File dbDir = new File(context.getFilesDir(), "gamedb");
        KoGameManager.getInstance().init(context, dbDir.getPath(), new File(context.getFilesDir(), "system").getPath());
        idle();
        return KoGameManager.getInstance();
    }

    /**
     * The app's bootstrap as init2 leaves it for the components (application set, app id 14, network watched), without
     * the whole start (which passes the licence check only on a device).
     */
    public static void bootstrap(Application app) {
        AppBootstrap boot = new AppBootstrap() {
            @Override
            public int getAppId() {
                return 14;
            }

            @Override
            public String getChannel() {
                return "Default";
            }

            @Override
            public boolean isDebugMode() {
                return true;
            }

            @Override
            public boolean isSignatureValid() {
                return true;
            }
        };
        boot.application = app;
        AppBootstrap.instance = boot;
        NetWorkManager.getInstance().init(app);
    }

    public static void reset() throws Exception {
        clear(KoGameManager.class, "instance");
        clear(GameManager.class, "instance");
        clear(GameDatabase2.class, "instance");
        clear(DownloadManager.class, "instance");
        clear(DownloadManager2.class, "instance");
        clear(DownloadStorage.class, "instance");
        clear(ExternalStoragesManager.class, "instance");
        clear(PluginsManager.class, "sInstance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads post to it), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
