/*
 * Opens the game's detail page on each click by handing the entry to
 * NewGameDetailActivity.startFromDetail.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.tv.gamebox.NewGameDetailActivity;

/**
 * 游戏详情点击事件.
 */
final class GameEntryClickListener implements View.OnClickListener {

    /**
     * Activity.
     */
    final MainFrameActivity activity;

    /**
     * Game Entry.
     */
    final GameImages entry;

    /**
     * constructor.
     *
     * @param activity {@link MainFrameActivity}
     * @param entry    {@link GameImages}
     */
    GameEntryClickListener(MainFrameActivity activity, GameImages entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        // Unlike GameDetailClickListener, no status check is made, so every click launches.
        NewGameDetailActivity.startFromDetail(activity, entry);
    }
}
