/*
 * Receives the battle info request result for a BroadcastFragment held through a weak reference. A
 * non-null result replaces the fragment's battleInfos, resets the card index, sets the broadcast
 * type to 2 and starts the short refresh timer if it is not running. The remaining callbacks only
 * pass through to the base class.
 */
package cn.elreza.ko.tv.arena.prologue;

import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import java.lang.ref.WeakReference;

final class BattleInfoCallback extends SimpleRequestCallback {

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponseSucceed(Object result) {
        Response<RoundResult[]> response = (Response<RoundResult[]>) result;
        BroadcastFragment.logger.i("BattleInfoRequestCallback onResponseSucceed() " + response.dataJson);
        BroadcastFragment fragment = activityRef.get();
        RoundResult[] data = (RoundResult[]) response.data;
        // If the fragment has been collected or data is null, the fragment stays as it was. An
        // empty array is still stored.
        if (fragment == null || data == null) {
            return;
        }
        fragment.battleInfos = data;

        fragment.battleInfoIndex = 0;
        // Type 2 sends the next refresh into the card case of BroadcastRefreshRunnable, which
        // shows an entry from battleInfos.
        fragment.broadcastType = 2;
        if (fragment.shortTimer != null && !fragment.shortTimer.running) {
            fragment.shortTimer.start();
        }
    }

    @Override
    public final void afterResponseEnd() {
        super.afterResponseEnd();
    }

    @Override
    public final void beforeRequestStart() {
        super.beforeRequestStart();
    }

    @Override
    public final void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public final void onRequestCancelled() {
        super.onRequestCancelled();
    }

    @Override
    public final void onRequestError(int errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
    }

    @Override
    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
    }

    public BattleInfoCallback(BroadcastFragment fragment) {
        activityRef = new WeakReference<BroadcastFragment>(fragment);
    }

    private WeakReference<BroadcastFragment> activityRef;
}
