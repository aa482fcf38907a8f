/*
 * Applies the server's hardware config to ppsspp.ini in the emulator root's SYSTEM folder, first
 * copying the bundled asset when the file is missing or empty. FrameSkip, AutoFrameSkip and
 * InternalResolution are each overwritten only if the file was just recreated, or if the value
 * remembered in preferences is absent or still matches the file. A value changed in the file since
 * the last write is therefore left alone. Finally the file's modification time is stored under
 * ppsspp_modif.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.resource.IniFile;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.HardwareInfo;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.io.File;

final class PpssppIniWriter implements Runnable {

    final Context context;
    final HardwareInfo config;

    PpssppIniWriter(Context context, HardwareInfo config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final void run() {
        // Called before getEmuRootPath; the returned instance is discarded.
        RomPathManager.getInstance(context);
        final String filePath = RomPathManager.getEmuRootPath(context, 6) + "/SYSTEM/";
        final int skipFrame = config.skipFrame.getValue();
        final int dimen = config.dimens.getValue();
        final File pspConfigFile = new File(filePath + "ppsspp.ini");
        StringBuffer fileContent = null;
        // Set whenever the file is written from the asset, which makes all three settings apply
        // regardless of stored values.
        boolean forceUpdateConfig = false;
        if (!pspConfigFile.exists()) {
            fileContent = new StringBuffer(FileSystemUtils.readAssetsFile(context, "ppsspp.ini"));
            //  不存在则写入文件
            FileSystemUtils.writeFile(fileContent.toString(), filePath, "ppsspp.ini", false);
            forceUpdateConfig = true;
        } else {
            fileContent = new StringBuffer(FileSystemUtils.readFile(pspConfigFile));
            // An existing but empty file is handled the same way as a missing one.
            if (fileContent.length() == 0) {
                // 内容为空则删除此配置文件
                pspConfigFile.delete();
                // 用assets文件夹的写入
                fileContent = new StringBuffer(FileSystemUtils.readAssetsFile(context, "ppsspp.ini"));
                FileSystemUtils.writeFile(fileContent.toString(), filePath, "ppsspp.ini", false);

                forceUpdateConfig = true;
            }
        }
        // update psp
        if (config != null && fileContent.length() > 0) {
            IniFile p = new IniFile(filePath + "ppsspp.ini");
            // 获取配置文件中skipframe的值
            String frameskip = p.getString("Graphics", "FrameSkip", "").toString();
            String frameSkipLatst = SharedPreferenceUtils.getString(context, "ppsspp_skipframe", "");
            // If the preference is "2" and the file's FrameSkip is 2, the file still holds the
            // last written value, so the server value replaces it. If the preference is "2" and
            // the file holds 3, it stays 3 unless the file was just recreated.
            if ((frameSkipLatst.length() == 0 || frameSkipLatst.equals(frameskip)) || forceUpdateConfig) {
                p.setValue("Graphics", "FrameSkip", skipFrame);
                SharedPreferenceUtils.setString(context, "ppsspp_skipframe",String.valueOf(skipFrame));
            }
            String frameAutoSkip = p.getString("Graphics", "AutoFrameSkip", "").toString();
            String frameAutoSkipLastest = SharedPreferenceUtils.getString(context, "ppsspp_autoskip", "");
            if ((frameAutoSkipLastest.length() == 0 || frameAutoSkipLastest.equals(frameAutoSkip)) || forceUpdateConfig) {
                // AutoFrameSkip is only ever set to true, and only when the server frame skip is
                // positive; a zero leaves the file's value untouched.
                if (skipFrame > 0) {
                    p.setValue("Graphics", "AutoFrameSkip", "true");
                    SharedPreferenceUtils.setString(context, "ppsspp_autoskip", "true");
                }
            }
            // 获取分辨率
            String defaultSkip = p.getString("Graphics",
                    "InternalResolution", "").toString();
            String defaultLastest = SharedPreferenceUtils.getString(context, "ppsspp_dimen", "");
            if ((defaultLastest.length() == 0 || defaultLastest.equals(defaultSkip)) || forceUpdateConfig) {
                p.setValue("Graphics", "InternalResolution", dimen);
                SharedPreferenceUtils.setString(context, "ppsspp_dimen", String.valueOf(dimen));
            }
            // 保存配置
            p.save();
        }
        // 记录配置文件修改时间
        long modifyTime = new File(filePath + "ppsspp.ini")
                .lastModified();
        SharedPreferenceUtils.setLong(context, "ppsspp_modif", modifyTime);
    }

}
