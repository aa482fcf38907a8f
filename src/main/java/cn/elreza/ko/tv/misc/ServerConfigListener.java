/*
 * Continues the launch once server configs arrive. On success with a live context, it starts the
 * hardware-info request, the background request while a launch is flagged, and ServerConfigTask on
 * the thread pool. A failed result calls reset instead. While the listener is still set, which it
 * is not after that reset, it queues the device report and sends state 1 with errno 0 or -1.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.ServerConfigsManager.OnServerConfigResponseListener;
import cn.elreza.ko.net.ServerConfigsManager.ServerConfig;
import cn.elreza.ko.util.ThreadPoolUtils;

import java.lang.ref.WeakReference;

final class ServerConfigListener implements OnServerConfigResponseListener {

    /**
     * Held weakly so a pending config request does not keep the context alive; if the context has
     * been collected, the success steps are skipped.
     */
    WeakReference<Context> contextRef;

    public ServerConfigListener(Context ctx) {
        contextRef = new WeakReference<Context>(ctx);
    }

    @Override
    public void onFinished(int result) {
        Context context = contextRef.get();
        if (result == 0) {
            if (context != null) {
                final ServerConfig config = ServerConfigsManager.getServerConfigs();
                // 请求硬件信息
                LaunchHelper.reportHardwareInfo(context);

                // 请求启动入口
                if ( LaunchHelper.launched ) {
                    LaunchHelper.requestBackground(context);
                }

                ThreadPoolUtils.getInstance().execute(new ServerConfigTask(this, config));
                if ( LaunchHelper.needsInit ) {
                    LaunchHelper.onReady();
                }
            }
        } else {
            LaunchHelper.reset();
        }
        if ( LaunchHelper.listener != null ) {
            // 上报设备相关信息
            LaunchHelper.reportDeviceInfoAsync(context);
            int errCode = result == 0 ? 0 : -1;
            String errTip = errCode == -1 ? context.getString(R.string.ko_network_connect_fail) : "";
            LaunchHelper.listener.onUpdate(1, errCode, 0, errTip);
        }
    }

}
