/*
 * Handles the detail lookup for a game picked from search results and opens the next screen for
 * it. A detail with a gameId above 0 is turned into a GameInfo. Type 7 opens GameDetailsActivity.
 * Any other type opens DownLoadWebActivity with a main and a spare search URL and sends a
 * download-click report. afterResponseEnd clears the fragment's resultsPending flag whatever the
 * outcome, while errors and failures only run the base handling.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;

import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.misc.SearchUrls;

import java.lang.ref.WeakReference;

public final class SearchGameResponseCallback extends SimpleRequestCallback {
    private WeakReference<SearchGameActivity> activityRef;

    public SearchGameResponseCallback(SearchGameActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public final void afterResponseEnd() {
        super.afterResponseEnd();
        SearchGameActivity activity = this.activityRef.get();
        // The fragment may not exist yet or may be detached, so both are checked before its flag
        // is changed.
        if (activity != null && activity.searchResultFragment != null && activity.searchResultFragment.isAdded()) {
            activity.searchResultFragment.resultsPending = false;
        }
    }

    public final void onRequestError(int errorType, String errorMsg) {
        super.onRequestError(errorType, errorMsg);
    }

    public final void onResponseFailure(Object object) {
        onResponseFailure((Response) object);
    }

    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
    }

    public final void onResponseSucceed(Object object) {
        Response response = (Response) object;
        SearchGameActivity activity = this.activityRef.get();
        // A missing activity, null data or a gameId of 0 or less drops the reply without opening
        // anything.
        if (activity != null && response.data != null && 0 < ((GameDetail) response.data).gameId.getValue()) {
            GameInfo info = ((GameDetail) response.data).toGameInfo();
            if (info.type == 7) {
                activity = this.activityRef.get();
                Intent intent = new Intent();
                intent.setClass(activity, GameDetailsActivity.class);
                intent.putExtra(ExtraKeys.gameKey, info);
                // Both branches pass category 100000 and click source 6 as intent extras.
                intent.putExtra(ExtraKeys.categoryIdKey, 100000);
                intent.putExtra(ExtraKeys.clickGameFromKey, 6);
                // Only the details path adds a start source, with the value 10.
                intent.putExtra(ExtraKeys.startGameFromKey, 10);
                activity.startActivityWithBlur(intent);
            } else {
                Intent intent = new Intent(activity, DownLoadWebActivity.class);
                String mainUrl = SearchUrls.buildSearchUrl(info.id, info.name, info.nameEn);
                String spareUrl = SearchUrls.buildSpareSearchUrl(info.id, info.name, info.nameEn);
                intent.putExtra(ExtraKeys.webUrlKey, mainUrl);
                intent.putExtra(ExtraKeys.spareWebUrlKey, spareUrl);
                intent.putExtra(ExtraKeys.gameKey, info);
                intent.putExtra(ExtraKeys.categoryIdKey, 100000);
                intent.putExtra(ExtraKeys.clickGameFromKey, 6);
                activity.startActivityWithBlur(intent);
                // The report repeats the game id, category 100000 and ref 6 from the intent, and
                // adds a fixed type 2 and time 0.
                ReportEvent event = new ReportEvent();
                event.setEventId(UserEvents.getEventName(6));
                event.addParam("post", "game_downclick");
                event.putParam("gameid", String.valueOf(info.id));
                event.putParam("type", "2");
                event.putParam("cate", "100000");
                event.addParam("time", "0");
                event.addParam("ref", "6");
                StatReporter.report(activity, event);
            }
        }
    }
}
