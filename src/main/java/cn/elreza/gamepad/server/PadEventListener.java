package cn.elreza.gamepad.server;

import cn.elreza.gamepad.vo.GamePad;

public interface PadEventListener {

    void onPadEvent(final GamePad pad, KeyEventMapper event);

}
