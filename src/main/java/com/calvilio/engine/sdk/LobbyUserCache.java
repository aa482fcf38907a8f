/*
 * Cache of lobby users that adds battle details fetched in batches from the user center. saveUser
 * stores or merges a user's simple part in the shared cache. When no detail is attached yet, it
 * asks queryDetails for one through the default callback. queryDetails sends the ids and attaches
 * each returned detail to the user already cached under that id. It then passes that user to the
 * callback, and the default callback writes the user back into the cache.
 */
package com.calvilio.engine.sdk;

import android.app.Application;
import android.content.Context;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.engine.sdk.bean.CalviLioLobbyUserDetail;
import com.calvilio.user.sdk.CalviLioUserCenter;
import com.calvilio.user.sdk.bean.CalviLioBattleDetail;

import java.util.List;
import java.util.Locale;

import org.android.util.common.LOG;

public class LobbyUserCache extends UserDetailCache<CalviLioLobbyUserDetail> {
    Context context;
    private int gameId;

    LobbyUserCache(Application context, int gameId) {
        this.context = context;
        this.gameId = gameId;
    }

    @Override
    protected void queryDetails(final LruCache2<CalviLioLobbyUserDetail> callback, int... userID) {
        // queryUserBattleDetails takes an Integer array, so the varargs ints are boxed one by one.
        Integer tmp[] = new Integer[userID.length];
        for (int i = 0; i < tmp.length; i++) {
            tmp[i] = userID[i];
        }
        CalviLioUserCenter.getInstance().queryUserBattleDetails(context, gameId, tmp, new StatusJsonCallback() {
            @Override
            public void onSuccess(String mark, Object data) {
                // Assumes data is a List of CalviLioBattleDetail. Anything else throws
                // ClassCastException.
                @SuppressWarnings("unchecked")
                List<CalviLioBattleDetail> list = (List<CalviLioBattleDetail>) data;
                saveBattleDetails(mark, list);
            }

            private void saveBattleDetails(String mark, List<CalviLioBattleDetail> list) {
                for (int i = 0; i < list.size(); i++) {
                    CalviLioBattleDetail d = list.get(i);
                    LOG.d(String.format(Locale.getDefault(), "%d.用户[%d] %s scoreA(%d) scoreB(%d) scoreC(%d)", i, d.userID, d.userName, d.scoreA, d.scoreB, d.scoreC));
                    // A detail updates only a user who is already cached. Entries for uncached ids
                    // are logged and then dropped.
                    CalviLioLobbyUserDetail methate = cache.get(d.userID);
                    if (methate != null) {
                        methate.detail = d;
                        // Fires once for each matched entry, so a batch of three ids that are all
                        // cached triggers three onSuccess calls.
                        callback.onSuccess(methate);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LOG.d(String.format(Locale.getDefault(), "查询批量用户战绩失败（%d） : %s", code, msg));
                // Passes the failure code and message to the caller's callback unchanged. The
                // default callback ignores them.
                callback.onFail(code, msg);
            }
        });
    }

    public void saveUser(CalviLioLobbyUserDetail mMethate) {
        // A user without a simple part is ignored and never cached.
        if (mMethate == null || mMethate.simple == null) {
            return;
        }
        CalviLioLobbyUserDetail methate = getUser(mMethate.mUserID);
        if (methate == null) {
            cache.put(mMethate.mUserID, mMethate);
            methate = mMethate;
        } else {
            // Keeps the cached object and its detail, replacing only the simple part.
            methate.simple = mMethate.simple;
        }
        if (methate.detail == null) {
            // Runs only while the cached user still has no detail, so saving the same user again
            // after the fetch does not query again.
            queryDetails(callback, mMethate.mUserID);
        }
    }
}
