/*
 * Handles the detail screen's main game button. It refreshes the activity's state flags, then
 * picks one action: pause or resume a download already in progress, install or launch a type 7
 * game, start its download, or, for other types, open the download page, fetch the runtime
 * library, unzip a type 6 archive, or open the resource loader. The download flags it reads are
 * kept current by the download and library listeners.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;

final class GameButtonClickListener implements View.OnClickListener {
    final NewGameDetailActivity activity;

    private GameButtonClickListener(NewGameDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The ignored byte only gives this package-visible constructor a distinct signature; it
     * forwards to the private one.
     */
    GameButtonClickListener(NewGameDetailActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        // Without a network no action is taken and only a toast is shown.
        if (!NetWorkManager.getInstance().hasNetwork()) {
            ToastUtils.showToast(this.activity, R.string.ko_network_not_available);
            return;
        }
        // Refreshes romDownloaded, soDownloaded and the other flags before they are read below, so
        // the choice matches the files as they are now.
        this.activity.updateGameState();
        GameInfo game = KoGameManager.getInstance().getGame(this.activity.gameId);
        // A game the manager does not know yet is built from the detail data, and its file path
        // comes from the rom path for the detail's type; such a game skips the pause and resume
        // checks.
        if (game == null) {
            game = this.activity.gameDetail.toGameModel();
            game.filePath = RomPathManager.getInstance(this.activity).getRomsPath(this.activity, this.activity.gameDetail.type.getValue());
        } else {
            // Status 0 or 1 is treated as an active download and 7 as a paused one; both paths
            // return here, so a click on a running download never reaches the launch or install
            // logic.
            if (game.status == 0 || game.status == 1) {
                KoGameManager.getInstance();
                KoGameManager.pauseDownload(game);
                NewGameDetailActivity.reportEvent(this.activity, "PauseDownloadInDetail");
                return;
            } else if (game.status == 7) { //resume
                KoGameManager.getInstance();
                KoGameManager.resumeDownload(game);
                NewGameDetailActivity.reportEvent(this.activity, "ResumeDownloadInDetail");
                return;
            }
        }
        // Type 7, once downloaded, installs an apk whose status is not yet 4/5 and otherwise
        // launches the game. Otherwise it starts the download and marks it in progress.
        if (this.activity.gameDetail.type.getValue() == 7) {
            if (this.activity.romDownloaded) {
                if (!game.isPlugin && !NewGameDetailActivity.isLaunchable(this.activity)) {
                    GameLauncher.installGame((Activity) this.activity, game);
                } else {
                    NewGameDetailActivity.launchGame(this.activity, game, false);
                }
            } else {
                KoGameManager.getInstance().downloadGame(game);
                this.activity.romDownloading = true;
                this.activity.showWaitingDownloadProgress();
                StatReporter.reportEvent(this.activity, "GameDetailButtonClick", "", "" + this.activity.gameId, "", "", null);
            }
        } else if (!this.activity.romDownloading) {
            if (!this.activity.romDownloaded) {
                NewGameDetailActivity.openDownloadWeb(this.activity);
                StatReporter.reportEvent(this.activity, "GameDetailButtonClick", "", "" + this.activity.gameId, "", "", null);
            } else if (!this.activity.soDownloaded) {
                // A library load starts only when neither a download nor an unzip of it is under
                // way; the state is then refreshed so the buttons show the load.
                if (!this.activity.soDownloading && !this.activity.soUnzipping) {
                    ResourceManager.getInstance().loadResources(this.activity, this.activity.gameDetail.type.getValue());
                    this.activity.updateGameState();
                    this.activity.showGameStateButtons();
                    NewGameDetailActivity.reportEvent(this.activity, "SoDownloadStart");
                } else if (!this.activity.soDownloading && this.activity.romDownloading) {
                    // nothing to do
                }
            } else if (game.type == 6) {
                // For type 6, status 4 or 5 opens the resource loader; any other status unzips the
                // archive at localFilePath/downloadFileName if it exists and returns without
                // opening anything.
                if (!(game.status == 4 || game.status == 5)) {
                    String romPath = game.getLocalFilePath() + File.separator + game.getDownloadFileName();
                    if (new File(romPath).exists()) {
                        KoGameManager.getInstance().unzipGameFile(game);
                    }
                    return;
                }
                NewGameDetailActivity.openPspResLoad(this.activity);
            } else {
                NewGameDetailActivity.openLobbyResLoad(this.activity);
            }
        }
    }
}
