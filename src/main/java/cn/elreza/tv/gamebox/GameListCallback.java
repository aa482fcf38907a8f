/*
 * Turns the server's game-resource reply into the list a GamesShowActivity shows. Errors and
 * failures show a null list. Success converts each resource to a GameInfo, copies any status the
 * game manager already knows, filters some entries out, and hands a possibly empty list to
 * showGames.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameResource;

import java.util.ArrayList;
import java.util.List;

final class GameListCallback extends SimpleRequestCallback {
    final GamesShowActivity activity;
    
    private GameListCallback(GamesShowActivity activity) {
        this.activity = activity;
    }

    GameListCallback(GamesShowActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onRequestError(int i, String error) {
        super.onRequestError(i, error);
        this.activity.showGames((List<GameInfo>) null);
    }

    @Override
    public final void onResponseFailure(Response resp) {
        super.onResponseFailure(resp);
        this.activity.showGames((List<GameInfo>) null);
    }

    @Override
    public final void onResponseFailure(Object result) {
        onResponseFailure((Response) result);
    }

    @Override
    public final void onResponseSucceed(Object result) {
        Response response = (Response) result;
        ArrayList<GameInfo> gameList = new ArrayList<>();
        if (response != null) {
            // The raw array is kept on the activity as well as converted; a null response leaves
            // the field unchanged and shows an empty list.
            this.activity.gameResources = (GameResource[]) response.data;
            if (this.activity.gameResources != null) {
                for (GameResource gameResource : this.activity.gameResources) {
                	GameInfo game = gameResource.toGameModel();
					GameInfo oldGame = KoGameManager.getInstance().getGame(game.id);
					if (oldGame != null) { // keep the status already known to the manager
						game.status = oldGame.status;
					}
					// Games of type 7 are kept only when isApp is 0, and every other type is kept.
					// For example, type 7 with isApp 1 is dropped, while type 7 with isApp 0
					// stays.
					if(game.type != 7){
						gameList.add(game);
					}else if(game.isApp == 0){
						gameList.add(game);
					}
                }
            }
        }
        this.activity.showGames(gameList);
    }
}
