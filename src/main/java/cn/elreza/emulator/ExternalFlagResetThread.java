/*
 * Runs after an externally launched game closes and clears the external-launch flag in the mark
 * file. If KOExtenal_Flag in the KOGameBox section reads true, it is written back as "false" and
 * the file is saved. A missing file, or a flag that is absent or false, leaves the file untouched.
 */
package cn.elreza.emulator;

import cn.elreza.ko.resource.IniFile;
import cn.elreza.ko.resource.IniSection;

import java.io.File;

final class ExternalFlagResetThread extends Thread {
    final EmuBaseActivity activity;

    ExternalFlagResetThread(EmuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String firstMarkPath = EmuBaseActivity.getFirstMarkPath(this.activity);
        File markFile = new File(firstMarkPath);
        if (markFile.exists()) {
            IniFile iniFile = new IniFile(markFile);
            boolean aBoolean = iniFile.getBoolean("KOGameBox", "KOExtenal_Flag", false);
            if (aBoolean) {
                IniSection ini = iniFile.sections.get("KOGameBox");
                if (ini == null) {
                    ini = new IniSection(iniFile);
                }
                ini.name = "KOGameBox";
                ini.put("KOExtenal_Flag", "false");
                iniFile.sections.put("KOGameBox", ini);
                iniFile.save();
            }
        }
    }
}
