/*
 * Carries one progress report and delivers it to KoGameManager.onDownloadProgress when run, so it
 * can be posted to a handler's thread. The fourth constructor argument is stored as total and
 * passed after current.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.game.config.GameInfo;

final class GameStatusRunnable implements Runnable {

    private long current;
    private long total;
    private int status;
    private GameInfo game;
    private String message;

    public GameStatusRunnable(GameInfo game, int status, long current, long progress, String message) {
        this.game = game;
        this.total = progress;
        this.status = status;
        this.current = current;
        this.message = message;
    }

    @Override
    public void run() {
        KoGameManager.getInstance().onDownloadProgress(game, status, current, total, message);
    }
}
