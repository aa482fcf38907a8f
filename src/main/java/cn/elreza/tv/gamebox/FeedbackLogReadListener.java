package cn.elreza.tv.gamebox;

import cn.elreza.ko.log.Logger;

final class FeedbackLogReadListener implements Logger.OnReadFileLogListener {
    final SettingFeedbackActivity activity;

    FeedbackLogReadListener(SettingFeedbackActivity settingFeedbackActivity) {
        this.activity = settingFeedbackActivity;
    }

    /**
     * Finished reads are forwarded with both ints and the text. Errors are dropped without any
     * action.
     */
    public final void onFinished(int i, int i2, String str) {
        this.activity.uploadFeedbackFile(i2, i, str);
    }

    public final void onError(int i, int i2, int i3, String str) {
    }
}
