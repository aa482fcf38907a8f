/*
 * Handles a click on a search result row. Clicks are ignored while the fragment's resultsPending
 * flag is set. Otherwise the game id is read from the adapter's games array and checked against
 * KoGameManager's local game. A known game whose status is 1 to 6 only gets a toast. Any other
 * game has its detail requested from game_single_game.fcg, and SearchGameResponseCallback on the
 * activity handles the reply. After the request is sent, a game_downclick event is reported
 * through StatReporter.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.SearchGameActivity;
import cn.elreza.tv.gamebox.SearchGameResponseCallback;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultFragment fragment;

    private SearchItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    SearchItemClickListener(SearchResultFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new StringBuilder("onItemClick mIsEnteringDesActivity = ").append(this.fragment.resultsPending);
        // While results are pending, the whole click is dropped: no toast, no request and no
        // report.
        if (!this.fragment.resultsPending) {
            // position indexes the adapter's games array directly, so the array must match the
            // rows the list shows.
            int gameId = ((SearchGameResultAdapter) parent.getAdapter()).games[position].id.getValue();
            SearchGameActivity activity = this.fragment.activity;
            GameInfo game = KoGameManager.getInstance().getGame(gameId);
            // A game that KoGameManager does not know returns null. It skips the status check and
            // goes straight to the detail request.
            if (game != null) {
                // Status 1 shows ko_downloading, 3 shows ko_unzipping, and 2, 4, 5 and 6 show
                // ko_game_has_downloaded; each of these returns early. Any other status breaks out
                // and continues to the request.
                switch (game.status) {
                    case 1:
                        ToastUtils.showToast(activity, R.string.ko_downloading);
                        return;
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        ToastUtils.showToast(activity, R.string.ko_game_has_downloaded);
                        return;
                    case 3:
                        ToastUtils.showToast(activity, R.string.ko_unzipping);
                        return;
                    default:
                        break;
                }
            }
            // The request goes to the apiHost of the current server configs. It carries the game
            // id and the system type from I18NUtils as id and stype.
            ApiRequest request = new ApiRequest(ServerConfigsManager.getServerConfigs().apiHost, "tv", "game_single_game.fcg");
            request.put("id", String.valueOf(gameId));
            request.put("stype", String.valueOf(I18NUtils.getKoSystemType(activity)));
            // The post uses the application context rather than the activity, and GameDetail is
            // the response type.
            new KORequestWorker().doPostRequest(activity.getApplicationContext(), request, GameDetail.class, new SearchGameResponseCallback(activity));
            new StringBuilder("onGameNotDownloaded stype = ").append(String.valueOf(I18NUtils.getKoSystemType(activity)));
            // The report is built once the request is issued, without waiting for the response, so
            // every request that is sent is counted as a download click.
            ReportEvent event = new ReportEvent();
            event.setEventId(UserEvents.getEventName(5));
            event.addParam("post", "game_downclick");
            event.putParam("gameid", String.valueOf(gameId));
            event.putParam("type", "1");
            event.putParam("cate", "100000");
            event.addParam("time", "0");
            event.addParam("ref", "6");
            StatReporter.report(activity, event);
        }
    }
}
