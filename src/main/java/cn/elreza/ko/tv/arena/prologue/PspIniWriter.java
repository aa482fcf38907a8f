/*
 * Brings the ini file under the emu root's SYSTEM folder in line with the server's frame skip and
 * internal resolution values. It first makes sure the file exists and is non-empty, copying the
 * bundled asset if not. It then rewrites each setting only when the conditions below allow it, and
 * finally records the file's modification time under ppsspp_modif.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.content.Context;

import cn.elreza.ko.resource.IniFile;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.HardwareInfo;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.io.File;

final class PspIniWriter implements Runnable {

    final Context context;
    final HardwareInfo pspConfig;

    PspIniWriter(Context context, HardwareInfo pspConfig) {
        this.context = context;
        this.pspConfig = pspConfig;
    }

    @Override
    public final void run() {
        RomPathManager.getInstance(context);
        String emuRootPath = RomPathManager.getEmuRootPath(context, 6);
        emuRootPath = emuRootPath + "/SYSTEM/";
        int newFrameSkip = pspConfig.skipFrame.getValue();//跳帧
        int newDimentsion = pspConfig.dimens.getValue();//分辨率
        StringBuffer content = null;
        // True when the file was just created or replaced from the asset; every setting below is
        // then overwritten whatever the remembered values are.
        boolean isChanged = false;
        File ppssppini = new File(emuRootPath + "ppsspp.ini");
        ProloguesFragment.logger.d("ppssppini.path" + ppssppini.getAbsolutePath() + " ppssppini.exists():" + ppssppini.exists());
        if (!ppssppini.exists()) {
            content = new StringBuffer(FileSystemUtils.readAssetsFile(this.context, "ppsspp.ini"));
            FileSystemUtils.writeFile(content.toString(), emuRootPath, "ppsspp.ini", false);
            isChanged = true;
        } else {
            content = new StringBuffer(FileSystemUtils.readFile(ppssppini));
            // An empty file is treated like a missing one: it is deleted and recreated from the
            // asset.
            if (content.length() == 0) {
                ppssppini.delete();
                content = new StringBuffer(FileSystemUtils.readAssetsFile(this.context, "ppsspp.ini"));
                FileSystemUtils.writeFile(content.toString(), emuRootPath, "ppsspp.ini", false);
                isChanged = true;
            }
        }

        if (content != null && pspConfig != null && content.length() > 0) {
            String lastValue;
            String value;
            IniFile ini = new IniFile(emuRootPath + "ppsspp.ini");
            lastValue = ini.getString("Graphics", "FrameSkip", "").toString();
            value = SharedPreferenceUtils.getString(this.context, "ppsspp_skipframe", "");
            // A setting is rewritten when no value was remembered, when the remembered value still
            // matches the ini, or when the file was just reset. Example: remembered "2" and ini
            // "2" with server value 3 writes 3; remembered "2" and ini "1" keeps 1.
            if (value.length() == 0 || value.equals(lastValue) || isChanged) {
                ini.setValue("Graphics", "FrameSkip", newFrameSkip);
                SharedPreferenceUtils.setString(this.context, "ppsspp_skipframe", String.valueOf(newFrameSkip));
            }
            lastValue = ini.getString("Graphics", "AutoFrameSkip", "").toString();
            value = SharedPreferenceUtils.getString(this.context, "ppsspp_autoskip", "");
            // AutoFrameSkip is only ever switched to true, and only when the new frame skip is
            // above zero; a zero frame skip leaves the current value alone.
            if ((value.length() == 0 || value.equals(lastValue) || isChanged) && newFrameSkip > 0) {
                ini.setValue("Graphics", "AutoFrameSkip", "true");
                SharedPreferenceUtils.setString(this.context, "ppsspp_autoskip", "true");
            }
            lastValue = ini.getString("Graphics", "InternalResolution", "").toString();
            value = SharedPreferenceUtils.getString(this.context, "ppsspp_dimen", "");
            if (value.length() == 0 || value.equals(lastValue) || isChanged) {
                ini.setValue("Graphics", "InternalResolution", newDimentsion);
                SharedPreferenceUtils.setString(this.context, "ppsspp_dimen", String.valueOf(newDimentsion));
            }
            ini.save();
        }
        // Recorded whether or not the settings block ran.
        File file = new File(emuRootPath + "ppsspp.ini");
        long modifTime = file.lastModified();
        SharedPreferenceUtils.setLong(this.context, "ppsspp_modif", modifTime);
    }
}
