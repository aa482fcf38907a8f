/*
 * Path builders for save states; only getEmuStatesPath touches the disk, creating the per-type
 * directory.
 */
package cn.elreza.emulator.base;

import android.content.Context;

import cn.elreza.ko.util.FileSystemBasicUtils;

import java.io.File;

/**
 * Paths of the emulators' save states: "<app SD root>/states/<emu type>/<rom>.fs<slot>" and its screenshot
 * "<rom>.fs<slot>.png".
 */
public class EmulatorUtils {

    public static String getEmuStatesPath(Context context, int emuType) {
        File dir = new File(FileSystemBasicUtils.getAppSDCardRootPath(context), "states" + File.separator + emuType);
        // The mkdirs result is ignored: an existing directory is fine, and the path is returned
        // even if creation failed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getSlotFilePath(String statesPath, String romName, int slot) {
        // Example: ("/x/states/1", "game", 2) gives "/x/states/1/game.fs2", and getShotCutPicPath
        // adds ".png" to that.
        return statesPath + File.separator + romName + ".fs" + slot;
    }

    public static String getShotCutPicPath(String statesPath, String romName, int slot) {
        return getSlotFilePath(statesPath, romName, slot) + ".png";
    }
}
