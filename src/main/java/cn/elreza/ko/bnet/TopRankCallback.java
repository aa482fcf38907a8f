/*
 * Handles the outcome of one ranking page request and relays it to every non-null listener
 * registered on the owning RankManager. The rank type, game type and page captured at construction
 * form the cache key. On success the returned entries go into the manager's rankCache and the
 * fetch time is stamped before listeners hear of it. Cancellation, transport errors and server
 * failures all report a null result with success false, and only cancellation sets the third flag.
 */
package cn.elreza.ko.bnet;

import android.os.SystemClock;

import cn.elreza.ko.bnet.callback.RankCallback;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class TopRankCallback extends SimpleRequestCallback {

    final int page;
    final int rankType;
    final int gameType;
    final RankManager manager;

    TopRankCallback(RankManager manager, int rankType, int gameType, int page) {
        this.manager = manager;
        this.rankType = rankType;
        this.gameType = gameType;
        this.page = page;
    }

    @Override
    public void onRequestCancelled() {
        super.onRequestCancelled();
        for (RankCallback listener : manager.listeners) {
            if (listener != null) {
                listener.onRankResult(null, false, true);
            }
        }
    }

    @Override
    public void onRequestError(int errorcode, String errormsg) {
        super.onRequestError(errorcode, errormsg);
        for (RankCallback listener : manager.listeners) {
            if (listener != null) {
                listener.onRankResult(null, false, false);
            }
        }
    }

    @Override
    public void onResponseFailure(Response resultObj) {
        super.onResponseFailure(resultObj);
        for (RankCallback listener : manager.listeners) {
            if (listener != null) {
                listener.onRankResult(null, false, false);
            }
        }
    }

    @Override
    public void onResponseSucceed(Object obj) {
        // A null response ends here without caching anything or notifying any listener.
        Response resultObj = (Response) obj;
        if (resultObj != null) {
            final RankEntry[] infos = (RankEntry[]) resultObj.data;
            manager.rankCache.put(RankManager.makeKey(rankType, gameType, page), infos);
            // uptimeMillis is a monotonic clock, so this stamp does not follow wall-clock changes.
            manager.lastFetchTime = SystemClock.uptimeMillis();
            for (RankCallback listener : manager.listeners) {
                if (listener != null) {
                    listener.onRankResult(infos, true, false);
                }
            }
        }
    }
}
