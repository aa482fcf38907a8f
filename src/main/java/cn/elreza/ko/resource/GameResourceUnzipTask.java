/*
 * Unzips a game's resource archive on a background thread and reports on the UI thread.
 * doInBackground posts RESO_UNZIP for the game, marks it unzipping and unzips into resRootDir with
 * a listener that sets success and forwards progress through postProgress. onPostExecute reads
 * success, not the returned value: on success every listener hears onCountChanged and a
 * LibCopyTask starts with the game's download info, otherwise notifyError(3) is raised.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import cn.elreza.ko.game.config.GameDownloadInfo;
import cn.elreza.ko.util.ZipUtils;

final class GameResourceUnzipTask extends AsyncTask<Void, Float, Boolean> {
    final ResourceManager owner;
    boolean success = false;
    int gameType = 5;
    private Context context;

    /**
     * @param resourceManager
     * @param gameType        要解压资源的游戏类型
     */
    public GameResourceUnzipTask(ResourceManager resourceManager, Context context, int gameType) {
        owner = resourceManager;
        this.context = context;
        this.gameType = gameType;
    }

    /** 供解压监听器更新进度 */
    final void postProgress(float progress) {
        // publishProgress is protected, so the listener reaches onProgressUpdate through this
        // method.
        publishProgress(progress);
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        ResourceManager.logger.r("ResourceUnzipTask, doInBackground ");
        Message msg = new Message();
        msg.what = ResourceManager.RESO_UNZIP;
        msg.arg1 = gameType;
        owner.handler.sendMessage(msg);
        owner.setUnzipping(gameType, true);
        String zipPath = owner.getZipPath(gameType);

        ZipUtils.unzip(zipPath, owner.resRootDir,
                new GameResourceUnzipListener(this));
        return null;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        ResourceManager.logger.r("GameResourceUnzipTask onPostExecute() status = " + success);
        if ( success ) {
            for ( int i = 0; i < owner.listeners.size(); i++ ) {
                owner.listeners.get(i).onCountChanged(gameType);
            }

            GameDownloadInfo info = null;
            if ( owner.gameConfig != null ) {
                // Takes the first configured game whose type value matches; info stays null when
                // gameConfig is null or nothing matches, and LibCopyTask runs either way.
                for ( int i = 0; i < owner.gameConfig.games.length; i++ ) {
                    if ( owner.gameConfig.games[i].gameType.getValue() == gameType ) {
                        info = owner.gameConfig.games[i];
                        break;
                    }
                }
            }
            new LibCopyTask(owner, context, info).execute();
        } else {
            owner.notifyError(3, "unzip resource failed!", gameType);
        }
    }

    @Override
    protected final void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        // Only the first published value is forwarded.
        Float progress = values[0];

        for ( int i = 0; i < owner.listeners.size(); i++ ) {
            owner.listeners.get(i).onSpeedChanged(progress, gameType);
        }
    }

}
