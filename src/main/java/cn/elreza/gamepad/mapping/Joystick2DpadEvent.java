/*
 * Converts a player's stick position into DPAD key down and up events. A handleMotionEvent
 * overload rounds AXIS_X and AXIS_Y and looks up one of nine stick codes in sJoyStick2ValueTable.
 * When the stick is centred, it falls back to the hat axes. The matching handleDpadKeyEvent
 * compares that code with the player's previous one, direction by direction, using sStickCodeList,
 * and sends only the changed presses or releases to the listener. mLastActionList keeps the
 * previous code per player, so player ids must be 0 to MAXPLAYER - 1; the emulateType variants
 * differ only in building events through KeyEventMapper.createKeyEvent.
 */
package cn.elreza.gamepad.mapping;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.server.KeyEventMapper;

/**
 * 摇杆模式手柄的摇杆输入事件
 */
public class Joystick2DpadEvent {
    /**
     * Receives every generated DPAD event; while it is null, no events are sent and the per-player
     * state is not updated.
     */
    protected KeyEventListener mDpadKeyEventListener = null;
    protected  SparseArray<Integer> mDeviceIDValues;
    protected  SparseArray<Float> mAxisValues;
    /**
     * Size of mLastActionList, and so the exclusive upper bound for playerId.
     */
    public static final int MAXPLAYER = 8;
    protected KeyEvent MotionEvent2KeyEvent(MotionEvent event) {
        return null;
    }
    /**
     * Last stick code sent for each player, indexed by playerId and starting at STICK_NONE.
     */
    private int [] mLastActionList;

    /**
     * Scratch copy of the current player's previous code, overwritten on each handleDpadKeyEvent
     * call.
     */
    private int mLastAction = STICK_NONE;

    public void setOnDpadKeyListener(KeyEventListener listener){
        mDpadKeyEventListener = listener;
    }

    public Joystick2DpadEvent(){
        mDpadKeyEventListener = null;

        mLastActionList = new int[MAXPLAYER];
        mAxisValues = new SparseArray<Float>();
        mDeviceIDValues = new SparseArray<Integer>();
        for (int i = 0 ; i < MAXPLAYER; ++i) {
            mLastActionList[i] = STICK_NONE;
        }
    }

    public void handleMotionEvent(int emulateType, int playerId, SparseArray<Float> axisValues) {
        try {
            // axisValues maps MotionEvent axis ids to readings; for example, X = -0.7 rounds to -1
            // and Y = 0.2 to 0, giving row 0, column 1, STICK_LEFT.
            int axisX = Math.round(axisValues.get(MotionEvent.AXIS_X));
            int axisY = Math.round(axisValues.get(MotionEvent.AXIS_Y));
            // A rounded value outside -1..1 indexes past the table; the exception is caught below
            // and no event is sent.
            int stickCode = sJoyStick2ValueTable[axisX + 1][axisY + 1];

            // Only a fully centred stick defers to the hat, so any stick deflection wins over the
            // hat.
            if (stickCode == STICK_NONE) {
                // 如果摇杆搓出来是发现这个状态，那么以HAT_X和HAT_Y为准
                axisX = Math.round((axisValues.get(MotionEvent.AXIS_HAT_X) == null ? 0.0f
                        : axisValues.get(MotionEvent.AXIS_HAT_X)));
                axisY = Math.round((axisValues.get(MotionEvent.AXIS_HAT_Y) == null ? 0.0f
                        : axisValues.get(MotionEvent.AXIS_HAT_Y)));
                stickCode = sJoyStick2ValueTable[axisX + 1][axisY + 1];
            }

            handleDpadKeyEvent(emulateType, playerId, stickCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the emulateType overload, except that a missing AXIS_X or AXIS_Y counts as 0 and the
     * events are plain KeyEvents.
     */
    public void handleMotionEvent(int playerId, SparseArray<Float> axisValues) {
        try {
            final Float axisXValue= axisValues.get(MotionEvent.AXIS_X);
            final Float axisYValue= axisValues.get(MotionEvent.AXIS_Y);
            int axisX = Math.round(axisXValue == null ? 0.0f : axisXValue);
            int axisY = Math.round(axisYValue == null ? 0.0f : axisYValue);
            int stickCode = sJoyStick2ValueTable[axisX + 1][axisY + 1];

            if (stickCode == STICK_NONE) {
                // 如果摇杆搓出来是发现这个状态，那么以HAT_X和HAT_Y为准
                axisX = Math.round(axisValues.get(MotionEvent.AXIS_HAT_X) == null ? 0.0f
                        : axisValues.get(MotionEvent.AXIS_HAT_X));
                axisY = Math.round(axisValues.get(MotionEvent.AXIS_HAT_Y) == null ? 0.0f
                        : axisValues.get(MotionEvent.AXIS_HAT_Y));
                stickCode = sJoyStick2ValueTable[axisX + 1][axisY + 1];
            }

            handleDpadKeyEvent(playerId, stickCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void handleDpadKeyEvent(int playerId, int stickCode){
        mLastAction = mLastActionList[playerId];
        // Repeated identical codes send nothing, so holding a direction gives one DOWN and no
        // repeats.
        if (mLastAction != stickCode && mDpadKeyEventListener != null) {
            // 该事件是手柄摇杆方向改变的事件，所以需要在此检查，如果结合摇杆与摇杆方向不同则发送数据
            // 上、下、左、右任一一个的状态是否不同则发送相关事件

            // North
            int action;
            // For example, going from STICK_UP_LEFT (1) to STICK_RIGHT (5) sends UP for DPAD_UP,
            // UP for DPAD_LEFT, then DOWN for DPAD_RIGHT; south stays false, so DPAD_DOWN is
            // untouched.
            if (sStickCodeList[stickCode][0] != sStickCodeList[mLastAction][0]) {
                action = sStickCodeList[stickCode][0] ? KeyEvent.ACTION_DOWN
                        : KeyEvent.ACTION_UP;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        new KeyEvent(action, KeyEvent.KEYCODE_DPAD_UP));
            }

            // West
            if (sStickCodeList[stickCode][1] != sStickCodeList[mLastAction][1]) {
                action = sStickCodeList[stickCode][1] ? KeyEvent.ACTION_DOWN
                        : KeyEvent.ACTION_UP;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        new KeyEvent(action, KeyEvent.KEYCODE_DPAD_LEFT));
            }

            // East
            if (sStickCodeList[stickCode][2] != sStickCodeList[mLastAction][2]) {
                action = sStickCodeList[stickCode][2] ? KeyEvent.ACTION_DOWN
                        : KeyEvent.ACTION_UP;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        new KeyEvent(action, KeyEvent.KEYCODE_DPAD_RIGHT));
            }

            // South
            if (sStickCodeList[stickCode][3] != sStickCodeList[mLastAction][3]) {
                // Same test as the other directions with the branches swapped: true still means
                // DOWN.
                action = !sStickCodeList[stickCode][3] ? KeyEvent.ACTION_UP
                        : KeyEvent.ACTION_DOWN;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        new KeyEvent(action, KeyEvent.KEYCODE_DPAD_DOWN));
            }

            // The code is recorded only after sending, and only when a listener exists.
            mLastActionList[playerId] = stickCode;
        }
    }
    /**
     * Mirrors the overload above step for step; only event construction differs, going through
     * KeyEventMapper with the emulate type.
     */
    private void handleDpadKeyEvent(int emulateType, int playerId, int stickCode){
        mLastAction = mLastActionList[playerId];
        if (mLastAction != stickCode && mDpadKeyEventListener != null) {
            // 该事件是手柄摇杆方向改变的事件，所以需要在此检查，如果结合摇杆与摇杆方向不同则发送数据
            // 上、下、左、右任一一个的状态是否不同则发送相关事件

            // North
            int action;
            if (sStickCodeList[stickCode][0] != sStickCodeList[mLastAction][0]) {
                action = sStickCodeList[stickCode][0] ? KeyEvent.ACTION_DOWN
                        : KeyEvent.ACTION_UP;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        KeyEventMapper.createKeyEvent(emulateType, action,KeyEvent.KEYCODE_DPAD_UP));
            }

            // West
            if (sStickCodeList[stickCode][1] != sStickCodeList[mLastAction][1]) {
                action = sStickCodeList[stickCode][1] ? KeyEvent.ACTION_DOWN
                        : KeyEvent.ACTION_UP;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        KeyEventMapper.createKeyEvent(emulateType, action,KeyEvent.KEYCODE_DPAD_LEFT));
            }

            // East
            if (sStickCodeList[stickCode][2] != sStickCodeList[mLastAction][2]) {
                action = sStickCodeList[stickCode][2] ? KeyEvent.ACTION_DOWN
                        : KeyEvent.ACTION_UP;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        KeyEventMapper.createKeyEvent(emulateType, action,KeyEvent.KEYCODE_DPAD_RIGHT));
            }

            // South
            if (sStickCodeList[stickCode][3] != sStickCodeList[mLastAction][3]) {
                action = !sStickCodeList[stickCode][3] ? KeyEvent.ACTION_UP
                        : KeyEvent.ACTION_DOWN;
                mDpadKeyEventListener.onKeyEvent(playerId,
                        KeyEventMapper.createKeyEvent(emulateType, action,KeyEvent.KEYCODE_DPAD_DOWN));
            }

            mLastActionList[playerId] = stickCode;
        }
    }
    // ////////////////////////////
    // STICK CODES
    // ////////////////////////////
    public static final int STICK_NONE = 0;
    /**
     * Codes 0 to 8 double as row indexes into sStickCodeList, so a value cannot change without
     * reordering that table.
     */
    public static final int STICK_UP_LEFT = 1;
    public static final int STICK_UP = 2;
    public static final int STICK_UP_RIGHT = 3;
    public static final int STICK_LEFT = 4;
    public static final int STICK_RIGHT = 5;
    public static final int STICK_DOWN_LEFT = 6;
    public static final int STICK_DOWN = 7;
    public static final int STICK_DOWN_RIGHT = 8;

    /**
     * Columns are north, west, east, south, which handleDpadKeyEvent reads in that order as
     * DPAD_UP, LEFT, RIGHT and DOWN; diagonal codes set two flags.
     */
    private boolean[][] sStickCodeList = new boolean[][] // sStickCodeList[n][m],
                                                         // n值对应摇杆搓出来的状态,
                                                         // m对应摇杆的方向，该数组保存了该映射关系
                                                         // north-left-right-south
    {
            { false, false, false, false }, // status - 0
            { true, true, false, false }, // status - 1
            { true, false, false, false }, // status - 2
            { true, false, true, false }, // status - 3
            { false, true, false, false }, // status - 4
            { false, false, true, false }, // status - 5
            { false, true, false, true }, // status - 6
            { false, false, false, true }, // status - 7
            { false, false, true, true }, // status - 8
    };

    /**
     * 行对应 axis-x 的 -1, 0, 1，列对应 axis-y 的 -1, 0, 1
     */
    private int[][] sJoyStick2ValueTable = new int[][] {
            { STICK_UP_LEFT, STICK_LEFT, STICK_DOWN_LEFT }, // axis-x -1
            { STICK_UP, STICK_NONE, STICK_DOWN }, // axis-x 0
            { STICK_UP_RIGHT, STICK_RIGHT, STICK_DOWN_RIGHT }, // axix-x 1
    };
}
