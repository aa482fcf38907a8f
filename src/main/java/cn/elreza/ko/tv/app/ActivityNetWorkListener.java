/*
 * Forwards network-change events to an activity held only through a weak reference, so the
 * listener does not keep it alive. Events that arrive after the activity is collected or finishing
 * are dropped.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.ko.net.NetWorkManager;

import java.lang.ref.WeakReference;

final class ActivityNetWorkListener implements NetWorkManager.INetWorkChangeListener {
    private WeakReference<KoCoreBaseActivity> activityRef;

    public ActivityNetWorkListener(KoCoreBaseActivity activity) {
        activityRef = new WeakReference<KoCoreBaseActivity>(activity);
    }

    @Override
    public final void onNetWorkChanged(int evt) {
        final KoCoreBaseActivity activity = activityRef.get();

        if (activity != null && !activity.isFinishing()) {
            final NetWorkManager netWorkManager = NetWorkManager.getInstance();
            // The event code is ignored; the activity receives the current connectivity as queried
            // from the manager singleton.
            activity.onNetworkChanged(netWorkManager.hasNetwork());
        }
    }

}
