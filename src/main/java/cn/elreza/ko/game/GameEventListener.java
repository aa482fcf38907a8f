/*
 * Callback contract through which game lifecycle events are reported: games added, status and
 * state changes, errors, progress, and each stage from downloading to deletion.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;

public interface GameEventListener {

    void onGameAdded(GameInfo game);

    void onGameStatusChanged(GameInfo game, int status);

    void onGameError(GameInfo game, int errorCode, String msg);

    /**
     * Unlike the other callbacks, progress is identified by game id, with byte totals and a
     * free-text message.
     */
    void updateDownloadProgress(int gameId, int status, long total, long progress, String message);

    //游戏状态更新
    void onGameStateChanged(GameInfo game, DownloadProgress progress);

    //文件信息改变
    void onGameFileChanged(GameInfo game, String filePath);

    //游戏下载中
    void onGameDownloading(GameInfo game);

    //游戏已下载
    void onGameDownloaded(GameInfo game);

    //游戏已安装
    void onGameInstalled(GameInfo game);

    //游戏已卸载
    void onGameUninstalled(GameInfo game);

    //游戏已解压
    void onGameUnzipped(GameInfo game);

    //游戏已删除
    void onGameDeleted(GameInfo game);

    //游戏已就绪
    void onGameReady(GameInfo game);

    //游戏已移入回收站
    default void onGameRecycled(GameInfo game) {
    }
}
