package cn.elreza.gamepad.compat;

/**
 * The shared polling manager.
 */
public final class LowJellyBeanInputManagerHolder {
    public static final LowJellyBeanInputManager instance = new LowJellyBeanInputManager();
}
