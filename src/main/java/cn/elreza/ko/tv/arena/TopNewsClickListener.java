/*
 * Click handler for a top news notice that opens NewGameDetailActivity from the current detail.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.arena.model.Notice;
import cn.elreza.tv.gamebox.NewGameDetailActivity;

final class TopNewsClickListener implements View.OnClickListener {

    final NewGameDetail2Activity activity;
    final Notice item;

    TopNewsClickListener(NewGameDetail2Activity activity, Notice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // When no gameDetail is loaded, the click does nothing and no event is reported.
        if (activity.gameDetail != null) {
            NewGameDetailActivity.startFromDetail(activity, activity.gameDetail);
            // The notice's position value is included in the report.
            StatReporter.report(activity,"onClick_Tv_Middle_Page_News_Top", "position=" + item.position.getValue(), "" + activity.gameId, "", "", null);
        }
    }
}
