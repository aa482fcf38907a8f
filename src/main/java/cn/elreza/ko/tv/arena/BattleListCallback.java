/*
 * Receives the arena game list. On success it stores the list on the activity, in GameInfoCache
 * and in shared preferences, then updates the grid; with refreshUi it also runs the first-load
 * steps. Only success is overridden, so failures get the base class behaviour.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.lang.ref.WeakReference;

final class BattleListCallback extends SimpleRequestCallback<GameImages[]> {
    /**
     * The activity is held weakly, so a pending request does not keep a closed activity alive; if
     * the activity has been collected, the response is dropped.
     */
    private WeakReference<MainFrameActivity> activityRef;
    private boolean refreshUi;

    public BattleListCallback(MainFrameActivity activity, boolean refreshUi) {
        this.activityRef = new WeakReference<MainFrameActivity>(activity);
        this.refreshUi = refreshUi;
    }

    @Override
    public final void onResponseSucceed(Response<GameImages[]> response) {
        MainFrameActivity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        // Loading is hidden before the data check, so it also disappears when the response carries
        // no data.
        activity.hideLoading();
        if (response.data != null) {
            activity.gameArray = (GameImages[]) response.data;
            GameInfoCache.saveGameDetails(activity.getApplicationContext(), (GameImages[]) response.data);
            SharedPreferenceUtils.setObject(activity, "main_arena_entry", response.data);
            activity.saveArenaGameIds((GameImages[]) response.data);
            activity.updateGameList((GameImages[]) response.data);
            if (this.refreshUi) {
                activity.markGameListLoaded();
                activity.startMainContainerAnimation();
                activity.requestMailList();
            }
        }
    }
}
