/*
 * Handles clicks on gamepad list items. The position in the view's tag selects a connected pad and
 * opens key mapping for it. A position past the connected pads shows a toast asking for a USB or
 * Bluetooth pad.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * @ClassName: PadItemClickListener
 * @Description: 手柄列表项点击事件处理
 */
final class PadItemClickListener implements View.OnClickListener {

    final GamePadAdapter2 adapter;

    PadItemClickListener(GamePadAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // This unboxing relies on GamePadAdapter2 having stored an Integer position tag during
        // bind.
        int pos = (Integer) v.getTag();

        if (pos < adapter.activity.gamePads.size()) {// 有手柄
            GamePad pad = adapter.activity.gamePads.get(pos);
            adapter.activity.openKeyMapping(pad);
        } else {// 无手柄
            if (v.getContext() != null) {
                ToastUtils.showToast(v.getContext(), R.string.ko_please_use_usb_bluetooth_game_pad);
            } else {
                ToastUtils.showToast(adapter.activity.getApplicationContext(), R.string.ko_please_use_usb_bluetooth_game_pad);
            }
        }
    }
}
