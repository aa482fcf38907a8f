package cn.elreza.gamepad.server;

import android.os.Handler;
import android.os.Message;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.vo.GamePad;

import java.util.Map;

/**
 * 超时检查
 */
public final class TimeoutChecker extends Handler {

    final GamePadServer gpserver;

    /**
     * Constructor.
     */
    public TimeoutChecker(GamePadServer gpserver) {
        this.gpserver = gpserver;
    }

    @Override
    public final void handleMessage(final Message msg) {
        //判断心跳包是否超时，对应移除虚拟手柄
        switch (msg.what) {
            case 2:
                for (Map.Entry<String, GamePad> entry : GamePadManager.getInstance().getVirtualGamePads().entrySet()) {
                    GamePad p = entry.getValue();
                    long now = System.currentTimeMillis();
                    if (p != null && now - p.least > 9000L) {
                        gpserver.removePad(p.sAddress.toString());
                        break;
                    }
                }
                break;
        }

        //重新发送超时检查消息
        removeMessages(2);
        sendEmptyMessageDelayed(2, 3000L);
    }
}
