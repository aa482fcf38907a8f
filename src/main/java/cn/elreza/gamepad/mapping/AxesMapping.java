/*
 * Lists the gamepad axes this library reads. Each constant carries the matching MotionEvent axis
 * id, so callers can pass getMotionEvent() straight to MotionEvent.getAxisValue.
 */
package cn.elreza.gamepad.mapping;

import android.view.MotionEvent;

/**
 * 注：该定义和MotionEvent.AXIS_*各个值一致
 */
public enum AxesMapping {
    AXIS_X(MotionEvent.AXIS_X),
    AXIS_Y(MotionEvent.AXIS_Y),
    AXIS_Z(MotionEvent.AXIS_Z),
    AXIS_RX(MotionEvent.AXIS_RX),
    AXIS_RZ(MotionEvent.AXIS_RZ),
    AXIS_HAT_X(MotionEvent.AXIS_HAT_X),
    AXIS_HAT_Y(MotionEvent.AXIS_HAT_Y),
    AXIS_LTRIGGER(MotionEvent.AXIS_LTRIGGER),
    AXIS_RTRIGGER(MotionEvent.AXIS_RTRIGGER),
    AXIS_BRAKE(MotionEvent.AXIS_BRAKE),
    AXIS_GAS(MotionEvent.AXIS_GAS);
    private final int mMotionEvent;

    /**
     * The value is an int axis id for MotionEvent.getAxisValue, not a MotionEvent.
     */
    public final int getMotionEvent() {
        return mMotionEvent;
    }

    private AxesMapping(int motionEvent){
        mMotionEvent = motionEvent;
    }


}
