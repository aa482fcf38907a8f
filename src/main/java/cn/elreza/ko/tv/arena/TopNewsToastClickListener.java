/*
 * Click handler for a top news notice that shows the ko_gift_not_ready toast instead of
 * navigating.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.arena.model.Notice;
import cn.elreza.ko.util.ToastUtils;

final class TopNewsToastClickListener implements View.OnClickListener {

    final NewGameDetail2Activity activity;
    final Notice item;

    TopNewsToastClickListener(NewGameDetail2Activity activity, Notice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ToastUtils.showToast(activity, R.string.ko_gift_not_ready);
        // Reports the same event name as TopNewsClickListener, with the notice position, but does
        // not require gameDetail to be loaded.
        StatReporter.report(activity,"onClick_Tv_Middle_Page_News_Top", "position=" + item.position.getValue(), "" + activity.gameId, "", "", null);
    }
}
