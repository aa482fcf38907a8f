/*
 * Joins the plugin host to the game library and to its proxies. The delete test seeds a plugin
 * game and an empty base APK, starts the library, deletes the game and polls until the library
 * drops it. The other tests register the arena plugin by writing into PluginsManager's private map
 * with this test's class loader, so plugin class names in intents resolve to classes compiled with
 * the test. Proxies are opened with an action of the form package/class, and the receivers record
 * into the static received list.
 */
package cn.elreza.ko.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.plugin.framework.ProxyActivity;
import cn.elreza.ko.plugin.framework.ProxyActivityExt;
import cn.elreza.ko.plugin.framework.ProxyBroadcastReceiver;
import cn.elreza.ko.plugin.framework.TranslucentProxyActivity;
import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.manager.PluginFileManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Plugin host joined to the game library: deleting a plugin game uninstalls the plugin from the host's storage, and
 * the PLUGIN_REMOVED broadcast takes the game out of the library and its database. A loaded plugin's broadcasts
 * and shortcuts go through the host's proxies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginHostTest {

    /**
     * The plugin's package. It is the key in PluginsManager, the name used for its files, and the
     * prefix of the plugin actions and activity names used here.
     */
    private static final String ARENA = "cn.elreza.ko.mobile.arena";

    @Test
    public void deletingAPluginGameUninstallsThePluginAndDropsTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File baseApk = PluginFileManager.getInstance().getBaseApkFile(app, ARENA);
        // The base APK is an empty file; deleting the game must remove it.
        baseApk.createNewFile();
        GameInfo game = new GameInfo();
        game.id = 77;
        game.type = 7;
        game.isPlugin = true;
        game.packageName = ARENA;
        game.name = "arena";
        game.nameEn = "arena";
        game.status = 4;
        game.filePath = app.getFilesDir().getPath();
        game.fileName = "KoMobileArena.apk";
        // Reset before the game is written, so it goes into a fresh GameDatabase2. start resets
        // again and reopens gamedb.
        LibraryFixture.reset();
        GameDatabase2.getInstance().open(app, new File(app.getFilesDir(), "gamedb").getPath());
        GameDatabase2.getInstance().insertGame(game);

        KoGameManager library = LibraryFixture.start(app);
        GameInfo stored = library.getGame(77);
        assertNotNull("an installed plugin game stays in the library", stored);

        library.deleteGame(stored);
        // The game leaves the library some time after deleteGame returns, so the test polls for
        // it.
        LibraryFixture.waitFor(() -> library.getGame(77) == null);

        assertFalse(baseApk.exists());
        assertNull(GameDatabase2.getInstance().getGame(77));
    }

    /**
     * Static because the receivers are registered by class name rather than as instances. It is
     * never cleared, and only everyPluginReceiverOfAnActionGetsItsBroadcast adds to it.
     */
    static final List<String> received = new ArrayList<>();

    public static class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getClass() gives the runtime class, so SecondReceiver, which inherits this method,
            // records its own name.
            received.add(getClass().getSimpleName());
        }
    }

    public static class SecondReceiver extends FirstReceiver {
    }

    /** The arena plugin as loaded: its classes come from this class loader. */
    @SuppressWarnings("unchecked")
    private static PluginInfo loadedArena(Application app) throws Exception {
        PluginInfo plugin = new PluginInfo();
        // The plugin's classes are looked up through this loader, so the receivers and activities
        // of this test count as plugin classes.
        plugin.classLoader = PluginHostTest.class.getClassLoader();
        plugin.application = app;
        plugin.packageInfo = new PackageInfo();
        plugin.packageInfo.packageName = ARENA;
        // Writing into the private map makes PluginsManager hold the arena as loaded without
        // loading any APK.
        Field plugins = PluginsManager.class.getDeclaredField("mPluginsMap");
        plugins.setAccessible(true);
        ((Map<String, PluginInfo>) plugins.get(PluginsManager.getInstance())).put(ARENA, plugin);
        return plugin;
    }

    @Test
    public void everyPluginReceiverOfAnActionGetsItsBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadedArena(app);
        // Both receivers share this one action.
        List<String> action = Collections.singletonList(ARENA + ".NOTICE");
        ProxyBroadcastReceiver.getInstance().registerPluginReceiver(app, ARENA, FirstReceiver.class.getName(), action);
        ProxyBroadcastReceiver.getInstance().registerPluginReceiver(app, ARENA, SecondReceiver.class.getName(), action);

        // Delivered by calling onReceive directly on the host's receiver.
        ProxyBroadcastReceiver.getInstance().onReceive(app, new Intent(ARENA + ".NOTICE"));

        // Both plugin receivers ran, in the order they were registered.
        assertEquals("[FirstReceiver, SecondReceiver]", received.toString());
    }

    @Test
    public void aShortcutToAPluginActivityNamesThatActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loadedArena(app);
        TranslucentProxyActivity proxy = Robolectric.buildActivity(TranslucentProxyActivity.class,
                new Intent(ARENA + "/" + ARENA + ".HallActivity")).create().get();
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent().setClassName(ARENA, ARENA + ".RankActivity"));

        proxy.sendBroadcast(shortcut);

        // The host rewrites the launch intent. The first broadcast the application recorded
        // carries an action of the form package/class, the same form a proxy is opened with.
        Intent launch = shadowOf(app).getBroadcastIntents().get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ARENA + "/" + ARENA + ".RankActivity", launch.getAction());
    }

    @Test
    public void aProxyWhosePluginActivityCannotBeMadeFinishes() throws Exception {
        loadedArena(RuntimeEnvironment.getApplication());
        for (Class<? extends android.app.Activity> proxy : List.of(ProxyActivity.class, ProxyActivityExt.class,
                TranslucentProxyActivity.class)) {
            // No MissingActivity class exists under this loader, so the plugin activity cannot be
            // made.
            Intent launch = new Intent(ARENA + "/" + ARENA + ".MissingActivity");
            // Each of the three proxy kinds must finish itself; its simple name labels a failure.
            assertTrue(proxy.getSimpleName(), Robolectric.buildActivity(proxy, launch).create().get().isFinishing());
        }
    }

    @Test
    public void aPluginThatFailsToLoadIsNotKeptAsLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Deleted first, so the load below starts without an arena in the host.
        PluginsManager.getInstance().deletePlugin(ARENA);
        // The build's resources.ap_ is copied to the base APK path, replacing any earlier copy.
        Files.copy(Paths.get("target/resources.ap_"), PluginFileManager.getInstance().getBaseApkFile(app, ARENA).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        PluginFileManager.getInstance().getSignaturesFile(app, ARENA).mkdir(); // unreadable: loading fails

        // Loading fails, getPluginInitialized returns null, and the failed plugin must not be
        // reported as loaded.
        assertNull(PluginsManager.getInstance().getPluginInitialized(app, ARENA));
        assertFalse(PluginsManager.getInstance().isPluginLoaded(ARENA));
        // A proxy opened for the failed plugin finishes at once.
        assertTrue(Robolectric.buildActivity(ProxyActivity.class, new Intent(ARENA + "/" + ARENA + ".HallActivity"))
                .create().get().isFinishing());
    }
}
