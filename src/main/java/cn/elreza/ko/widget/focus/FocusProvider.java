/*
 * Supplies the initial focus view and the next view for a key event.
 */
package cn.elreza.ko.widget.focus;

import android.view.KeyEvent;
import android.view.View;

public interface FocusProvider {
	public View getDefaultFocus();
	public View getNextFocus(KeyEvent keyEvent);
}
