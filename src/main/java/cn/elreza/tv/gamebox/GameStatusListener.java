/*
 * Keeps the game details screen in step with the game manager's events for the game it shows. Most
 * events are ignored unless their id matches activity.game.id. A matching event copies the new
 * state in with copyFrom and usually redraws it with refreshProgress and onConfigEvent. One shared
 * test holds back those redraws for types other than 6, 7 and 8 at status 4 while native libraries
 * are still downloading and not ready. Six callbacks have empty bodies.
 */
package cn.elreza.tv.gamebox;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.util.ToastUtils;

final class GameStatusListener implements GameEventListener {
    final GameDetailsActivity activity;

    GameStatusListener(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void updateDownloadProgress(int gameId, int state, long totalSize, long currentSize, String message) {
        // The looked-up game is read at once, so the manager must know every id reported to this
        // method.
        GameInfo game = KoGameManager.getInstance().getGame(gameId);
        if (this.activity.game.id == game.id) {
            // Long division truncates before the 0.5 is added, so the cast keeps the floor: 999 of
            // 1000 bytes gives 99, and 1000 of 1000 gives 100. A totalSize of 0 throws
            // ArithmeticException.
            int progress = (int) (((100L * currentSize) / totalSize) + 0.5d);
            // For type 8, reaching 100 percent sets the manager's game to status 6 before it is
            // copied into the activity.
            if (progress >= 100 && this.activity.game.type == 8) {
                game.status = 6;
            }
            int type = this.activity.game.type;
            new StringBuilder("onZipStatusChanged game status ").append(game.status).append(" type ").append(this.activity.game.type).append(" ");
            // Types 8, 7 and 6 always pass. Other types pass unless the status is 4, the libs are
            // downloading and checkNativeLibsReady reports not ready. When the test fails, the
            // state is only copied, with no redraw.
            if (type == 8 || type == 7 || type == 6 || game.status != 4 || !NativeLibsManager.getInstance().downloading || NativeLibsManager.getInstance().checkNativeLibsReady(this.activity)) {
                this.activity.copyFrom(game);
                GameDetailsActivity gameDetailsActivity;
                // State 2 shows progress on the download button, 3 turns the progress display off
                // and 4 toasts the message. Every state then redraws the config state.
                switch (state) {
                    case 2:
                        new StringBuilder("updateUnzipProgress current size:").append(currentSize).append("   progress: ").append(progress);
                        this.activity.downloadButton.applyProgress(progress, false);
                        this.activity.downloadButton.setProgressEnable(true);
                        break;
                    case 3:
                        gameDetailsActivity = this.activity;
                        gameDetailsActivity.downloadButton.setProgressEnable(false);
                        break;
                    case 4:
                        gameDetailsActivity = this.activity;
                        ToastUtils.showToast(gameDetailsActivity, message);
                        break;
                    default:
                        break;
                }
                this.activity.onConfigEvent(game);
                return;
            }
            this.activity.copyFrom(game);
        }
    }

    @Override
    public final void onGameAdded(GameInfo gameInfo) {
        int id = gameInfo.id;
        // Added and downloading events are ignored when the game is the one stored as
        // pendingGameId.
        if (this.activity.game.id == id && id != this.activity.pendingGameId) {
            this.activity.copyFrom(gameInfo);
            this.activity.refreshProgress(this.activity.game);
            this.activity.onConfigEvent(this.activity.game);
        }
    }

    @Override
    public final void onGameStatusChanged(GameInfo gameInfo, int status) {
    }

    @Override
    public final void onGameError(GameInfo gameInfo, int errorCode, String message) {
        if (this.activity.game.id == gameInfo.id) {
            // An error for the shown game resets the activity's state through copyFrom(null) and
            // redraws from activity.game.
            this.activity.copyFrom(null);
            this.activity.refreshProgress(this.activity.game);
            this.activity.onConfigEvent(this.activity.game);
        }
    }

    @Override
    public final void onGameStateChanged(GameInfo gameInfo, DownloadProgress downloadProgress) {
        if (this.activity.game.id == gameInfo.id) {
            // A status of 2 is rewritten by type: type 6 keeps 2, 7 becomes 6 and 8 becomes 3. Any
            // other type becomes 4, which is also written to the game table by package name.
            if (gameInfo.status == 2 && gameInfo.type != 6) {
                if (gameInfo.type == 7) {
                    gameInfo.status = 6;
                } else if (gameInfo.type == 8) {
                    gameInfo.status = 3;
                } else {
                    gameInfo.status = 4;
                    GameDatabase2 database = GameDatabase2.getInstance();
                    String packageName = gameInfo.getPackageName();
                    // The database write is skipped without a helper or a package name. An
                    // exception from the update is logged and does not stop the redraw below.
                    if (!(database.dbHelper == null || TextUtils.isEmpty(packageName))) {
                        SQLiteDatabase writableDatabase = database.dbHelper.getWritableDatabase();
                        try {
                            writableDatabase.execSQL("update game set status = ? where packagename = ?", new Object[]{Integer.valueOf(4), packageName});
                        } catch (Exception e) {
                            GameDatabase2.LOG.e("updateGameStatus.error : " + e.getMessage());
                        }
                    }
                }
            }
            int type = this.activity.game.type;
            new StringBuilder("game status ").append(gameInfo.status).append(" type ").append(this.activity.game.type).append(" ");
            // Same redraw test as in updateDownloadProgress, applied after the status rewrite
            // above.
            if (type == 8 || type == 7 || type == 6 || gameInfo.status != 4 || !NativeLibsManager.getInstance().downloading || NativeLibsManager.getInstance().checkNativeLibsReady(this.activity)) {
                this.activity.copyFrom(gameInfo);
                this.activity.refreshProgress(gameInfo);
                this.activity.onConfigEvent(gameInfo);
                return;
            }
            this.activity.copyFrom(gameInfo);
        }
    }

    @Override
    public final void onGameFileChanged(GameInfo gameInfo, String path) {
    }

    @Override
    public final void onGameDownloading(GameInfo gameInfo) {
        int id = gameInfo.id;
        if (this.activity.game.id == id && id != this.activity.pendingGameId) {
            this.activity.copyFrom(gameInfo);
            this.activity.refreshProgress(this.activity.game);
            this.activity.onConfigEvent(this.activity.game);
        }
    }

    @Override
    public final void onGameDownloaded(GameInfo gameInfo) {
    }

    @Override
    public final void onGameInstalled(GameInfo gameInfo) {
    }

    @Override
    public final void onGameUninstalled(GameInfo gameInfo) {
        // A null game clears the activity state, and a non-null one updates it only when the ids
        // match. The screen is redrawn in every case, even for another game's uninstall.
        if (gameInfo != null) {
            if (this.activity.game.id == gameInfo.id) {
                this.activity.copyFrom(gameInfo);
            }
        } else {
            this.activity.copyFrom(null);
        }
        this.activity.refreshProgress(this.activity.game);
        this.activity.onConfigEvent(this.activity.game);
    }

    @Override
    public final void onGameUnzipped(GameInfo gameInfo) {
    }

    @Override
    public final void onGameDeleted(GameInfo gameInfo) {
    }

    @Override
    public final void onGameReady(GameInfo gameInfo) {
    }
}
