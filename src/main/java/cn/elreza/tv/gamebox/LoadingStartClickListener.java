/*
 * Start-button click for the library download screen. When no download is running, it needs a good
 * network. Without one it shows a toast and stays on the screen. With one it hides the fail state
 * and starts the download for the application's app id. If a download is already running, the
 * click closes the screen.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.emulator.setup.NativeLibsManager;

final class LoadingStartClickListener implements View.OnClickListener {
    final LoadingLibsProgressActivity activity;

    LoadingStartClickListener(LoadingLibsProgressActivity loadingLibsProgressActivity) {
        this.activity = loadingLibsProgressActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!NativeLibsManager.getInstance().downloading) {
            if (!NetWorkManager.getInstance().isNetworkGood()) {
                ToastUtils.showToast(this.activity, R.string.ko_network_not_available);
                return;
            }
            // The fail state is hidden before startDownload, so a retry after an error begins
            // without the fail view showing.
            this.activity.showFailState(false);
            NativeLibsManager.getInstance().startDownload(this.activity, KoCoreApplicationImpl.getInstance().getAppId());
            return;
        }
        this.activity.finish();
    }
}
