/*
 * Holds the single VirtualGamePadManger instance, created when the class initialises.
 */
package cn.elreza.gamepad.virtual;

public class VirtualGamePadManger$SingletonHolder {
    public static VirtualGamePadManger instace = new VirtualGamePadManger();
}
