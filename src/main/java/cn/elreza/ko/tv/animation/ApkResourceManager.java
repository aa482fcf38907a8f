package cn.elreza.ko.tv.animation;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.ko.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Per-game resource pack: an APK holding a game's art (buttons, backgrounds, numbers), downloaded to
 * getResFilePath(gameId) and loaded as a Resources object. Drawables are looked up by name in the
 * loaded pack first and in the app's own resources after that.
 */
public class ApkResourceManager {

    public static final Logger LOGGER = Logger.getLogger(ApkResourceManager.class);
    public static final Logger logger = LOGGER;

    private static ApkResourceManager instance;

    public Context context;
    /**
     * Resources of the loaded pack, the app's own while none is loaded.
     */
    public Resources resources;
    public String packageName;
    private int loadedGameId = -1;
    /**
     * Drawables already taken from the pack, by name.
     */
    private final HashMap<String, Drawable> cache = new HashMap<>();

    private ApkResourceManager(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    public static void init(Application application) {
        if (instance == null) {
            instance = new ApkResourceManager(application.getApplicationContext());
        }
    }

    public static ApkResourceManager getInstance() {
        return instance;
    }

    public final String getResFilePath(int gameId) {
        return context.getFilesDir().getAbsolutePath() + "/game_res/" + gameId + ".apk";
    }

    public final boolean isApkLoaded() {
        return loadedGameId != -1;
    }

    public final boolean isResLoaded() {
        return isApkLoaded();
    }

    /**
     * Loads the pack of the game.
     *
     * @throws FileNotFoundException when the pack has not been downloaded
     */
    public final void loadApk(int gameId) throws FileNotFoundException {
        String path = getResFilePath(gameId);
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            throw new FileNotFoundException("not a resource pack: " + path);
        }
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        try {
            resources = pm.getResourcesForApplication(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        packageName = info.packageName;
        cache.clear();
        loadedGameId = gameId;
    }

    /**
     * Forgets the drawables taken from the pack (before it is unloaded).
     */
    public final void recycleCache() {
        cache.clear();
    }

    public final void unloadApk() {
        cache.clear();
        resources = context.getResources();
        packageName = context.getPackageName();
        loadedGameId = -1;
    }

    /**
     * The drawable of that name from the pack, else from the app, else null.
     */
    public final Drawable getDrawable(String name) {
        Drawable cached = cache.get(name);
        if (cached != null && cached.getConstantState() != null) {
            return cached.getConstantState().newDrawable(resources);
        }
        int id = resources.getIdentifier(name, "drawable", packageName);
        if (id != 0) {
            Drawable drawable = resources.getDrawable(id, null);
            cache.put(name, drawable);
            return drawable;
        }
        id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? context.getResources().getDrawable(id, null) : null;
    }

    public final void setBackground(View view, String name) {
        if (view == null) {
            LOGGER.e("view == null");
            return;
        }
        view.setBackground(getDrawable(name));
    }

    public static void clearBackground(View view) {
        if (view != null) {
            view.setBackground(null);
        }
    }

    /**
     * Drops the pack's drawables from the view so the pack can be unloaded.
     */
    public static void clearView(View view) {
        clearBackground(view);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    public static void clearViewGroup(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearViewGroup((ViewGroup) child);
            }
            clearView(child);
        }
    }
}
