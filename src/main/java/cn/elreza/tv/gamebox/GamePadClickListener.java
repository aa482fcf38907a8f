/*
 * Maps a click on one of the four pad slot views to the pad at the same index in the activity's
 * gamePads list. A null entry at that index is ignored. Slots 2 and 3 act only when a pad exists
 * at their index. When slots 0 and 1 are empty, they show prompts that tell the user how to
 * connect a pad.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import java.util.List;

/**
 * Click handler for the pad slots. A physical pad is opened through openKeyMapping; a virtual pad
 * only shows a "connected" toast.
 */
final class GamePadClickListener implements View.OnClickListener {
    final MyGamePadActivity activity;

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        int numGamePads = activity.gamePads == null ? 0 : activity.gamePads.size();
        List gamePads = activity.gamePads;
        // An empty or null list with slot 0 clicked shows the USB/Bluetooth prompt. After that no
        // branch below acts, because numGamePads is 0.
        if (numGamePads == 0 && viewId == R.id.my_game_pad_item_idx0) {
            ToastUtils.showToast(activity, R.string.ko_please_use_usb_bluetooth_game_pad);
        }
        // A null list ends here, while an empty list goes on. A click on slot 1 therefore shows
        // the download prompt only when the list exists but is empty.
        if (gamePads == null)
            return;
        if (viewId == R.id.my_game_pad_item_idx0) {
            if (numGamePads > 0) {
                GamePad gamePad = (GamePad) gamePads.get(0);
                if (gamePad != null)
                    if (!gamePad.isVirtual)
                        activity.openKeyMapping(gamePad);
                    else
                        ToastUtils.showToast(activity, R.string.ko_connected_to_ko_tv_pad);
            }
        } else if (viewId == R.id.my_game_pad_item_idx1) {
            if (numGamePads > 1) {
                GamePad gamePad = (GamePad) gamePads.get(1);
                if (gamePad != null) {
                    if (!gamePad.isVirtual)
                        activity.openKeyMapping(gamePad);
                    else
                        ToastUtils.showToast(activity, R.string.ko_connected_to_ko_tv_pad);
                    // Returning here keeps a handled slot-1 click from falling through to the
                    // prompt toasts below.
                    return;
                }
            }
            // With exactly one pad, slot 1 is the free next slot, so the user is asked to plug in
            // another physical pad.
            if (numGamePads == 1)
                ToastUtils.showToast(activity, R.string.ko_please_use_usb_bluetooth_game_pad);
            else {
                // This branch is reached with zero pads, or with two or more pads when slot 1
                // holds null. numGamePads is not 1 here, so gamePad stays null and the
                // download-and-connect prompt is shown.
                GamePad gamePad = null;
                if (numGamePads == 1)
                    gamePad = (GamePad) gamePads.get(0);
                if (gamePad == null || !gamePad.isVirtual)
                    ToastUtils.showToast(activity, R.string.ko_please_download_connect_TV_GAMEPAD);
            }
        } else if (viewId == R.id.my_game_pad_item_idx2) {
            if (numGamePads > 2) {
                GamePad gamePad = (GamePad) gamePads.get(2);
                if (gamePad != null)
                    if (!gamePad.isVirtual)
                        activity.openKeyMapping(gamePad);
                    else
                        ToastUtils.showToast(activity, R.string.ko_connected_to_ko_tv_pad);
            }
        } else if (viewId == R.id.my_game_pad_item_idx3 && numGamePads > 3) {
            GamePad gamePad = (GamePad) gamePads.get(3);
            if (gamePad != null)
                if (!gamePad.isVirtual)
                    activity.openKeyMapping(gamePad);
                else
                    ToastUtils.showToast(activity, R.string.ko_connected_to_ko_tv_pad);
        }
    }

    private GamePadClickListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    GamePadClickListener(MyGamePadActivity activity, byte byte0) {
        this(activity);
    }
}
