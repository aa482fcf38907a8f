/*
 * Relays game-manager events to a GamesShowActivity. In a nonzero category, the affected game goes
 * to updateVisibleItems or refreshItem so its cell redraws. In category 0, the listener reloads
 * the whole list when a download reaches 100%, or when a progress status of 4 arrives for a game
 * whose type is not 6. Several events have empty handlers.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;

import java.util.ArrayList;

/**
 * 下载状态监听器
 */
final class GamesShowDownloadListener implements GameEventListener {
    final GamesShowActivity activity;

    private GamesShowDownloadListener (GamesShowActivity activity) {
        this.activity = activity;
    }

    GamesShowDownloadListener (GamesShowActivity activity, byte b) {
        this (activity);
    }

    @Override
    public final void updateDownloadProgress(int gameId, int status, long bytesTotal, long bytesDownloaded, String speed) {
        GameInfo game = KoGameManager.getInstance().getGame(gameId);

        // Long division runs before the 0.5 is added, so the value is truncated: 999 of 1000 bytes
        // gives 99900/1000 = 99, then 99.5, cast to 99. bytesTotal must be nonzero, or the
        // division throws ArithmeticException.
        int progress = (int) (bytesDownloaded * 100 / bytesTotal + 0.5); // 下载进度
        if (this.activity.categoryId != 0) {
            // A finished type-8 game is set to status 6 and written back into gameList at its
            // equals() index, then the whole adapter is refreshed.
            if (progress >= 100 && game.type == 8) {
                // 下载完成时更新状态
                game.status = 6;
                int index = this.activity.gameList.indexOf(game);
                if (index >= 0) {
                    this.activity.gameList.set(index, game);
                }
                this.activity.adapter.notifyDataSetChanged();
            }
            // extraFlag holds the percentage before refreshItem redraws the game.
            game.extraFlag = progress;
            this.activity.refreshItem(game);
        } else if (progress >= 100) {
            this.activity.loadGameList();
        }
    }

    @Override
    public final void onGameAdded(GameInfo game) {
        if (this.activity.categoryId != 0) {
            ArrayList<GameInfo> games = new ArrayList<>();
            games.add(game);
            this.activity.updateVisibleItems(games);
        }
    }

    @Override
    public final void onGameStatusChanged(GameInfo game, int status) {
    }

    @Override
    public final void onGameError(GameInfo game, int resId, String error) {
        if (this.activity.categoryId != 0) {
            ArrayList<GameInfo> games = new ArrayList<>();
            games.add(game);
            this.activity.updateVisibleItems(games);
        }
    }

    @Override
    public final void onGameStateChanged(GameInfo game, DownloadProgress progress) {
        ArrayList<GameInfo> games = new ArrayList<>();
        if (this.activity.categoryId != 0) {
            // In a category, a type-8 game reported at status 2 is moved to status 3 before it is
            // redrawn.
            if (game.type == 8  && game.status == 2) {
                game.status = 3;
            }
            games.add(game);
        }else {
        	// In category 0 the list stays empty, so updateVisibleItems receives an empty list
        	// unless this reload branch returns first.
        	if(4 == progress.status && game != null && 6 != game.type){
        		this.activity.loadGameList();
        		return;
        	}
        }
        this.activity.updateVisibleItems(games);
    }

	@Override
	public void onGameFileChanged(GameInfo game, String path) {
		
	}

	@Override
	public void onGameDownloading(GameInfo game) {
		if (activity.categoryId != 0) {
			ArrayList<GameInfo> games = new ArrayList<>();
			games.add(game);
			activity.updateVisibleItems(games);
		}
	}

	@Override
	public void onGameDownloaded(GameInfo game) {
		
		
	}

	@Override
	public void onGameInstalled(GameInfo game) {
		
	}

	@Override
	public void onGameUninstalled(GameInfo game) {
		if (this.activity.categoryId != 0) {
			ArrayList<GameInfo> games = new ArrayList<>();
			games.add(game);
			this.activity.updateVisibleItems(games);
		}
	}

	@Override
	public void onGameUnzipped(GameInfo game) {
		
	}

	@Override
	public void onGameDeleted(GameInfo game) {
		
	}

	@Override
	public void onGameReady(GameInfo game) {
		
	}
}
