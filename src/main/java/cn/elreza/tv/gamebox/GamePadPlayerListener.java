package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.I18NUtils;

/**
 * Key and motion events are never consumed (false), so they continue to normal handling.
 */
final class GamePadPlayerListener implements OnPlayerListener {
    final MyGamePadActivity activity;

    @Override
    public final boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent) {
        return false;
    }

    /**
     * After a pad joins, this refreshes the background and the list, then calls startZoomOut for
     * the slot that matches the new count. For 2 pads that is slot 1 (non-Chinese systems only),
     * for 3 slot 2, for 4 slot 3. A single pad triggers no slot call.
     */
    @Override
    public final void OnPlayerEnter(Player player) {
        new StringBuilder("OnPlayerEnter").append(player.getId());
        if (activity.stateHelper != null) {
            GamePadActivityHolder holder = activity.stateHelper;
            GamePad gamePad = player.gamePad;
            new StringBuilder("onGamePadAdded() GamePad = ").append(gamePad);
            holder.activity.refreshGamePads();
            holder.activity.showGamePads(holder.activity.gamePads);
            int numGamePads = holder.activity.gamePads == null ? 0 : holder.activity.gamePads.size();
            if (!I18NUtils.isChineseSystem(holder.activity) && numGamePads == 2) {
                holder.activity.startZoomOut(R.id.my_game_pad_item_idx1);
            }
            if (numGamePads == 3) {
                holder.activity.startZoomOut(R.id.my_game_pad_item_idx2);
            }
            if (numGamePads == 4) {
                holder.activity.startZoomOut(R.id.my_game_pad_item_idx3);
            }
        }
    }

    /**
     * The reverse of enter, using startZoomIn on the remaining count. For 1 pad that is slot 1
     * (non-Chinese only), for 2 slot 2, for 3 slot 3. Here the list is refreshed after the slot
     * call, not before it.
     */
    @Override
    public final void OnPlayerExit(Player player) {
        new StringBuilder("OnPlayerExit").append(player.getId());
        if (activity.stateHelper != null) {
            GamePadActivityHolder holder = activity.stateHelper;
            GamePad gamePad = player.gamePad;
            // An exiting player must carry a pad, or toString throws a NullPointerException.
            new StringBuilder("onGamePadRemoved() GamePad = ").append(gamePad.toString());
            holder.activity.refreshGamePads();
            if (holder.activity.gamePads != null) {
                int numGamePads = holder.activity.gamePads.size();
                if (!I18NUtils.isChineseSystem(holder.activity) && numGamePads == 1) {
                    holder.activity.startZoomIn(R.id.my_game_pad_item_idx1);
                }
                if (numGamePads == 2) {
                    holder.activity.startZoomIn(R.id.my_game_pad_item_idx2);
                }
                if (numGamePads == 3) {
                    holder.activity.startZoomIn(R.id.my_game_pad_item_idx3);
                }
            }
            holder.activity.showGamePads(holder.activity.gamePads);
        }
    }

    private GamePadPlayerListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    GamePadPlayerListener(MyGamePadActivity activity, byte byte0) {
        this(activity);
    }
}
