/*
 * Opens NewGameDetail2Activity for its game entry, passing the entry as the "newGameDetail" extra,
 * but only when the entry's status value is 0.
 */
package cn.elreza.ko.tv.arena;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.tv.data2.GameImages;

/**
 * 跳转到游戏详细页面的listener.
 */
final class GameDetailClickListener implements View.OnClickListener {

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
    GameDetailClickListener(MainFrameActivity activity, GameImages entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        // Any other status value makes the click do nothing, with no message to the user.
        if (entry.status.getValue() == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, NewGameDetail2Activity.class);
            // putExtra with this object compiles only because GameImages is Serializable or
            // Parcelable.
            intent.putExtra("newGameDetail", entry);
            activity.startActivity(intent);
        }
    }
}
