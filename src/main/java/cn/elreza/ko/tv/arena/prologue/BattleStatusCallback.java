/*
 * Receives the battle status request result for a BroadcastFragment held through a weak reference.
 * It works like BattleInfoCallback but fills battleStatuses. A non-null result replaces the array,
 * resets battleStatusIndex, sets the broadcast type to 3 and starts the short refresh timer if it
 * is idle. Request errors are logged before being passed to the base class.
 */
package cn.elreza.ko.tv.arena.prologue;

import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import java.lang.ref.WeakReference;

final class BattleStatusCallback extends SimpleRequestCallback {

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponseSucceed(Object result) {
        Response<RoundResult[]> response = (Response<RoundResult[]>) result;
        BroadcastFragment.logger.i("BattleInfoRequestCallback onResponseSucceed() " + response.dataJson);
        BroadcastFragment.logger.i("BattleInfoRequestCallback " + response.data);
        BroadcastFragment fragment = activityRef.get();
        RoundResult[] data = (RoundResult[]) response.data;
        // Nothing changes if the fragment is gone or data is null. An empty array is still stored,
        // and the refresh runnable then passes over this type.
        if (fragment == null || data == null) {
            return;
        }
        BroadcastFragment.logger.i("BattleInfoRequestCallback " + data.length);
        fragment.battleStatuses = data;

        fragment.battleStatusIndex = 0;
        // Type 3 makes the next refresh show the status view first and then switch back to the
        // battle card.
        fragment.broadcastType = 3;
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
        BroadcastFragment.logger.i("BattleInfoRequestCallback onRequestError() " + errorCode + "msg:" + errorMessage);
        super.onRequestError(errorCode, errorMessage);
    }

    @Override
    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
    }

    public BattleStatusCallback(BroadcastFragment fragment) {
        activityRef = new WeakReference<BroadcastFragment>(fragment);
    }

    private WeakReference<BroadcastFragment> activityRef;
}
