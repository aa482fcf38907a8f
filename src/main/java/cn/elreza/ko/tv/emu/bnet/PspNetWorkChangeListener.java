/*
 * On any network change, whatever its type argument, passes NetWorkManager's current hasNetwork
 * result to the activity's static onNetworkChanged. The call is skipped when the weakly held
 * activity is gone or finishing.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.net.NetWorkManager;

import java.lang.ref.WeakReference;

final class PspNetWorkChangeListener implements NetWorkManager.INetWorkChangeListener {
    private WeakReference<PspBNetActivity> activityRef;

    public PspNetWorkChangeListener(PspBNetActivity pspBNetActivity) {
        this.activityRef = new WeakReference(pspBNetActivity);
    }

    @Override
    public final void onNetWorkChanged(int type) {
        PspBNetActivity pspBNetActivity = (PspBNetActivity) this.activityRef.get();
        if (pspBNetActivity != null && !pspBNetActivity.isFinishing()) {
            PspBNetActivity.onNetworkChanged(pspBNetActivity, NetWorkManager.getInstance().hasNetwork());
        }
    }
}
