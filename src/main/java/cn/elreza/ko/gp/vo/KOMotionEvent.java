package cn.elreza.ko.gp.vo;

import android.util.SparseArray;

/**
 * A stick position of a gamepad player, with its axis values by MotionEvent axis.
 */
public class KOMotionEvent {
    public int playerIndex;
    public float x;
    public float y;
    public SparseArray<Float> axes;
}
