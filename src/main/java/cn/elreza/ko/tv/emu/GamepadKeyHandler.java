/*
 * Gamepad layer on top of KeyHandler. It drops repeated identical key events and turns D-pad keys
 * into hat-axis values sent straight to the emulator callback. When there is no ready callback,
 * Back, Menu, B and a held Start are forwarded as Back. All other keys fall through to KeyHandler.
 * The dedup state is per instance and ignores playerIndex, so two players pressing the same key in
 * turn count as a repeat.
 */
package cn.elreza.ko.tv.emu;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.VersionUtils;

public class GamepadKeyHandler extends KeyHandler {

    private static final Logger logger = Logger.getLogger(GamepadKeyHandler.class);

    public GamepadKeyHandler(EmuBaseActivity activity, GameInfo gameInfo, boolean fullscreen) {
        super(activity, gameInfo, fullscreen);
    }

    /**
     * Action and key code of the last event let through; both start at 0, which is ACTION_DOWN and
     * KEYCODE_UNKNOWN.
     */
    private int lastAction;
    private int lastKeyCode;
    private boolean enabled = true;

    /**
     * Static and shared by all instances; GameLauncher.launchGame sets it to 1 for games of type
     * 6.
     */
    public static int battleMode = 0;

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent pEvent) {
        new StringBuilder("handleKOKeyEvent:").append(pEvent);
		boolean consumed = true;
		int leftRight = 0;

        KeyEvent keyEvent = pEvent.toKeyEvent();
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();

        // 重复的按键事件直接丢弃
        if (action == lastAction && keyCode == lastKeyCode && !VersionUtils.isShouldUseGamePadSdk() && keyCode != KeyEvent.KEYCODE_BUTTON_START) {
            // Example: two LEFT downs in a row pass the first and drop the second; a LEFT up in
            // between lets it through again. Start always passes, so repeated Start downs reach
            // the repeatCount check below. With the gamepad SDK in use, nothing is dropped.
            return consumed;
        } else {
            lastAction = action;
            lastKeyCode = keyCode;
        }

        // A fresh motion event is built per call and tagged with the player, so the axis values
        // reach the right player.
        KOMotionEvent koMotionEvent = new KOMotionEvent();
        koMotionEvent.playerIndex = pEvent.playerIndex;

        SparseArray<Float> axes = new SparseArray<Float>();
        switch (pEvent.keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // 方向键转换为摇杆事件
                leftRight = 1;
                // On key down each direction sets one hat axis: LEFT gives x -1, RIGHT x 1, UP y
                // -1, DOWN y 1, and the other axis is 0.
                if (pEvent.action == KeyEvent.ACTION_DOWN) {
                    int leftJoyX = 0;
                    int leftJoyY = 0;
                    switch (pEvent.keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            leftJoyX = -1;
                            leftJoyY = 0;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            leftJoyX = 1;
                            leftJoyY = 0;
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            leftJoyX = 0;
                            leftJoyY = -1;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            leftJoyX = 0;
                            leftJoyY = 1;
                            break;
                    }
                    axes.append(MotionEvent.AXIS_HAT_X, (float) leftJoyX);
                    axes.append(MotionEvent.AXIS_HAT_Y, (float) leftJoyY);
                    koMotionEvent.x = leftJoyX;
                    koMotionEvent.y = leftJoyY;
                } else {
                    axes.append(MotionEvent.AXIS_HAT_X, (float) 0);
                    axes.append(MotionEvent.AXIS_HAT_Y, (float) 0);
                    koMotionEvent.x = 0;
                    koMotionEvent.y = 0;
                }
                koMotionEvent.axes = axes;
                EmulatorManager manager = EmulatorManager.getInstance();
                // Without a callback the direction is lost, yet it still counts as consumed.
                if (manager.callback != null) {
                    manager.callback.setAxisValues(koMotionEvent.playerIndex, koMotionEvent.axes);
                }
                break;
        }
        // D-pad keys end here and never reach the base handler.
        if (leftRight == 0) {
            // The menu condition holds for Back or Menu down, or for Start down after at least 5
            // repeats. B down is added to it on the next line.
            boolean showMenu = pEvent.action == KeyEvent.ACTION_DOWN && (pEvent.keyCode == KeyEvent.KEYCODE_BACK || pEvent.keyCode == KeyEvent.KEYCODE_MENU || (pEvent.keyCode == KeyEvent.KEYCODE_BUTTON_START && pEvent.repeatCount >= 5));
            boolean isShowMenu = showMenu || (pEvent.action == KeyEvent.ACTION_DOWN && pEvent.keyCode == KeyEvent.KEYCODE_BUTTON_B) ;
            if (isShowMenu) {
                EmulatorManager manager = EmulatorManager.getInstance();
                // The callback must exist and report ready for these keys to fall through to the
                // base handler; otherwise the branch below handles them.
                boolean localMultiPlayer = manager.callback != null && manager.callback.isReady();
                if (!localMultiPlayer) {// 非本地双人，需要显示我们的Menu
                    // The original action is kept, so a B down reaches the emulator as a Back
                    // down.
                    EmulatorManager.getInstance().sendKey(pEvent.playerIndex, KeyEvent.KEYCODE_BACK,
                            pEvent.action);
                    return true;
                }
            }
            consumed = super.handleKOKeyEvent(pEvent);
        }
        return consumed;
    }
}
