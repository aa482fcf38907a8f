/*
 * Turns a successful special details response into a GameInfo list and hands it to the activity,
 * then hides loading when the response ends. Each GameResource row is converted and takes the
 * status of the matching local game from KoGameManager. A game with no local match gets status -1
 * and extraFlag 0. A null response still calls showGames, with an empty list.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameResource;

import java.util.ArrayList;
import java.util.List;

final class SpecialDetailsRequestCallback extends SimpleRequestCallback {

    final SpecialDetailsActivity activity;

    SpecialDetailsRequestCallback(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponseSucceed(Object object) {
        Response response = (Response) object;
        List<GameInfo> newDataRows = new ArrayList<>();
        if (response != null) {
            for (GameResource row : (GameResource[]) response.data) {
                GameInfo game = row.toGameModel();
                GameInfo localGameInfo = KoGameManager.getInstance().getGame(game.id);
                if (localGameInfo != null) {
                    game.status = localGameInfo.status;
                } else {
                    game.status = -1;
                    game.extraFlag = 0;
                }
                newDataRows.add(game);
            }
        }
        // 刷新数据
        activity.showGames(newDataRows);
    }

    @Override
    public final void afterResponseEnd() {
        // The parent's end handling runs first; loading is then hidden whether the request
        // succeeded or not.
        super.afterResponseEnd();
        activity.hideLoading();
    }
}
