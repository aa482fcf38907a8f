/*
 * Handles a click that deletes, or cancels the download of, one game in the manager activity. When
 * confirmed is true, the game's download is cancelled and reported first. Then, unless the
 * existing exemption applies, a delete is reported. Type 7 games are uninstalled as a plugin or an
 * APK, and other games are deleted through the game manager and removed from gameList. Finally the
 * adapter is rebuilt, and an empty list hands focus to the go-home button.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.util.ApkUtils;

final class GameDeleteClickListener implements View.OnClickListener {
    final GameManagerActivity activity;
    final boolean confirmed;
    final GameInfo game;

    GameDeleteClickListener(GameManagerActivity activity, boolean confirmed, GameInfo game) {
        this.activity = activity;
        this.confirmed = confirmed;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // refresh stays true for normal deletes and is overwritten only in the exempt branch. That
        // branch needs confirmed to be true, and confirmed true already set cancelled to true, so
        // refresh stays true there as well.
        boolean refresh = true;
        boolean cancelled;
        if (this.confirmed) {
            KoGameManager.getInstance(); KoGameManager.cancelDownload(this.game);
            GameManagerActivity.reportCancelDownload(this.activity, this.game);
            cancelled = true;
        } else {
            cancelled = false;
        }
        // Type 7 games that are still installed as app or plugin are left alone once confirmed
        if (!(this.game.type == 7 && this.confirmed && (ApkUtils.isInstalled(this.activity.getApplicationContext(), this.game.getPackageName()) || ApkUtils.isPluginInstalled(this.activity.getApplicationContext(), this.game.getPackageName())))) {
            StatReporter.report(this.activity, "tv_Game_Manage_Delete_Game", "", this.game.id + "", "", "", null);
            if (this.game.type == 7) {
                if (this.game.isPlugin) {
                    ApkUtils.uninstallPlugin(this.activity.getApplicationContext(), this.game.getPackageName());
                } else {
                    ApkUtils.uninstallApk(this.activity.getApplicationContext(), this.game.getPackageName());
                }
                // For type 7 games this return skips both the removal from gameList and the
                // adapter rebuild, so their row stays until another refresh.
                return;
            }
            KoGameManager.getInstance().deleteGame(this.game);
            // The game is removed from the shared list before the adapter below is built over that
            // same list.
            this.activity.gameList.remove(this.game);
        } else {
            refresh = cancelled;
        }
        if (refresh) {
            // A new adapter is set instead of notifying the old one, which also resets
            // selectedPosition to 0.
            this.activity.gameAdapter = new GameListAdapter(this.activity, this.activity, this.activity.gameList);
            this.activity.gameListView.setAdapter(this.activity.gameAdapter);
            // With no games left, the list is hidden and focus moves to the go-home button, so the
            // remote still has a target.
            if (this.activity.gameList.size() <= 0) {
                this.activity.emptyContainer.setVisibility(View.VISIBLE);
                this.activity.gameListView.setVisibility(View.GONE);
                this.activity.emptyGoHomeButton.requestFocus();
            }
        }
    }
}
