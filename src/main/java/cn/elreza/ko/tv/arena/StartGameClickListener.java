/*
 * Start button handler on the game detail screen. It resolves a GameInfo for the detail's gameId
 * from KoGameManager, falling back to the GameInfoCache entry converted with toGameModel. It then
 * either launches the game directly or opens a resource loading activity with the detail data in
 * the intent. A statistics event is sent at the end whatever happened, including when no detail is
 * loaded.
 */
package cn.elreza.ko.tv.arena;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.LobbyResLoadActivity;
import cn.elreza.tv.gamebox.PspResLoadActivity;

final class StartGameClickListener implements View.OnClickListener {

    final NewGameDetail2Activity activity;

    StartGameClickListener(NewGameDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.gameDetail != null) {
            GameInfo gameInfo = KoGameManager.getInstance().getGame(activity.gameDetail.gameId.getValue());
            // Falls back to the cached detail; if both lookups miss, nothing is launched.
            if (gameInfo == null){
                GameInfo2 cachedDetail = GameInfoCache.findGameDetail(activity.getApplicationContext(), activity.gameDetail.gameId.getValue());
                if (cachedDetail != null) {
                    gameInfo = cachedDetail.toGameModel();
                }
            }
            // Type 7 skips the resource loading screens and goes straight to GameLauncher.
            if (gameInfo !=null && gameInfo.type == 7) {
                GameLauncher.launchGame(activity, gameInfo, false);
            } else if (gameInfo != null ) {
                Intent intent = new Intent();
                // Type 6 picks PspResLoadActivity; every other type uses LobbyResLoadActivity.
                if (gameInfo.type == 6 ){
                    intent.setClass(activity,PspResLoadActivity.class);
                }else {
                    intent.setClass(activity, LobbyResLoadActivity.class);
                }
                // Fills in a missing activity gameId from the detail, so the lookup and the report
                // below use it; e.g. gameId 0 with a detail id of 42 becomes 42.
                if(activity.gameId == 0 && activity.gameDetail.gameId != null)
                    activity.gameId = activity.gameDetail.gameId.getValue();
                if (activity.gameId != 0) {
                    GameImages gameDetail = GameInfoCache.findGameDetail(activity.getApplicationContext(), activity.gameId);
                    if (gameDetail != null) {
                        // The cache entry is preferred, and the activity's own gameDetail is used
                        // as the fallback under the same extra key.
                        intent.putExtra("newGameDetail", gameDetail);
                    } else {
                        intent.putExtra("newGameDetail", activity.gameDetail);
                    }
                    activity.startActivity(intent);
                } else {
                    // With no usable id, the screen asks for a refresh and closes.
                    ToastUtils.showToast(activity, R.string.toast_please_refresh);
                    activity.finish();
                }
            }
        }
        StatReporter.report(activity,"MiddlePageStartGameClick", "", "" + activity.gameId, "", "", null);
    }
}
