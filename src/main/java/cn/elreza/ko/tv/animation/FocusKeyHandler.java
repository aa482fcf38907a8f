/*
 * Handles D-pad and Tab key presses for a view tree. The key event is first dispatched to the
 * view, and focus is moved here only if the view did not consume it. The next focus target is
 * searched in this order: focusSearch from the focused view, then FocusFinder within the view
 * itself, then FocusFinder within its parent. When moving down onto a PlaceholderTextView, focus
 * goes instead to the selected item of its enclosing SelectableLinearLayout.
 */
package cn.elreza.ko.tv.animation;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.views.PlaceholderTextView;
import cn.elreza.ko.tv.views.SelectableLinearLayout;

public class FocusKeyHandler {
	private static final Logger log = Logger.getLogger(FocusKeyHandler.class);

	/**
	 * Only downward moves are redirected. The placeholder's parent is cast to
	 * SelectableLinearLayout, so a PlaceholderTextView must sit directly inside one.
	 */
	private static View resolveNavigationFocus(int direction, View destination) {
		if (direction == View.FOCUS_DOWN) {
			if (destination instanceof PlaceholderTextView) {
				SelectableLinearLayout owner = (SelectableLinearLayout) destination.getParent();
				if (owner != null) {
					destination = owner.getSelectedItemView();
				}
			}
		}
		return destination;
	}

	/**
	 * Returns true when the view consumed the event or a focus request succeeded. Only ACTION_DOWN
	 * is processed, so key-up events always return false.
	 */
	public static boolean dispatchDirectionalKey(KeyEvent event, View view) {
		boolean handled = false;
		int direction = 0;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (event.hasNoModifiers()) {
						direction = View.FOCUS_UP;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (event.hasNoModifiers()) {
						direction = View.FOCUS_DOWN;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (event.hasNoModifiers()) {
						direction = View.FOCUS_LEFT;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (event.hasNoModifiers()) {
						direction = View.FOCUS_RIGHT;
					}
					break;
				// Plain Tab moves forward and Shift+Tab moves backward. Any other modifier
				// combination leaves direction at 0, so no focus move is attempted.
				case KeyEvent.KEYCODE_TAB:
					if (event.hasNoModifiers()) {
						direction = View.FOCUS_FORWARD;
					} else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
						direction = View.FOCUS_BACKWARD;
					}
					break;
			}
			// Every key-down reaches the view, including non-directional keys. For those keys
			// direction stays 0 and only the view's own result is returned.
			handled = view.dispatchKeyEvent(event);
			if (direction != 0 && !handled) {
				View currentFocused = (null == view) ? null : view.findFocus();
				if (null != currentFocused) {
					View nextFocus = currentFocused.focusSearch(direction);
					if (null == nextFocus) {
						// The parent is cast to ViewGroup. It is searched only after a search
						// within the view itself finds nothing.
						ViewGroup parent = (ViewGroup) view.getParent();
						if ((view instanceof ViewGroup)) {
							nextFocus = FocusFinder.getInstance().findNextFocus((ViewGroup) view, currentFocused, direction);
						}
						if (null == nextFocus) {
							nextFocus = FocusFinder.getInstance().findNextFocus(parent, currentFocused, direction);
						}

						if (null != nextFocus) {
							// A search that lands back on the focused view does not count as
							// handled, so the key can propagate further.
							if (nextFocus != currentFocused) {
								nextFocus = resolveNavigationFocus(direction, nextFocus);
								handled = nextFocus.requestFocus();
							}
						}
					} else if (nextFocus != currentFocused) {
						nextFocus = resolveNavigationFocus(direction, nextFocus);
						handled = nextFocus.requestFocus();
					}
				}
			}

		}
		return handled;
	}
}
