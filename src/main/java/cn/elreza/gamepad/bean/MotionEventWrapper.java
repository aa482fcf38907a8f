package cn.elreza.gamepad.bean;

/**
 * Declares an empty public class with no fields or methods.
 */
public class MotionEventWrapper {
}
