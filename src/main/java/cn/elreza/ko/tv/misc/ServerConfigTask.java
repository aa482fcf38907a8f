/*
 * Runs on the thread pool after server configs load. It initialises KoGameManager, then
 * initialises its reporter only while the listener's weakly held context is still alive.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.net.ServerConfigsManager.ServerConfig;

final class ServerConfigTask implements Runnable {

    final ServerConfigListener parent;
    final ServerConfig config;

    ServerConfigTask(ServerConfigListener parent, ServerConfig config) {
        this.parent = parent;
        this.config = config;
    }

    @Override
    public final void run() {
        // 初始化KoGameManager
        KoGameManager.getInstance();
        String apiHost = config.apiHost;
        KoGameManager.init();

        // 初始化上报.
        if (parent.contextRef.get() != null) {
            KoGameManager.getInstance();
            parent.contextRef.get();
            KoGameManager.initReporter();
        }
    }

}
