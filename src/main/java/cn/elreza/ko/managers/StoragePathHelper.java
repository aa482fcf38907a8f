/*
 * Chooses the external storage the app uses as its root, and maps emulator type codes to folder
 * names. getSelectedStorage compares the "rootPath" preference against ExternalStoragesManager's
 * shared list. That preference defaults to the SD card path captured when the singleton is built.
 * If nothing matches, it falls back to the first entry.
 */
package cn.elreza.ko.managers;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.util.List;

public class StoragePathHelper {

    private static final Logger LOG = Logger.getLogger(StoragePathHelper.class);

    private String mSDCardPath;

    private static StoragePathHelper instance;
    private static final Object lock = new Object();

    private StorageInfo selectedStorage;

    /**
     * The SD card path is read only once, here.
     */
    private StoragePathHelper(Context context) {
        this.mSDCardPath = FileSystemUtils.getSDCardPath(context);
    }

    /**
     * Only the first caller's context is used. Later calls ignore their context argument.
     */
    public static StoragePathHelper getInstance(Context context) {
        synchronized (lock){
            if (instance == null) {
                instance = new StoragePathHelper(context);
            }
        }
        return instance;
    }

    /**
     * Codes 0 to 8 map to fixed folder names that start with a slash. Any other value, such as 9
     * or -1, gives "/NON_EMU".
     */
    public static String getEmulatorDir(int emuType) {
        String emuDir;
        switch (emuType) {
            case 0:
                emuDir = "/MAME";
                break;
            case 1:
                emuDir = "/MAME4DROID";
                break;
            case 2:
                emuDir = "/FC";
                break;
            case 3:
                emuDir = "/SFC";
                break;
            case 4:
                emuDir = "/GBA";
                break;
            case 5:
                emuDir = "/FBA";
                break;
            case 6:
                emuDir = "/PSP";
                break;
            case 7:
                emuDir = "/APK";
                break;
            case 8:
                emuDir = "/OPK";
                break;
            default:
                emuDir = "/NON_EMU";
                break;
        }
        return emuDir;
    }

    public final StorageInfo getSelectedStorage(Context context) {
        List<StorageInfo> storageInfoList = ExternalStoragesManager.getInstance().storages;

        // Remembers the first entry in a field, so a later call made while the list is empty still
        // returns it.
        if( storageInfoList != null && storageInfoList.size() > 0) {
            selectedStorage = storageInfoList.get(0);
        }

        String rootPath = SharedPreferenceUtils.getString(context, "rootPath", mSDCardPath);
        StorageInfo si = null;
        // Skips null entries and entries with an empty path. The comparison is exact, so "/sdcard"
        // does not match "/sdcard/".
        for (StorageInfo i : storageInfoList) {
            if (i == null) continue;
            String path = i.path;
            if (TextUtils.isEmpty(path)) continue;
            if (rootPath.equals(path)) {
                si = i;
                break;
            }
        }
        // When no path matches, the first list entry wins.
        if ((si == null) && storageInfoList != null && !storageInfoList.isEmpty()) {
            si = storageInfoList.get(0);
        }
        // Reached only when the list is empty. It returns the entry remembered from an earlier
        // call, or null if none was ever seen.
        if ((si == null) && selectedStorage != null) {
            si = selectedStorage;
        }
        return si;
    }
}
