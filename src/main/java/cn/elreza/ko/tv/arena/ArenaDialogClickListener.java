/*
 * Handles a button on the announcement dialog. It marks the shown notice as read, closes the
 * dialog and opens the next notice that is still unflagged, so notices appear one after another.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

import cn.elreza.ko.tv.arena.model.NoticeEntry;
import cn.elreza.ko.tv.data.FlagPreferences;
import cn.elreza.ko.util.SharedPreferenceUtils;

/**
 * 公告dialog上的按钮事件.
 */
final class ArenaDialogClickListener implements View.OnClickListener {

    /**
     * Activity.
     */
    final MainFrameActivity activity;

    /**
     * Notice entry.
     */
    final NoticeEntry item;

    /**
     * constructor.
     *
     * @param activity {@link MainFrameActivity}
     * @param item     {@link NoticeEntry}
     */
    ArenaDialogClickListener(MainFrameActivity activity, NoticeEntry item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferenceUtils.setBoolean(activity, String.valueOf(item.msgId.getValue()), true);
        activity.announcementDialog.dismiss();
        // Only the first entry that FlagPreferences does not report as flagged is shown. The break
        // keeps it to one dialog per click, and no dialog opens when all entries are flagged.
        for (NoticeEntry entry : activity.announcementArray) {
            if (!FlagPreferences.getFlag(activity, entry.msgId.getValue())) {
                activity.showAnnouncement(entry);
                break;
            }
        }
    }
}
