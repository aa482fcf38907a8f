/*
 * Mirrors the download and unzip of a game type's runtime library onto the detail activity. Every
 * callback is ignored while the activity is finishing or when the event's game type differs from
 * the activity's gameType. Progress, completion and stage events also need tvProgress to be
 * visible, so they only update a progress display that is already showing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceListener;
import cn.elreza.ko.util.ApkUtils;

final class SoDownloadListener implements ResourceListener {
    final NewGameDetailActivity activity;

    private SoDownloadListener(NewGameDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The ignored byte only selects this package-visible constructor, which forwards to the
     * private one.
     */
    SoDownloadListener(NewGameDetailActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onStarted(int gameType) {
        if (!this.activity.isFinishing() && gameType == this.activity.gameType) {
            this.activity.showDownloadingSo();
        }
    }

    @Override
    public final void onProgressChanged(float speed, int gameType) {
        if (!this.activity.isFinishing() && gameType == this.activity.gameType && this.activity.tvProgress.getVisibility() == View.VISIBLE) {
            // The first argument is passed on as the progress value.
            NewGameDetailActivity.updateProgress(this.activity, speed);
        }
    }

    @Override
    public final void onCompleted(int gameType) {
        if (!this.activity.isFinishing() && gameType == this.activity.gameType && this.activity.tvProgress.getVisibility() == View.VISIBLE) {
            // Completion forces the display to 100 whatever the last progress value was.
            NewGameDetailActivity.updateProgress(this.activity, 100.0f);
            NewGameDetailActivity.reportEvent(this.activity, "SoDownloadFinish");
        }
    }

    @Override
    public final void onSpeedChanged(float speed, int gameType) {
        if (!this.activity.isFinishing() && gameType == this.activity.gameType) {
            if (this.activity.tvProgress.getVisibility() == View.VISIBLE) {
                NewGameDetailActivity.updateProgress(this.activity, speed);
            }
        }
    }

    @Override
    public final void onStageChanged(int gameType) {
        if (!this.activity.isFinishing() && gameType == this.activity.gameType && this.activity.tvProgress.getVisibility() == View.VISIBLE) {
            // Moving to the next stage switches the display from downloading to unzipping.
            this.activity.showUnzippingSo();
        }
    }

    @Override
    public final void onCodeChanged(int gameType) {
        // The start button appears only if the rom is also downloaded. The library download flag
        // is cleared either way.
        if (!this.activity.isFinishing() && gameType == this.activity.gameType) {
            this.activity.updateGameState();
            if (this.activity.romDownloaded) {
                this.activity.showStartGameButton();
            }
            NewGameDetailActivity.clearSoDownloading(this.activity);
        }
    }

    @Override
    public final void onCountChanged(int gameType) {
        if (!this.activity.isFinishing() && gameType == this.activity.gameType) {
            // Only reports the unzip-finished event; no state or button changes here.
            NewGameDetailActivity.reportEvent(this.activity, "SoUnzipFinish");
        }
    }

    @Override
    public final void onErrorOccurred(int errorCode, String errorName, int gameType) {
        // On error the library download/unzip flags are cleared. The button text then names what is still
        // missing: for a downloaded rom, types other than 7 ask for a data update and type 7
        // offers start or install depending on whether the apk exists. Without the rom it offers
        // the download.
        if (!this.activity.isFinishing() && gameType == this.activity.gameType) {
            StringBuilder append = new StringBuilder("onError:").append(errorCode).append(" name ").append(errorName);
            // The click handler starts a new library load only when soDownloading and soUnzipping
            // are both false, so both flags are cleared here before the prompt is set.
            NewGameDetailActivity.clearSoDownloading(this.activity);
            NewGameDetailActivity.clearSoUnzipping(this.activity);
            if (this.activity.romDownloaded) {
                if (this.activity.gameDetail.type.getValue() != 7) {
                    NewGameDetailActivity.showPrompt(this.activity, this.activity.getText(R.string.ko_update_required_data).toString());
                    return;
                } else if (ApkUtils.checkApkExist(this.activity, this.activity.gameDetail.packageName)) {
                    NewGameDetailActivity.showPrompt(this.activity, this.activity.getText(R.string.ko_startgame).toString());
                    return;
                } else {
                    NewGameDetailActivity.showPrompt(this.activity, this.activity.getText(R.string.ko_startinstall).toString());
                    return;
                }
            } else if (this.activity.gameDetail.type.getValue() == 7) {
                NewGameDetailActivity.showPrompt(this.activity, this.activity.getText(R.string.ko_download_game).toString());
                return;
            } else {
                NewGameDetailActivity.showPrompt(this.activity, this.activity.getText(R.string.ko_search_and_download).toString());
                return;
            }
        }
    }
}
