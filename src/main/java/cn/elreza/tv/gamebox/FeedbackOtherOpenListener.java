/*
 * Opens SettingFeedbackOtherActivity from the feedback list with the host's blurred transition. It
 * passes the activity's otherEntry as an extra under ExtraKeys.feedbackEntryKey. The entry is read
 * at click time, so whatever otherEntry holds at that moment is what the next screen receives.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.tv.misc.ExtraKeys;

final class FeedbackOtherOpenListener implements View.OnClickListener {
    final SettingFeedbackActivity activity;

    private FeedbackOtherOpenListener(SettingFeedbackActivity settingFeedbackActivity) {
        this.activity = settingFeedbackActivity;
    }

    FeedbackOtherOpenListener(SettingFeedbackActivity settingFeedbackActivity, byte b) {
        this(settingFeedbackActivity);
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SettingFeedbackOtherActivity.class);
        intent.putExtra(ExtraKeys.feedbackEntryKey, this.activity.otherEntry);
        this.activity.startActivityWithBlur(intent);
    }
}
