/*
 * Maps the option code chosen on a manager row to an action. Codes 1 and 2 go to the activity's
 * showConfirmDialog together with the code. Code 3 opens a detail or lobby loading screen, code 4
 * starts the game, and codes 5 to 7 only show a toast. Code 8 unzips or installs the downloaded
 * file, and any other code does nothing. One instance serves every row of GameListAdapter.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.views.GameOptionListener;
import cn.elreza.ko.util.ApkUtils;

import java.io.File;

final class GameOptionHandler implements GameOptionListener {
    final GameManagerActivity activity;

    GameOptionHandler(GameManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionClick(GameInfo game, int option) {
        switch (option) {
            case 1:
            case 2:
                GameManagerActivity.showConfirmDialog(this.activity, game, option);
                break;

            case 3:
                // With cached detail, checkAvailable chooses between LobbyResLoadActivity and the
                // detail screen. Without cached detail, the game is started directly in mode 3.
                GameImages detail = GameInfoCache.findGameDetail(this.activity.getApplicationContext(), game.id);
                if (detail != null) {
                    this.activity.getApplicationContext();
                    if (GameInfoCache.checkAvailable(game.id, game.type)) {
                        Intent intent = new Intent();
                        intent.setClass(this.activity, LobbyResLoadActivity.class);
                        intent.putExtra("newGameDetail", detail);
                        // The result comes back to the manager activity under request code 123.
                        this.activity.startActivityForResult(intent, 123);
                    } else {
                        NewGameDetailActivity.startFromDetail(this.activity, detail);
                    }
                } else {
                    GameLauncher.startGameInMode(this.activity, game, 3);
                }
                break;
            case 4:
                GameManagerActivity.startGame(this.activity, game);
                break;
            case 5:
                GameManagerActivity.showToast(this.activity, R.string.ko_downloading);
                break;
            case 6:
                GameManagerActivity.showToast(this.activity, R.string.ko_installing);
                break;
            case 7:
                GameManagerActivity.showToast(this.activity, R.string.ko_wait_downloading);
                break;
            case 8:
                // Type 6 games go to unzipGameFile. Other types are installed from filePath joined
                // to fileName with the platform separator, so dir and g.apk give dir/g.apk.
                if (game.type == 6) {
                    KoGameManager.getInstance().unzipGameFile(game);
                } else {
                    String path = (new StringBuffer(game.filePath)).append(File.separator).append(game.fileName).toString();
                    // isPlugin selects installPlugin instead of install for the same path.
                    if (game.isPlugin) {
                        ApkUtils.installPlugin(this.activity.getApplicationContext(), path);
                    } else {
                        ApkUtils.install(this.activity.getApplicationContext(), path);
                    }
                }
                break;
            default:
                break;
        }

    }
}
