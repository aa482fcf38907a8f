/*
 * Checks whether the emulator's resource tree on external storage is complete and, when it is not,
 * unpacks it from a roms.zip archive. The tree counts as installed when the MAME folder holds a
 * marker file reading "4" and setupDirectories finds the FBA, MAME and GBA folders with their
 * required files. install runs that check and any unpacking on a SetupTask, which also writes the
 * marker afterwards when needed.
 */
package cn.elreza.emulator.setup;

import android.content.Context;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 模拟器需要的resource管理类.
 * 主要是模拟器需要的资源的查询、安装.
 */
public class ResourceInstaller {
    private static final cn.elreza.ko.log.Logger log = Logger.getLogger(ResourceInstaller.class);

    /**
     * Returns at once; the listener is called when the background task finishes, whether or not
     * anything was unpacked.
     */
    public static void install(Context context, SetupListener listener) {
        SetupTask task = new SetupTask(context, listener);
        task.execute();
    }

    public static void unzipResources(Context context, String rootPath) {
        try {
            // Archive choice: the ResourceLoader roms.zip if it exists, else the copy in the
            // native libs directory. Failing both, it falls back to the ResourceLoader path again,
            // which the existence check below then skips.
            final String libPath = NativeLibsManager.getInstance().libsDir;
            String outer_libPath = ResourceLoader.getFilePath("raw", "roms.zip");
            File libPathFile = new File(outer_libPath);
            String archivefileName = libPath + File.separator + "roms.zip";
            if (libPathFile.exists()) {
                archivefileName = outer_libPath;
            } else {
                File archivefile = new File(archivefileName);
                if (!archivefile.exists()) {
                    archivefileName = outer_libPath;
                }
            }
            log.r("Start unzip res file  ");
            File archivefile = new File(archivefileName);
            if (archivefile.exists()) {
                ZipUtils.unzip(archivefileName, rootPath, null);
                // ppssppres goes to PSP under the storage root, where setupDirectories looks for
                // it.
                FileSystemUtils.copyFile(libPath + File.separator + "ppssppres", FileSystemUtils.getAppSDCardRootPath(context) + File.separator + "PSP" + File.separator + "ppssppres");
                log.r("  unzip res file success ");
            }

        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell whether the tree was unpacked.
            log.e("Failed to copyRawFile: ", e);
            log.r("Failed to copyRawFile: ", e.getMessage());
        }
    }

    /**
     * Writes "4", the only content checkMarker accepts; an IOException is logged and otherwise
     * ignored.
     */
    public static void writeMarker(String csPath) {
        // The marker is a file named elreza inside csPath.
        File marker = new File(csPath + "/elreza");
        FileWriter fw = null;
        try {
            fw = new FileWriter(marker);
            fw.write("4");
            fw.close();
            // Clearing fw after a normal close keeps the finally block from closing it again.
            fw = null;
        } catch (IOException e) {
            log.e(e.toString());
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Also creates missing folders through setupDirectories once the marker passes.
     */
    public static boolean isInstalled(Context context) {
        boolean result = false;
        String path = FileSystemUtils.getAppSDCardRootPath(context);
        result = ResourceInstaller.checkMarker(path + "/MAME");
        if (result) {
            result = ResourceInstaller.setupDirectories(context, path);
        }
        return result;
    }

    /**
     * Each folder is created when missing, and a failed mkdirs returns false. The result is true
     * only when MAME/roms/neogeo.zip, GBA/roms/gba_bios.bin and FBA/roms/neogeo.zip all exist.
     * GBA/roms and FBA/roms are never created here.
     */
    public static boolean setupDirectories(Context context, String rootPath) {
        boolean result = false;
        File file = new File(rootPath);
        if (file.exists() || file.mkdirs()) {
            String fbaRootPath = rootPath + "/FBA/";
            File fba_Path = new File(fbaRootPath);
            if (fba_Path.exists() || fba_Path.mkdirs()) {
                String mameRootPath = rootPath + "/MAME/";
                File mame_Path = new File(mameRootPath);
                if (mame_Path.exists() || mame_Path.mkdirs()) {
                    String gbaRootPath = rootPath + "/GBA/";
                    File gba_Path = new File(gbaRootPath);
                    if (gba_Path.exists() || gba_Path.mkdirs()) {
                        // Outside plugin mode with native libs enabled, the PSP folder and its
                        // ppssppres entry must already exist, or the check fails before MAME/roms
                        // is made.
                        if (!AppUtils.isAsPlugin(context) && NativeLibsManager.getInstance().enabled) {
                            String _rootPath = rootPath + "/PSP/";
                            String _dirpath = _rootPath + "ppssppres";
                            if (!new File(_rootPath).exists() || !new File(_dirpath).exists()) {
                                return false;
                            }
                        }
                        File roms_Path = new File(mameRootPath + "/roms/");
                        if (roms_Path.exists() || roms_Path.mkdirs()) {
                            if (new File(mameRootPath + "/roms/neogeo.zip").exists()) {
                                if (new File(gbaRootPath + "/roms/gba_bios.bin").exists()) {
                                    if (new File(fbaRootPath + "/roms/neogeo.zip").exists()) {
                                        result = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 检查标记文件内容是否为 "4", 不是则重写标记文件.
     */
    public static boolean checkMarker(String csPath) {
        // True only when the marker exists and its first line is exactly "4". A missing marker
        // gives false and is not created. An empty file reads as null and, like any other
        // mismatch, is rewritten but still gives false this time. An IOException also gives false.
        boolean result = false;

        File marker = new File(csPath + "/elreza");
        if (marker.exists()) {
            BufferedReader br = null;
            FileWriter fw = null;
            try {
                br = new BufferedReader(new FileReader(marker));
                String firstLine = br.readLine();
                br.close();
                br = null;
                if ("4".equals(firstLine)) {
                    result = true;
                } else {

                    fw = new FileWriter(marker);
                    fw.write("4");
                    fw.close();
                    fw = null;

                }

            } catch (IOException e) {

            } finally {
                // Closes whatever is still open after an exception.
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {

                    }
                }
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (Exception e) {

                    }
                }

            }
        }

        return result;
    }
}
