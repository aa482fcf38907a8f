/*
 * Sends two GET requests to getgamestatus.do each time the long timer fires. Both carry the cached
 * account's user id and token and differ only in gameid. Both results are parsed as RoundResult
 * arrays: the first goes to battleInfoCallback and the second to battleStatusCallback.
 */
package cn.elreza.ko.tv.arena.prologue;

import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.bnet.request.ResultWorker;
import cn.elreza.ko.bnet.request.UrlRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;

final class GameStatusRequestRunnable implements Runnable {

    @Override
    public final void run() {
        // 获取对战广播信息
        UrlRequest request = new UrlRequest("getgamestatus.do");
        request.put("userid", BnetUserManager.loadCachedAccount().getLoginUserId());
        request.put("token", BnetUserManager.loadCachedAccount().getLoginUserToken());
        // Only the gameid differs between this request and the one below, and each result goes to
        // its own callback on the fragment.
        request.put("gameid", "100011");
        ResultWorker worker = new ResultWorker<Object>();
        worker.doGetRequest(fragment.getActivity(), request, RoundResult[].class, fragment.battleInfoCallback);

        // 获取战局状态信息
        UrlRequest statusRequest = new UrlRequest("getgamestatus.do");
        statusRequest.put("userid", BnetUserManager.loadCachedAccount().getLoginUserId());
        statusRequest.put("token", BnetUserManager.loadCachedAccount().getLoginUserToken());
        statusRequest.put("gameid", "101923");
        ResultWorker statusWorker = new ResultWorker<Object>();
        statusWorker.doGetRequest(fragment.getActivity(), statusRequest, RoundResult[].class, fragment.battleStatusCallback);
    }

    GameStatusRequestRunnable(BroadcastFragment fragment) {
        this.fragment = fragment;
    }

    private final BroadcastFragment fragment;
}
