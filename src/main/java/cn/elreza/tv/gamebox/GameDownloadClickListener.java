/*
 * Handles a button on a download prompt from the game details screen. While native libraries
 * download, a click for the pending game or a cached game only clears its cache entry and redraws
 * the libs button, possibly pausing the libs download, and leaves the dialog open. Otherwise it
 * closes the dialog and cancels a pending download of the shown game. It then reports a
 * download-click event built from the category and click source stored for the game.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.support.prefs.PrefKeys;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.tv.analytics.UserEvents;

import java.util.Iterator;

final class GameDownloadClickListener implements View.OnClickListener {
    final GameDetailsActivity activity;
    final PromptDialog dialog;
    final GameInfo game;

    GameDownloadClickListener(GameDetailsActivity gameDetailsActivity, PromptDialog promptDialog, GameInfo gameInfo) {
        this.activity = gameDetailsActivity;
        this.dialog = promptDialog;
        this.game = gameInfo;
    }

    @Override
    public final void onClick(View view) {
        // Each branch inside this block returns before dismiss, so the dialog stays open whenever
        // one of them handles the click.
        if (NativeLibsManager.getInstance().downloading) {
            if (this.activity.pendingGameId == this.activity.game.id) {
                KoCoreApplicationImpl app = (KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance();
                app.gameCache.remove(Integer.valueOf(this.activity.game.id));
                // For an actionable game the libs download itself is paused by its URL. The
                // manager's downloading flag is then cleared and the button redrawn.
                if (GameDetailsActivity.isActionable(this.activity.game)) {
                    NativeLibsManager libsManager = NativeLibsManager.getInstance();
                    // Without libsInfo there is no URL to pause, but the downloading flag is still
                    // cleared below.
                    if (libsManager.libsInfo != null) {
                        String url = libsManager.libsInfo.downloadUrl;
                        if (TextUtils.isEmpty(url)) {
                            NativeLibsManager.logger.e("download libs url isEmpty");
                        }
                        DownloadManager.getInstance().pauseTask(url);
                    }
                    libsManager.downloading = false;
                    this.activity.updateNativeLibsButton();
                    return;
                }
                Iterator<Integer> iterator = app.gameCache.keySet().iterator();
                if (iterator.hasNext()) {
                    iterator.next().intValue();
                }
                this.activity.updateNativeLibsButton();
                return;
            } else if (GameDetailsActivity.isCached(this.activity.game.id)) {
                ((KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance()).gameCache.remove(Integer.valueOf(this.activity.game.id));
                this.activity.updateNativeLibsButton();
                return;
            }
        }
        // Reached when the libs are not downloading, or when the shown game is neither pending nor
        // cached.
        this.dialog.dismiss();
        // Only the game pending download leaves the cache and is cancelled here. Its progress
        // display is then redrawn from activity.game.
        if (this.activity.pendingGameId == this.activity.game.id) {
            ((KoCoreApplicationImpl) KoCoreApplicationImpl.getInstance()).gameCache.remove(Integer.valueOf(this.activity.game.id));
            KoGameManager.cancelDownload(this.activity.game);
            this.activity.refreshProgress(this.activity.game);
        }
        // Both values are stored per game under a key prefix plus the id, so id 37 reads
        // downloadGameCateIdKey + "37". Missing entries give category 0 and click source 2.
        int value = SharedPreferenceUtils.getInt(this.activity, PrefKeys.downloadGameCateIdKey.concat(String.valueOf(this.game.id)), 0);
        int clickFrom = SharedPreferenceUtils.getInt(this.activity, PrefKeys.downloadGameClickFromKey.concat(String.valueOf(this.game.id)), 2);
        // The report describes this.game, the game passed in with the dialog, while the checks
        // above use activity.game. The time parameter carries downloadedBytes.
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setEventId(UserEvents.getEventName(9));
        reportEvent.addParam("post", "game_downclick");
        reportEvent.putParam("gameid", String.valueOf(this.game.id));
        reportEvent.putParam("type", "5");
        reportEvent.putParam("cate", String.valueOf(value));
        reportEvent.addParam("time", String.valueOf(this.game.downloadedBytes));
        reportEvent.addParam("ref", String.valueOf(clickFrom));
        StatReporter.report(this.activity.getApplicationContext(), reportEvent);
    }
}
