/*
 * Turns stick and hat axis readings into DPAD key presses and releases per player, sent through
 * the listener inherited from Joystick2DpadEvent. onMotionEvent rounds each axis that passes the
 * shared static thresholds and treats the rest as 0. It gives the stick pair to sendDpadChanges
 * and reads the hat pair only when the stick produced no change. lastAxisValues keeps the last
 * values per player, so only transitions create events; without a listener nothing is sent, but
 * those values still update.
 */
package cn.elreza.gamepad.mapping;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 轴数据映射到其他设备时的数据转换<br>
 */
public final class AxisMotionMapper extends Joystick2DpadEvent {
    /**
     * These are static, so all instances and players share them. A reading must be strictly above
     * highThreshold or strictly below lowThreshold to count, so exactly 0.8 reads as centred.
     */
    public static float lowThreshold = -0.8f;
    public static float highThreshold= 0.8f;
    /**
     * 用于记录对应游戏器手柄的轴的值,输入事件的时候需要check
     */
    private SparseArray<int[]> lastAxisValues = new SparseArray<int[]>();

    private AxisMotionMapper() {
        mDpadKeyEventListener = null;
    }
    /**
     * The byte argument is not read; this only runs the private constructor.
     */
    public AxisMotionMapper(byte b){
        this();
    }

    /**
     * Widens the active range to beyond ±0.5 for all instances; for example, a reading of 0.6 now
     * becomes 1 instead of 0.
     */
    public static void resetThresholds() {
        highThreshold = 0.5f;
        lowThreshold = -0.5f;
    }

    private static boolean isBeyondThreshold(final float value) {
        return value > highThreshold || value < lowThreshold;
    }

    /**
     * @param x
     *            X轴
     * @param y
     *            Y轴
     * @return true 表示轴数据有变化
     */
    private boolean sendDpadChanges(final int playerId, int x, int y,
                                    int lastX, int lastY) {
        // With no listener this returns false, so onMotionEvent goes on to read the hat even if
        // the stick moved.
        if (mDpadKeyEventListener == null) {
            return false;
        }
        if (lastX != x || lastY != y) {
            int action;
            int keyCode;
            if (lastX != x) { // X轴有变化

                if (x == 0) { // 如果x的值为0的话，那么需要发生dpad的UP事件
                    action = KeyEvent.ACTION_UP;
                    // Releases the direction that was held; for example, lastX going from -1 to 0
                    // releases LEFT.
                    keyCode = (lastX < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT);
                } else {
                    action = KeyEvent.ACTION_DOWN;
                    keyCode = (x < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT);
                }
                // A jump straight across centre, such as lastX = -1 to x = 1, first sends UP for
                // LEFT and then the DOWN for RIGHT built above, so both are never held at once.
                if (lastX < 0 && x > 0) { // 如果左的状态需要变成右的状态，应该先抬起左
                    mDpadKeyEventListener.onKeyEvent(playerId,
                            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
                } else if (lastX > 0 && x < 0) { // 如果右的状态需要变成左的状态，应该先抬右
                    mDpadKeyEventListener.onKeyEvent(playerId,
                            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
                }
                mDpadKeyEventListener.onKeyEvent(playerId, new KeyEvent(action, keyCode));
            }
            // Y is handled after X, so a diagonal change sends the horizontal events first; y < 0
            // maps to UP.
            if (lastY != y) {// 原理同上
                if (y == 0) {
                    action = KeyEvent.ACTION_UP;
                    keyCode = (lastY < 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN);
                } else {
                    action = KeyEvent.ACTION_DOWN;
                    keyCode = (y < 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN);
                }
                if (lastY < 0 && y > 0) { // 如果上的状态需要变成下的状态，应该先抬上
                    mDpadKeyEventListener.onKeyEvent(playerId,
                            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
                } else if (lastY > 0 && y < 0) {// 如果下的状态需要变成上的状态，应该先抬下
                    mDpadKeyEventListener.onKeyEvent(playerId,
                            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
                }
                mDpadKeyEventListener.onKeyEvent(playerId, new KeyEvent(action, keyCode));
            }

            // Returns true whenever either axis differed, though only the changed axes send
            // events.
            return true;
        } else {
            return false;
        }
    }

    public final void onMotionEvent(int playerId, MotionEvent event) {
        // The slots are [stick x, stick y, hat x, hat y], all starting at 0, which means centred.
        if (lastAxisValues.get(playerId) == null) { // 每个playerId只需分配一次数组
            lastAxisValues.put(playerId, new int[4]);
        }

        int x_axis;
        int y_axix;
        int hat_x = lastAxisValues.get(playerId)[2];
        int hat_y = lastAxisValues.get(playerId)[3];
        final Float axisX = event.getAxisValue(MotionEvent.AXIS_X);
        final Float axisY = event.getAxisValue(MotionEvent.AXIS_Y);

        // With the initial 0.8 thresholds, 0.9 rounds to 1 and 0.5 becomes 0.
        if (axisX != null && isBeyondThreshold(axisX) ) {
            x_axis = Math.round(axisX);
        } else {
            x_axis = 0;
        }
        if (axisY != null && isBeyondThreshold(axisY)) {
            y_axix = Math.round(axisY);
        } else {
            y_axix = 0;
        }

        // When the stick changed, the hat is not read, and its stored values are kept, so a later
        // hat change is still compared with what was sent for it.
        if (!sendDpadChanges(playerId, x_axis, y_axix, lastAxisValues.get(playerId)[0],
                lastAxisValues.get(playerId)[1])) { // 没有轴数据变化才搞HAT_X
            // 和HAT_Y
            final Float hatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            final Float hatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);

            if (hatX != null && isBeyondThreshold(hatX)) {
                hat_x = Math.round(hatX);
            } else {
                hat_x = 0;
            }
            if (hatY != null && isBeyondThreshold(hatY)) {
                hat_y = Math.round(hatY);
            } else {
                hat_y = 0;
            }

            sendDpadChanges(playerId, hat_x, hat_y, lastAxisValues.get(playerId)[2], lastAxisValues
                    .get(playerId)[3]);
        }

        // The values are stored after sending, so the next event compares against what was just
        // reported.
        lastAxisValues.get(playerId)[0] = x_axis; // 记录X轴
        lastAxisValues.get(playerId)[1] = y_axix; // 记录Y轴
        lastAxisValues.get(playerId)[2] = hat_x; // 记录HAT_X
        lastAxisValues.get(playerId)[3] = hat_y; // 记录HAT_Y
    }

}
