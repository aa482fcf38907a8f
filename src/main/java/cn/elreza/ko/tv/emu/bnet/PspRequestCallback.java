/*
 * Passes a successful response's data, as a RoomListResult, to the PSP activity's static
 * onOnlineListResult, provided the weakly referenced activity is alive and not finishing.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.RoomListResult;

import java.lang.ref.WeakReference;

final class PspRequestCallback extends SimpleRequestCallback {
    final PspBNetActivity activity;
    private WeakReference<PspBNetActivity> activityRef;

    /**
     * The first activity is kept strongly and the second only weakly; only the weakly held one
     * receives results.
     */
    public PspRequestCallback(PspBNetActivity pspBNetActivity, PspBNetActivity callbackActivity) {
        super();
        this.activity = pspBNetActivity;
        this.activityRef = new WeakReference(callbackActivity);
    }

    @Override
    public final void onResponseSucceed(Object obj) {
        // obj must be a Response whose data is a RoomListResult, or one of the casts throws
        // ClassCastException.
        Response response = (Response) obj;
        PspBNetActivity pspBNetActivity = (PspBNetActivity) this.activityRef.get();
        if (pspBNetActivity != null && !pspBNetActivity.isFinishing()) {
            new StringBuilder("onResponseSucceed response:").append(response.dataJson);
            PspBNetActivity.onOnlineListResult(pspBNetActivity, (RoomListResult) response.data);
        }
    }
}
