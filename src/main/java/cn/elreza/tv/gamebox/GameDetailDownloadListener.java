/*
 * Receives download, unzip and install events from the game manager and mirrors them onto the
 * detail activity. Most handlers act only when the event's game id matches the activity's gameId;
 * they set romDownloading, waitingRomUnzip and the rom-downloaded mark, push progress percentages,
 * and call updateGameState followed by showGameStateButtons so the buttons match the new flags.
 * The log text built in each handler is kept in a local and never written anywhere.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;

final class GameDetailDownloadListener implements GameEventListener {
    final NewGameDetailActivity activity;

    private GameDetailDownloadListener(NewGameDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The ignored byte only selects this package-visible constructor, which forwards to the
     * private one.
     */
    GameDetailDownloadListener(NewGameDetailActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onGameFileChanged(GameInfo game, String path) {
        StringBuilder append = new StringBuilder("onGameInstallFailed :").append(game.id);
    }

    @Override
    public final void onGameError(GameInfo game, int error, String message) {
        StringBuilder append = new StringBuilder("onAddDownloadGameFailed :").append(game.id);
        // Only errors for the game shown here reset the button prompt and clear romDownloading;
        // the prompt wording depends on whether the game is type 7.
        if (game.id == this.activity.gameId) {
            if (game.type == 7) {
                NewGameDetailActivity.showPrompt(this.activity, this.activity.getText(R.string.ko_download_game).toString());
            } else {
                NewGameDetailActivity.showPrompt(this.activity, this.activity.getText(R.string.ko_search_and_download).toString());
            }
            this.activity.romDownloading = false;
        }
    }

    /**
     * A download failed with this error code (the game is then paused): the screen offers to go on.
     */
    @Override
    public final void onGameStatusChanged(GameInfo game, int status) {
        // The flag is cleared only for this screen's game, but the continue option below is shown
        // for a status change on any game.
        if (game.id == this.activity.gameId) {
            this.activity.romDownloading = false;
        }
        onGameDownloadFailed(game, status);
    }

    public final void onGameDownloadFailed(GameInfo game, int error) {
        StringBuilder append = new StringBuilder("onGameDownloadFailed :").append(game.id);
        this.activity.showDownloadContinue();
    }

    /**
     * Shows the waiting state for any added game, whether or not it is the one on this screen.
     */
    @Override
    public final void onGameAdded(GameInfo game) {
        StringBuilder append = new StringBuilder("onAddDownloadGameSuccess :").append(game.id);
        this.activity.showWaitingDownloadProgress();
    }

    @Override
    public final void onGameDeleted(GameInfo game) {
        StringBuilder append = new StringBuilder("onGameDeleted :").append(game.id);
        if (game.id == this.activity.gameId) {
            this.activity.updateGameState();
            this.activity.showGameStateButtons();
        }
    }

    @Override
    public final void onGameDownloading(GameInfo game) {
        StringBuilder append = new StringBuilder("onGameDownloadWaiting :").append(game.id);
        if (game.id == this.activity.gameId) {
            this.activity.showWaitingDownloadProgress();
        }
    }

    @Override
    public final void onGameDownloaded(GameInfo game) {
        if (game != null) {
            StringBuilder append = new StringBuilder("onGameDownloadFinished :").append(game.id);
            // Marks the rom as present before refreshing, so updateGameState and the buttons see
            // the finished download.
            if (this.activity.gameId == game.id) {
                this.activity.romDownloading = false;
                NewGameDetailActivity.markRomDownloaded(this.activity);
                this.activity.updateGameState();
                this.activity.showGameStateButtons();
            }
        }
    }

    @Override
    public final void onGameStateChanged(GameInfo game, DownloadProgress progress) {
        StringBuilder append = new StringBuilder("onGameDownloadStatusChanged :").append(game.id).append(" status :").append(progress.status);
        // Only status 0 or 1 for this game counts as downloading; as an example, 250 of 1000 bytes
        // finished gives 25.0, and a length of 0 gives 0 instead of dividing.
        if (game.id == this.activity.gameId && progress != null && (progress.status == 0 || progress.status == 1)) {
            this.activity.romDownloading = true;
            long completed = progress.finished;
            NewGameDetailActivity.updateProgress(this.activity, progress.length == 0 ? 0.0f : ((float) completed) * 100.0f / ((float) progress.length));
        }
    }

    @Override
    public final void onGameReady(GameInfo game) {
        StringBuilder append = new StringBuilder("onGameUninstalled :").append(game.id);
    }

    /**
     * The continue option is shown for an event on any game, not only this screen's game.
     */
    @Override
    public final void onGameInstalled(GameInfo game) {
        StringBuilder append = new StringBuilder("onGameDownloadPaused :").append(game.id);
        this.activity.showDownloadContinue();
    }

    @Override
    public final void onGameUninstalled(GameInfo game) {
        StringBuilder append = new StringBuilder("onGameDownloadCanceled :").append(game.id);
    }

    @Override
    public final void onGameUnzipped(GameInfo game) {
        StringBuilder append = new StringBuilder("onGameInstallSuccess :").append(game.id);
        // After an unzip the rom counts as downloaded; with the library already present the start
        // button is shown and a game state task is posted, otherwise the normal state refresh
        // runs.
        if (game.id == this.activity.gameId) {
            NewGameDetailActivity.markRomDownloaded(this.activity);
            this.activity.romDownloading = false;
            append = new StringBuilder("toFinishState  --- STATUS_READY() mIsSoDownLoaded :").append(this.activity.soDownloaded);
            if (this.activity.soDownloaded) {
                this.activity.showStartGameButton();
                NewGameDetailActivity.postGameStateTask(this.activity, game);
                return;
            }
            this.activity.updateGameState();
            this.activity.showGameStateButtons();
        }
    }

    @Override
    public final void updateDownloadProgress(int gameId, int zipStatus, long totalBytes, long processBytes, String message) {
        StringBuilder append = new StringBuilder("gameid:").append(gameId).append(" zipStatus:").append(zipStatus).append(" totalbytes:").append(totalBytes).append(" processbytes:").append(processBytes).append(" Message:").append(message);
        if (gameId == this.activity.gameId) {
            // As an example, 300 of 1200 bytes gives 25.0.
            float count = (((float) processBytes) * 100.0f) / ((float) totalBytes);
            // When processed bytes equal the total, the unzip is over: the waiting flag is cleared
            // and the buttons are refreshed instead of showing a final percentage.
            if (totalBytes == processBytes) {
                this.activity.waitingRomUnzip = false;
                this.activity.updateGameState();
                this.activity.showGameStateButtons();
                return;
            }
            this.activity.waitingRomUnzip = true;
            NewGameDetailActivity.updateProgress(this.activity, count);
        }
    }
}
