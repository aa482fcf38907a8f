/*
 * Receives game events and keeps the manager activity's list in step with them. Progress events
 * update the matching visible row in place. Added, state-changed, downloading and downloaded
 * events refresh that game's row through refreshVisibleItems. Download failures, install failures,
 * cancels, installs and uninstalls rebuild the list through refreshGameList. When a download
 * finishes, or progress reaches 100, gameList is re-sorted with GameStatusComparator and a new
 * GameListAdapter is set. The remaining events leave the view as it is.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.views.GameManagerItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class GameDownloadListener implements GameEventListener {
    final GameManagerActivity activity;

    private GameDownloadListener(GameManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    GameDownloadListener(GameManagerActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void updateDownloadProgress(int gameId, int state, long total, long done, String message) {
        GameInfo game = KoGameManager.getInstance().getGame(gameId);
        // Integer division happens before the 0.5 is added, and the cast truncates afterwards, so
        // the 0.5 never rounds up. Example: total 300 and done 200 give 20000/300 = 66, then 66.5,
        // then 66.
        int progress = (int) (100L * done / total + 0.5);
        // The percentage is kept on the manager's record, and indexOfGame below copies it onto the
        // adapter's matching item.
        game.extraFlag = progress;
        GameManagerActivity owner = this.activity;
        // The adapter index minus the first visible position gives the on-screen child index.
        // Example: index 7 with first visible 5 targets child 2. A game missing from the adapter
        // (-1) or scrolled above the top gives a negative value and is skipped. A row below the
        // screen makes getChildAt return null, which the next check handles.
        int childIndex = owner.gameAdapter.indexOfGame(game) - owner.gameListView.getFirstVisiblePosition();
        if (childIndex >= 0) {
            GameManagerItemView itemView = (GameManagerItemView) owner.gameListView.getChildAt(childIndex);
            if (itemView != null) {
                itemView.game.status = game.status;
                int current = game.extraFlag;
                // Below 100 the row shows the installing icon, text and progress bar. At 100 or
                // more the row goes back to the delete option with no status icon, no progress bar
                // and extraFlag cleared.
                if (current < 100) {
                    itemView.game.extraFlag = current;
                    itemView.showStatus(R.drawable.ko_ico_download_type_install);
                    itemView.setOptionText(R.string.ko_installing);
                    itemView.setProgress(current, true);
                } else {
                    itemView.game.extraFlag = 0;
                    itemView.showStatus(0);
                    itemView.setOptionText(R.string.ko_delete_game);
                    itemView.setProgress(0, false);
                }
            }
        }

        new StringBuilder().append(game.name).append(" zip progress :").append(progress).append(" status :").append(game.status);
        // At 100 the list is re-sorted and a fresh adapter is set, so every row is rebound in the
        // new order.
        if (progress >= 100) {
            Collections.sort(this.activity.gameList, new GameStatusComparator(this.activity, (byte) 0));
            this.activity.gameAdapter = new GameListAdapter(this.activity, this.activity, this.activity.gameList);
            this.activity.gameListView.setAdapter(this.activity.gameAdapter);
        }
    }

    @Override
    public final void onGameAdded(GameInfo game) {
        new StringBuilder("onAddDownloadGameSuccess :").append(game.id);
        // The game is looked up again by id, so the refreshed row uses the manager's record for
        // that id.
        GameInfo latest = KoGameManager.getInstance().getGame(game.id);
        List<GameInfo> games = new ArrayList<>();
        games.add(latest);
        this.activity.refreshVisibleItems(games);
    }

    public final void onGameDownloadFailed(GameInfo game, int errorCode) {
        new StringBuilder("onGameDownloadFailed :").append(game.id);
        // A download failure rebuilds the whole list through refreshGameList instead of updating
        // one row.
        this.activity.refreshGameList();
    }

    @Override
    public final void onGameError(GameInfo game, int errorCode, String message) {
        // An error while adding a game changes nothing in the view.
        new StringBuilder("onAddDownloadGameFailed :").append(game.id);
    }

    @Override
    public final void onGameStateChanged(GameInfo game, DownloadProgress progress) {
        new StringBuilder("onGameDownloadStatusChanged :").append(game.id).append(" status :").append(progress.status);
        List<GameInfo> games = new ArrayList<>();
        if (game != null) {
            // Only the manager's current record for this id is refreshed, not every visible row.
            games.add(KoGameManager.getInstance().getGame(game.id));
        }
        this.activity.refreshVisibleItems(games);
    }

    public final void onGameInstallFailed(GameInfo game, String message) {
        new StringBuilder("onGameInstallFailed :").append(game.id);
        this.activity.refreshGameList();
    }

    @Override
    public final void onGameDownloading(GameInfo game) {
        new StringBuilder("onGameDownloadWaiting :").append(game.id);
        GameInfo latest = KoGameManager.getInstance().getGame(game.id);
        List<GameInfo> games = new ArrayList<>();
        games.add(latest);
        this.activity.refreshVisibleItems(games);
    }

    @Override
    public final void onGameDownloaded(GameInfo game) {
        new StringBuilder("onGameDownloadFinished :").append(game.id);
        List<GameInfo> games = new ArrayList<>();
        if (game != null) {
            games.add(KoGameManager.getInstance().getGame(game.id));
        }
        // A finished download first refreshes its own row, then re-sorts and rebuilds the whole
        // list, because the comparator ranks games by status.
        this.activity.refreshVisibleItems(games);
        Collections.sort(this.activity.gameList, new GameStatusComparator(this.activity, (byte) 0));
        this.activity.gameAdapter = new GameListAdapter(this.activity, this.activity, this.activity.gameList);
        this.activity.gameListView.setAdapter(this.activity.gameAdapter);
    }

    public final void onGameDownloadPaused(GameInfo game) {
        // A paused download changes nothing in the view.
        new StringBuilder("onGameDownloadPaused :").append(game.id);
    }

    public final void onGameDownloadCanceled(GameInfo game) {
        new StringBuilder("onGameDownloadCanceled :").append(game.id);
        this.activity.refreshGameList();
    }

    @Override
    public final void onGameInstalled(GameInfo game) {
        new StringBuilder("onGameInstallSuccess :").append(game.id);
        this.activity.refreshGameList();
    }

    @Override
    public final void onGameUninstalled(GameInfo game) {
        new StringBuilder("onGameUninstalled :").append(game.id);
        this.activity.refreshGameList();
    }

    @Override
    public final void onGameDeleted(GameInfo game) {
        // Deletion needs no refresh here; GameDeleteClickListener already removes the game from
        // gameList and resets the adapter.
        new StringBuilder("onGameDeleted :").append(game.id);
    }

    @Override
    public final void onGameStatusChanged(GameInfo game, int status) {
    }

    @Override
    public final void onGameFileChanged(GameInfo game, String filePath) {
    }

    @Override
    public final void onGameUnzipped(GameInfo game) {
    }

    @Override
    public final void onGameReady(GameInfo game) {
    }
}
