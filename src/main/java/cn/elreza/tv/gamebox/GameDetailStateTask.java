package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.config.GameInfo;

/**
 * Chooses the detail-page state from gameDetail's type. 6 calls openPspResLoad, 7 calls launchGame
 * with this item and true, and anything else calls openLobbyResLoad. Nothing happens before gameDetail
 * is set.
 */
final class GameDetailStateTask implements Runnable {
    final NewGameDetailActivity activity;
    final GameInfo item;

    @Override
    public final void run() {
        if (activity.gameDetail != null) {
            switch (activity.gameDetail.type.getValue()) {
                case 6: // '\006'
                    NewGameDetailActivity.openPspResLoad(activity);
                    break;

                case 7: // '\007'
                    NewGameDetailActivity.launchGame(activity, item,
                            true);
                    break;

                default:
                    NewGameDetailActivity.openLobbyResLoad(activity);
                    break;
            }
        }
    }

    GameDetailStateTask(NewGameDetailActivity activity, GameInfo item) {
        this.activity = activity;
        this.item = item;
    }
}
