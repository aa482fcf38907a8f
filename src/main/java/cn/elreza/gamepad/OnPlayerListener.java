package cn.elreza.gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Player;

/**
 * 遥控器监听器
 */
public interface OnPlayerListener {
    /**
     * 有遥控器插入
     *
     * @param player 遥控器对象
     */
    void OnPlayerEnter(Player player);

    /**
     * 有遥控器移除
     *
     * @param player 遥控器对象
     */
    void OnPlayerExit(Player player);

    /**
     * 遥控器按键事件
     *
     * @param player   遥控器对象
     * @param keyEvent 按键事件
     * @return 是否处理
     */
    boolean onPlayerKeyEvent(Player player, KeyEvent keyEvent);

    /**
     * 遥控器摇杆事件
     *
     * @param player      遥控器对象
     * @param motionEvent 摇杆事件
     * @return 是否处理
     */
    boolean onPlayerMotionEvent(Player player, MotionEvent motionEvent);
}
