/*
 * Click handler for the news tab that opens the list and moves focus to its first slot.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

import cn.elreza.ko.report.StatReporter;

final class NewsTabClickListener implements View.OnClickListener {

    final NewGameDetail2Activity activity;

    NewsTabClickListener(NewGameDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The slide-in runs first; then focus goes to firstSlotView, selection moves from the side
        // view to the action text, and the arrow icon is shown before the click is reported.
        activity.slideInListView();
        activity.firstSlotView.requestFocus();
        activity.rightSideView.setSelected(false);
        activity.actionText.setSelected(true);
        activity.showArrowIcon();
        StatReporter.report(activity,"onClick_Tv_Middle_Page_News", "", "" + activity.gameId, "", "", null);

    }
}
