/*
 * Maps system package broadcasts onto KoGameManager status changes. The game is looked up first
 * among current games and then among deleted games, so a reinstall of a deleted game is also
 * tracked. Add and replace map to status 4, and remove maps to -1.
 */
package cn.elreza.ko.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elreza.ko.game.config.GameInfo;

/**
 * 监听APP安装和卸载广播
 *
 *
 */
public final class PackageChangeReceiver extends BroadcastReceiver {

    final KoGameManager gameCenter;

    PackageChangeReceiver(KoGameManager gameCenter) {
        this.gameCenter = gameCenter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String packageName = intent.getData().getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        GameInfo game = gameCenter.getGameByPackage(packageName);
        if (game == null) {
            game = KoGameManager.getDeletedGameByPackage(gameCenter, packageName);
        }
        if (game != null) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                gameCenter.onGameStatusChanged(game, 4);
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                gameCenter.onGameStatusChanged(game, -1);
            }
        }
    }

}
