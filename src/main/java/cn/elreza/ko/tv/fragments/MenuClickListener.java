/*
 * Handles clicks on the four toolbar items, matched by reference. Net calls
 * ToolBarFragment.reset(). Storage, gamepad and search each start their activity and then report a
 * statistics event named by UserEvents.getEventName(30). The event carries typeId 2, 1 or 0
 * respectively, groupId 101, and langId 10 on a Chinese system or 11 otherwise. Clicks on any
 * other view do nothing.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.tv.gamebox.MyGamePadActivity;
import cn.elreza.tv.gamebox.SearchGameActivity;
import cn.elreza.tv.gamebox.StorageSpacesActivity;

/**
 * 栏目点击事件
 */
final class MenuClickListener implements View.OnClickListener {
    final ToolBarFragment owner;

    /**
     * 构造
     */
    MenuClickListener(final ToolBarFragment owner) {
        this.owner = owner;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(final View view) {
        // Views are compared with ==, so only the exact item instances held by the fragment match.
        if (view == this.owner.netItem) {
            ToolBarFragment.reset();
        } else if (view == this.owner.storageItem) {
            final Intent intent = new Intent(this.owner.activity, StorageSpacesActivity.class);
            this.owner.activity.startActivity(intent);
            // The report is built after startActivity, so the activity is launched even if
            // building or sending the event fails afterwards.
            final ReportEvent event = new ReportEvent();
            event.setEventId(UserEvents.getEventName(30));
            event.addParam("typeId", "2");
            event.addParam("groupId", "101");
            // langId depends only on the system language, e.g. a Chinese-language system sends
            // "10" and any other sends "11".
            if (I18NUtils.isChineseSystem(this.owner.activity)) {
                event.addParam("langId", "10");
            } else {
                event.addParam("langId", "11");
            }
            StatReporter.report(this.owner.activity, event);
        } else if (view == this.owner.gamepadItem) {
            final Intent intent = new Intent(this.owner.activity, MyGamePadActivity.class);
            this.owner.activity.startActivity(intent);
            final ReportEvent event = new ReportEvent();
            event.setEventId(UserEvents.getEventName(30));
            event.addParam("typeId", "1");
            event.addParam("groupId", "101");
            if (I18NUtils.isChineseSystem(this.owner.activity)) {
                event.addParam("langId", "10");
            } else {
                event.addParam("langId", "11");
            }
            StatReporter.report(this.owner.activity, event);
        } else if (view == this.owner.searchItem) {
            final Intent intent = new Intent(this.owner.activity, SearchGameActivity.class);
            this.owner.activity.startActivity(intent);
            final ReportEvent event = new ReportEvent();
            event.setEventId(UserEvents.getEventName(30));
            event.addParam("typeId", "0");
            event.addParam("groupId", "101");
            if (I18NUtils.isChineseSystem(this.owner.activity)) {
                event.addParam("langId", "10");
            } else {
                event.addParam("langId", "11");
            }
            StatReporter.report(this.owner.activity, event);
        }
    }
}
