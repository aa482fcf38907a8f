/*
 * Reacts to package broadcasts only for apps the KoGameManager singleton already knows as games,
 * and ignores all other packages. An install or replace sets the game to status 4. A removal that
 * is not part of an update deletes the game's stored file, built as filePath plus separator plus
 * fileName, and then removes the game from the manager.
 */
package cn.elreza.ko.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;

import java.io.File;

/**
 * 监听APP安装和卸载广播
 *
 */
public class AppStatusBroadcastReceiver extends BroadcastReceiver {

    private static final Logger logger = Logger.getLogger(AppStatusBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {

        // The package name is the scheme-specific part of the intent's data URI; a blank name ends
        // handling early.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        GameInfo game = KoGameManager.getInstance().getGameByPackage(packageName);
        if (game != null) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                logger.d("add game:" + game.id + ", " + game.getPackageName());
                KoGameManager.getInstance().setGameStatus(game, 4);
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                logger.d("remove game:" + game.id + ", " + game.getPackageName());
                File file = new File(new StringBuffer(game.filePath).append(File.separator).append(game.fileName).toString());
                if(file.exists()){
                    file.delete();
                }
                KoGameManager.getInstance().deleteGame(game);
            }
        }
    }

}
