/*
 * Focus listener for the pad slot views. It marks each slot's pad-type child as selected while the
 * slot has focus and clears it when focus leaves. Slots 0, 2, 3 and 4 always follow focus, while
 * slot 1 follows it only in some pad states.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;

import java.util.List;

final class PadFocusChangeListener implements View.OnFocusChangeListener {
    final MyGamePadActivity activity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        int numGamePads = activity.gamePads == null ? 0 : activity.gamePads.size();
        List gamePads = activity.gamePads;
        if (viewId == R.id.my_game_pad_item_idx0) {
            if (gamePads != null && gamePads.size() != 0) {
                gamePads.get(0);
            }
            setPadTypeSelected(v, hasFocus);
        } else if (viewId == R.id.my_game_pad_item_idx1) {
            // Slot 1 keeps its previous selection state when there are no pads, or when there is
            // exactly one pad and it is not virtual. One virtual pad, or any two pads, still let
            // it toggle. A null list counts as zero, so gamePads.get(0) is reached only when the
            // list holds one entry.
            if (numGamePads == 0 || numGamePads == 1 && !((GamePad) gamePads.get(0)).isVirtual) {
                return;
            }
            GamePad pad =
                    gamePads != null && gamePads.size() > 1 ? (GamePad) gamePads.get(1) : null;
            new StringBuilder("gamepad:").append(pad);
            setPadTypeSelected(v, hasFocus);
        } else if (viewId == R.id.my_game_pad_item_idx2) {
            if (gamePads != null && gamePads.size() > 2) {
                gamePads.get(2);
            }
            setPadTypeSelected(v, hasFocus);
        } else if (viewId == R.id.my_game_pad_item_idx3) {
            if (gamePads != null && gamePads.size() > 3) {
                gamePads.get(3);
            }
            setPadTypeSelected(v, hasFocus);
        } else if (viewId == R.id.my_game_pad_item_idx4) {
            if (gamePads != null && gamePads.size() > 4) {
                gamePads.get(4);
            }
            setPadTypeSelected(v, hasFocus);
        }
    }

    /**
     * Looks up the pad-type child inside the slot view itself, so each slot layout must contain a
     * child with that id.
     */
    private static void setPadTypeSelected(View view, boolean selected) {
        if (selected) {
            view.findViewById(R.id.my_game_pad_item_pad_type).setSelected(true);
        } else {
            view.findViewById(R.id.my_game_pad_item_pad_type).setSelected(false);
        }
    }

    private PadFocusChangeListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    PadFocusChangeListener(MyGamePadActivity activity, byte byte0) {
        this(activity);
    }
}
