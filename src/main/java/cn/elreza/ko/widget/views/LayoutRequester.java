/*
 * Runnable that asks the given JoystickView to lay itself out again when run.
 */
package cn.elreza.ko.widget.views;

final class LayoutRequester  implements Runnable{
    final JoystickView joystick;

    LayoutRequester(JoystickView view)
    {
        joystick = view;
    }

    @Override
    public final void run()
    {
        joystick.requestLayout();
    }
}
