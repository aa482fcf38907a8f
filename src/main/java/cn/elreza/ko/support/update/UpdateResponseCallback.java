/*
 * Turns the update-check request outcome into UpdateChecker broadcasts. Cancellation, request
 * errors and failure responses all become broadcastCheckFail. A successful response is saved, with
 * the next-check time moved forward, and broadcast as a new version only when its version code is
 * greater than the installed one. Anything else is broadcast as no update. The checker is held
 * weakly, and the success path does nothing if the checker or its context is gone.
 */
package cn.elreza.ko.support.update;

import android.content.Context;

import cn.elreza.ko.net.KOResponseCallback;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.util.AppUtils;

import java.lang.ref.WeakReference;

/**
 * 检测更新回调
 * 
 */

final class UpdateResponseCallback implements KOResponseCallback<Response<UpdateInfo>> {

    /**
     * A weak reference, so a pending request does not keep the checker reachable on its own.
     */
    private WeakReference<UpdateChecker> checkerRef;

    public UpdateResponseCallback(UpdateChecker checker) {
        checkerRef = new WeakReference<UpdateChecker>(checker);
    }

    @Override
    public final void afterResponseEnd() {
    }

    @Override
    public final void beforeRequestStart() {
    }

    @Override
    public final void onLoading(long total, long current) {
    }

    @Override
    public final void onRequestCancelled() {
        UpdateChecker checker = checkerRef.get();
        // Cancellation is reported as a check failure with a fixed message.
        checker.broadcastCheckFail("Http Request Canceled");
    }

    @Override
    public final void onRequestError(int errorCode, String errorMsg) {
        UpdateChecker checker = checkerRef.get();
        checker.broadcastCheckFail(errorMsg);
    }

    @Override
    public final void onResponseFailure(Response<UpdateInfo> errorData) {
        UpdateChecker checker = checkerRef.get();
        // The failure message comes from the server's error response.
        checker.broadcastCheckFail(errorData.message);
    }

    @Override
    public final void onResponseSucceed(Response<UpdateInfo> data) {
        UpdateChecker checker = checkerRef.get();
        UpdateInfo dto = data.data;
        if (checker != null) {
            Context context = checker.contextRef.get();
            new StringBuilder("UpgradeResponse: ").append(data.rawJson);
            if (context != null) {
                if (dto != null) {
                    if (dto.versionCode.getValue() > AppUtils.getVersionCode(context)) {
                        // Only a newer response is saved and advances the next-check time;
                        // otherwise nothing is stored, so the next checkUpdate asks the server
                        // again.
                        checker.saveResponse(dto, true);
                        checker.broadcastCheckSuccess(true, dto);
                    } else {
                        checker.broadcastCheckSuccess(false, null);
                    }
                } else {
                    checker.broadcastCheckSuccess(false, null);
                }
            }
        }
    }
}
