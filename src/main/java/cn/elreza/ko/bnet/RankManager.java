/*
 * Serves top-rank requests for a game. The callback is registered as a listener under a shared
 * lock. If the last fetch was under 10 seconds ago and a cached array exists, that array is
 * returned at once. Otherwise, a logged-in cached account triggers an unencrypted day-rank request
 * whose result goes to TopRankCallback. When the account is not logged in, no request is sent and
 * the callback is not called.
 */
package cn.elreza.ko.bnet;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import cn.elreza.ko.bnet.callback.RankCallback;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.bnet.request.UrlRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;

import java.util.ArrayList;

public class RankManager {
    static final Logger logger = Logger.getLogger(RankManager.class);
    private static RankManager instance;
    private static final Object lock = new Object();
    /**
     * 维护上一次的请求数据
     */
    SparseArray<RankEntry[]> rankCache = new SparseArray<RankEntry[]>();
    private String dayRankUrl = "http://rank.example/wc3/getdayrank.do?";
    private String myRankUrl = "http://rank.example/wc3/getmyrank.do";
    /**
     * 记录上次请求时间
     */
    long lastFetchTime;
    ArrayList<RankCallback> listeners = new ArrayList<RankCallback>();
    private ArrayList<RankCallback> pendingListeners = new ArrayList<RankCallback>();
    private ArrayList<Object> extras = new ArrayList<Object>();
    private SparseArray<RankEntry[]> cache = new SparseArray<RankEntry[]>();

    private RankManager() {
    }

    public static RankManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new RankManager();
            }
        }
        return instance;
    }

    /**
     * ORs rank type into bit 31, page size from bit 24 up, and game id into the low bits, so each
     * value must fit its slot for keys to stay distinct. For example, gameId 5, pageSize 10 and
     * rankType 1 give 0x80000000 | 0x0A000000 | 5 = 0x8A000005, which is a negative int.
     */
    static final int makeKey(int gameId, int pageSize, int rankType) {
        return ((rankType << 31) | (pageSize << 24 | gameId));
    }

    public final void requestTopRank(final Context context, final int gameId, RankCallback callback, int rankType, int rankDay) {
        synchronized (lock) {
            // Each callback is stored at most once and stays registered until removeListener is
            // called.
            if (listeners != null && !listeners.contains(callback)) {
                listeners.add(callback);
            }
        }
        // The cache is consulted only within 10000 ms of lastFetchTime. Even then, only a non-null
        // callback with a non-null cached array returns early; every other case falls through to
        // the network request.
        if (SystemClock.uptimeMillis() - lastFetchTime < 10000) {
            RankEntry[] ranks = rankCache.get(makeKey(gameId, rankType, rankDay));
            if (callback != null && ranks != null) {
                callback.onRankResult(ranks, true, true);
                return;
            }
        }

        final BnetUserManager bnetUser = BnetUserManager.loadCachedAccount();
        if (bnetUser.isLogin()) {
            UrlRequest request = new UrlRequest("getdayrank.do");
            request.isParamRequireEncrypt = false;
            request.buildRequestParams2Json = false;
            request.put("gameid", String.valueOf(gameId));
            request.put("userid", String.valueOf(bnetUser.getLoginUserId()));
            request.put("token", bnetUser.getLoginUserToken());
            request.put("len", rankType);
            request.put("yda", rankDay);

            final KORequestWorker<RankEntry[]> worker = new KORequestWorker<RankEntry[]>();
            worker.isResponseEncrypted = false;
            // The worker parses the response as RankEntry[]. gameId, rankType and rankDay are
            // handed to TopRankCallback along with the request.
            worker.doRequest(context, request, RankEntry[].class, 1, new TopRankCallback(RankManager.this, gameId, rankType,
                rankDay));
        }
    }

    public final void removeListener(RankCallback callback) {
        synchronized (lock) {
            listeners.remove(callback);
        }
    }
}
