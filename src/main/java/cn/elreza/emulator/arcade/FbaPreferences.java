/*
 * Settings screen for the arcade emulator; it only adds the preference XML, and
 * FBAEmulatorActivity.applyPreferences reads the two keys back through getString and parseInt.
 */
package cn.elreza.emulator.arcade;

import android.os.Bundle;

import cn.elreza.emulator.EmuBasePreference;
import cn.elreza.ko.core.R;

/**
 * 街机模拟器设置：画面比例与跳帧，保存在默认的 SharedPreferences，由 FBAEmulatorActivity 在恢复时应用。
 */
@SuppressWarnings("deprecation")
public abstract class FbaPreferences extends EmuBasePreference {
    /**
     * Values under both keys must be strings holding integers, or applyPreferences throws when
     * parsing them.
     */
    public static final String KEY_SCALE_MODE = "fba_scale_mode";
    public static final String KEY_FRAME_SKIP = "fba_frame_skip";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ko_fba_userpreferences);
    }
}
