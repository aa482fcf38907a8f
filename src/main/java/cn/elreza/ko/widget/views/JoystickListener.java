package cn.elreza.ko.widget.views;

/**
 * Listener of a JoystickView's stick; while one is set the view logs the stick position.
 */
public interface JoystickListener {
}
