/*
 * Handles a click on one feedback entry in SettingFeedbackActivity. For the entry's id it starts
 * log reads of types 3 and 2 through Logger, with the activity's readFileListener receiving the
 * results. It logs gamepad info when the id is 3, then reports a feedback event with the entry's
 * type and order. A thanks toast follows for every SettingFeedbackItemView click; clicks on other
 * views are ignored.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.data2.GameTagItem;
import cn.elreza.ko.tv.views.SettingFeedbackItemView;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ToastUtils;

final class FeedbackItemClickListener implements View.OnClickListener {

    final SettingFeedbackActivity activity;

    private FeedbackItemClickListener(SettingFeedbackActivity settingFeedbackActivity) {
        this.activity = settingFeedbackActivity;
    }

    FeedbackItemClickListener(SettingFeedbackActivity settingFeedbackActivity, byte b) {
        this(settingFeedbackActivity);
    }

    public final void onClick(View view) {
        if (view instanceof SettingFeedbackItemView) {
            SettingFeedbackItemView settingFeedbackItemView = (SettingFeedbackItemView) view;
            GameTagItem feedbackEntry = settingFeedbackItemView.getFeedbackEntry();
            int value = feedbackEntry.id.getValue();
            // Both reads use the same entry id and differ only in the type argument.
            Logger.readLogFile(this.activity.readFileListener, 3, value);
            Logger.readLogFile(this.activity.readFileListener, 2, value);
            if (feedbackEntry != null) {
                if (feedbackEntry.id != null && feedbackEntry.id.getValue() == 3) {
                    this.activity.logGamePadInfo();
                }
                // The report carries the same fields as the free-text submission, with comment and
                // link left empty because a preset entry has no typed text.
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.setEventId(UserEvents.getEventName(10));
                reportEvent.addParam("post", "game_back");
                reportEvent.addParam("mac", DeviceUtils.getUDID(this.activity));
                reportEvent.putParam("type", String.valueOf(feedbackEntry.id.getValue()));
                reportEvent.addParam("order", String.valueOf(feedbackEntry.order.getValue()));
                reportEvent.addParam("comment", "");
                reportEvent.addParam("link", "");
                FeedbackReportCallback reportCallback = this.activity.feedbackCallback;
                StatReporter.report(this.activity, reportEvent);
            }
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.ko_setting_feedback_thanks));
        }
    }
}
