/*
 * Adds nothing to IOnPlayerListenerAidl$Stub; subclasses still implement all four callbacks.
 */
package cn.elreza.gamepad.virtual;

abstract public class VGPAPPBinder extends IOnPlayerListenerAidl$Stub {

}
