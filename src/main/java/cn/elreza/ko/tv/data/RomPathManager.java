/*
 * Resolves where game files live on external storage. The emulator root, system, updates, database
 * and cache folders are built from the SD card path plus the KO root directory name. getRomsPath
 * instead uses findRootStorage, which refreshes StorageManager's list and picks the storage
 * matching the root path saved by setRootPath. setRootPath stores that choice and notifies
 * RootPathListeners, and moveLegacySaves moves old save-state files from the roms folders into
 * each emulator's states folder.
 */
package cn.elreza.ko.tv.data;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.io.File;
import java.util.List;

public class RomPathManager {
    private static final Logger logger = Logger.getLogger(RomPathManager.class);
    private static RomPathManager instance;
    private final static Object lock = new Object();
    /**
     * Public and possibly null. setRootPath skips notification when it is null or empty, and this
     * class never fills it.
     */
    public List<RootPathListener> listeners;
    /**
     * Captured from the first Context passed to getInstance, and used as the default when no root
     * path has been saved.
     */
    private String sdCardPath;
    /**
     * The first storage from the latest findRootStorage call whose list was non-empty. It is
     * returned when the list is later empty.
     */
    private StorageInfo fallbackStorage;

    private RomPathManager(Context context) {
        sdCardPath = FileSystemUtils.getSDCardPath(context);
    }

    public static RomPathManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new RomPathManager(context);
            }
        }
        return instance;
    }

    /**
     * Each emulator type maps to one directory name with a leading slash: 4 gives /GBA. Unknown
     * types share /NON_EMU with -1.
     */
    private static String getEmuDirName(int emuType) {
        String emuDirName;
        switch (emuType) {
            case -1:
                emuDirName = "/NON_EMU";
                break;
            case 0:
                emuDirName = "/MAME";
                break;
            case 1:
                emuDirName = "/MAME4DROID";
                break;
            case 2:
                emuDirName = "/FC";
                break;
            case 3:
                emuDirName = "/SFC";
                break;
            case 4:
                emuDirName = "/GBA";
                break;
            case 5:
                emuDirName = "/FBA";
                break;
            case 6:
                emuDirName = "/PSP";
                break;
            case 7:
                emuDirName = "/APK";
                break;
            case 8:
                emuDirName = "/OPK";
                break;
            default:
                emuDirName = "/NON_EMU";
                break;
        }
        return emuDirName;
    }

    /**
     * 把roms目录中的存档文件移到模拟器的存档目录
     *
     * @param context  上下文
     * @param sFilter  过滤器
     * @param emuType  模拟器类型
     */
    private static void moveSavedStates(Context context, SaveStateFilter sFilter, int emuType) {
        // Reads from the roms folder of the chosen storage, <storage>/<KO root>/GBA/roms for type
        // 4. If no storage is found, the path is null and new File throws NullPointerException,
        // which moveLegacySaves catches.
        File saveDir = new File(getInstance(context).getRomsPath(context, emuType));
        if (saveDir.exists()) {
            File[] states = saveDir.listFiles(sFilter);
            if (states != null) {
                for (File state : states) {
                    if (state.isFile() && state.exists()) {
                        String newPath = EmulatorUtils.getEmuStatesPath(context, emuType) + "/" + state.getName();
                        File newFile = FileSystemUtils.copyFile(state.getAbsolutePath(), newPath);
                        // The original is deleted only after the copy exists, so a failed copy
                        // leaves the save in place.
                        if (newFile.exists()) {
                            logger.ii("Game saved states:%s is moved to new dir: %s", state.getName(), newFile.getParent());
                            state.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike getRomsPath, this is based on the SD card path, not on the storage chosen through
     * setRootPath.
     */
    public static String getEmuRootPath(Context context, int emuType) {
        return FileSystemUtils.getSDCardPathWithSeparator(context)
                .concat(FileSystemBasicUtils.getKORootDirNameWithPidChannel()).concat(getEmuDirName(emuType));
    }

    /**
     * 把游戏存档从老版本的位置迁移到新的位置
     *
     * @param context 当前上下文
     */
    public static void moveLegacySaves(Context context) {
        // One try covers all three moves, so an exception while moving GBA saves also skips FC and
        // FBA.
        SaveStateFilter sFilter = new SaveStateFilter();
        try {
            //GBA
            moveSavedStates(context, sFilter, 4);
            //FC
            moveSavedStates(context, sFilter, 2);
            //FBA
            moveSavedStates(context, sFilter, 5);
        } catch (Exception e) {
            e.printStackTrace();
            logger.e(e);
        }
    }

    /**
     * 返回系统目录的路径
     *
     * @param context 上下文
     * @return 系统目录的路径
     */
    public static String getSystemDirPath(Context context) {
        // Like the updates, database and cache paths below, this is a fixed dot-prefixed folder
        // under the SD card path, independent of the chosen root storage.
        return FileSystemUtils.getSDCardPathWithSeparator(context)
                .concat(FileSystemBasicUtils.getKORootDirNameWithPidChannel()).concat("/.SystemV2");
    }

    /**
     * 获取更新文件目录
     *
     * @param context 上下文
     * @return 更新文件的目录
     */
    public static String getUpdatesPath(Context context) {
        return FileSystemUtils.getSDCardPathWithSeparator(context)
                .concat(FileSystemBasicUtils.getKORootDirNameWithPidChannel()).concat("/.Updates");
    }

    /**
     * 获取数据库文件的路径
     *
     * @param context 上下文
     * @return 数据库文件的保存路径
     */
    public static String getDatabasePath(Context context) {
        return FileSystemUtils.getSDCardPathWithSeparator(context)
                .concat(FileSystemBasicUtils.getKORootDirNameWithPidChannel()).concat("/.Database");
    }

    /**
     * 获取缓存文件的路径
     *
     * @param context 上下文
     * @return 缓存文件的保存路径
     */
    public static String getCachePath(Context context) {
        return FileSystemUtils.getSDCardPathWithSeparator(context)
                .concat(FileSystemBasicUtils.getKORootDirNameWithPidChannel()).concat("/.cache");
    }

    /**
     * 返回存储游戏的路径
     *
     * @param context 上下文
     * @param emuType 模拟器类型
     * @return 游戏的保存路径
     */
    public final String getRomsPath(Context context, int emuType) {
        // Returns null when no storage is available. Otherwise the result looks like <storage
        // path>/<KO root>/FC/roms for type 2.
        String filePath = null;
        StorageInfo rootStorage = findRootStorage(context);
        if (rootStorage != null) {
            StringBuilder fileBuilder = new StringBuilder(rootStorage.path);
            fileBuilder.append(File.separator);
            fileBuilder.append(FileSystemBasicUtils.getKORootDirNameWithPidChannel());
            fileBuilder.append(getEmuDirName(emuType));
            fileBuilder.append("/roms");
            filePath = fileBuilder.toString();
        }
        return filePath;
    }

    /**
     * 设置游戏存储路径
     *
     * @param context  上下文
     * @param rootPath KO TV根路径
     * @return 是否设置成功
     */
    public final boolean setRootPath(Context context, String rootPath) {
        // Saves the path under the rootPath preference and tells each listener synchronously. It
        // does not check that the path matches a present storage, so findRootStorage may still
        // fall back to the first storage.
        boolean result = false;
        if (context == null || TextUtils.isEmpty(rootPath)) {
            result = false;
        } else {
            SharedPreferenceUtils.setString(context, "rootPath", rootPath);
            if (listeners != null && !listeners.isEmpty()) {
                for (RootPathListener l : listeners) {
                    l.onRootPathChanged(rootPath);
                }
            }
            result = true;
        }
        return result;
    }


    /**
     * 返回与已保存的根路径相符的存储器，找不到时返回第一个外置存储器
     *
     * @param context 上下文
     * @return 外置存储器信息
     */
    public final StorageInfo findRootStorage(Context context) {
        // Refreshes the storage list on every call, so each getRomsPath queries the file system
        // again.
        StorageManager.getInstance().refreshStorageList();

        List<StorageInfo> storageList = StorageManager.getInstance().storageList;
        if (storageList != null && storageList.size() > 0) {
            fallbackStorage = storageList.get(0);
        }

        // The saved root path defaults to the SD card path, and it must equal a storage path
        // exactly for that storage to be chosen.
        String rootPath = SharedPreferenceUtils.getString(context, "rootPath", sdCardPath);
        StorageInfo rootStorage = null;
        for (StorageInfo storage : storageList) {
            if (storage == null) {
                continue;
            }
            String path = storage.path;
            if (!TextUtils.isEmpty(path)) {
                if (rootPath.equals(path)) {
                    rootStorage = storage;
                    break;
                }
            }
        }

        // With no match, the first listed storage is chosen. The fallback below applies only when
        // the current list is empty, and returns the first storage from an earlier call, for
        // example after the card was removed.
        if (rootStorage == null && (storageList != null && !storageList.isEmpty())) {
            rootStorage = storageList.get(0);
        }

        if (rootStorage == null && fallbackStorage != null) {
            rootStorage = fallbackStorage;
        }

        return rootStorage;
    }

}
