package cn.elreza.ko.tv.app;

import android.app.Application;

import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.StatReporter;

/**
 * Answer of the application's server-config request: on success the image and stat servers and
 * the user service are pointed at the received hosts.
 */
final class ServerConfigCallback implements ServerConfigsManager.OnServerConfigResponseListener {

    final KoCoreApplicationImpl app;
    final Application application;

    ServerConfigCallback(KoCoreApplicationImpl app, Application application) {
        this.app = app;
        this.application = application;
    }

    @Override
    public final void onFinished(int status) {
        KoCoreApplicationImpl.logger.d("server configs: " + status);
        if (status == 0) {
            ServerConfigsManager.ServerConfig config = ServerConfigsManager.getServerConfigs();
            KoCoreApplicationImpl.configImagePrefix(config.resourceServer, null);
            StatReporter.configServer(config.openStatServer, "");
            KoCoreApplicationImpl.initBnet(config, application);
            KoCoreApplicationImpl.initialized = true;
            app.initDone = true;
        }
    }
}
