/*
 * Receives the outcome of Logger log file reads and passes each finished read's text to
 * SettingFeedbackActivity.uploadFeedbackFile; the argument order changes to id first, then type.
 * Errors get no handling.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.log.Logger;

final class FeedbackLogReadListener implements Logger.OnReadFileLogListener {
    final SettingFeedbackActivity activity;

    FeedbackLogReadListener(SettingFeedbackActivity settingFeedbackActivity) {
        this.activity = settingFeedbackActivity;
    }

    public final void onFinished(int type, int id, String text) {
        this.activity.uploadFeedbackFile(id, type, text);
    }

    public final void onError(int type, int id, int errorCode, String msg) {
    }
}
