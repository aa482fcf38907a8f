/*
 * Handler callback for SettingMainActivity that turns a what 1 message into the game manager
 * item's header, formatting arg1 through ko_down_load_count. For example, an arg1 of 3 fills 3
 * into that string. It returns false for every message, so the Handler's own handleMessage still
 * runs afterwards.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.core.R;

final class MainDownloadCountHandlerCallback implements Handler.Callback {
    final SettingMainActivity activity;

    private MainDownloadCountHandlerCallback(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    MainDownloadCountHandlerCallback(SettingMainActivity settingMainActivity, byte b) {
        this(settingMainActivity);
    }

    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.gameManagerItem.setHead(this.activity.getString(R.string.ko_down_load_count, new Object[]{Integer.valueOf(message.arg1)}));
                break;
        }
        return false;
    }
}
