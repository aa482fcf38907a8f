/*
 * Submits the free-text feedback typed on SettingFeedbackOtherActivity. An empty comment only
 * shows a warning toast and keeps the screen open. A non-empty comment sends a feedback event when
 * an entry is attached, then thanks the user and finishes the activity; the contact field is
 * optional.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ToastUtils;

final class FeedbackSubmitClickListener implements View.OnClickListener {
    final SettingFeedbackOtherActivity activity;

    private FeedbackSubmitClickListener(SettingFeedbackOtherActivity settingFeedbackOtherActivity) {
        this.activity = settingFeedbackOtherActivity;
    }

    FeedbackSubmitClickListener(SettingFeedbackOtherActivity settingFeedbackOtherActivity, byte b) {
        this(settingFeedbackOtherActivity);
    }

    public final void onClick(View view) {
        String comment = this.activity.commentsInput.getText().toString();
        String link = this.activity.contactInput.getText().toString();
        // TextUtils.isEmpty treats both null and "" as empty; whitespace-only text such as "  "
        // still counts as non-empty and is sent.
        if (!TextUtils.isEmpty(comment)) {
            // Without an entry there is no type or order to send, so the report is skipped, but
            // the thanks toast and finish still happen.
            if (this.activity.entry != null) {
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.setEventId(UserEvents.getEventName(10));
                reportEvent.addParam("post", "game_back");
                reportEvent.addParam("mac", DeviceUtils.getUDID(this.activity));
                reportEvent.putParam("type", String.valueOf(this.activity.entry.id.getValue()));
                reportEvent.addParam("order", String.valueOf(this.activity.entry.order.getValue()));
                String commentKey = "comment";
                if (comment == null) {
                    comment = "";
                }
                reportEvent.addParam(commentKey, comment);
                String linkKey = "link";
                // An empty contact field is sent as "" under the link key.
                if (link == null) {
                    link = "";
                }
                reportEvent.addParam(linkKey, link);
                StatReporter.report(this.activity, reportEvent);
            }
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.ko_setting_feedback_thanks));
            this.activity.finish();
            return;
        }
        ToastUtils.showToast(this.activity, this.activity.getString(R.string.ko_setting_feedback_warning));
    }
}
