/*
 * Handles keys in the preference dialog: confirm keys click the focused row's radio button, B
 * closes the dialog, and repeats of the same action and key in a row are swallowed. It reads and
 * writes selectedIndex, lastAction and lastKeyCode on the shared preference.
 */
package cn.elreza.emulator.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

final class PreferenceKeyListener implements DialogInterface.OnKeyListener {
	final VsListPreference preference;

	PreferenceKeyListener(VsListPreference preference){
		this.preference = preference;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		int action = event.getAction();

		// A press followed by its release differs in action and passes; only consecutive events
		// with the same action and key, such as auto-repeat downs, are consumed.
		if (action == preference.lastAction && keyCode == preference.lastKeyCode
				&& keyCode != KeyEvent.KEYCODE_BUTTON_START) { // 过滤重复的按键事件，START 键除外

			return true;

		}
		preference.lastAction = action;
		preference.lastKeyCode = keyCode;

		// 在最后一项上按下方向下键时清除选中项
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && preference.selectedIndex == preference.adapter.getCount() - 1) {
			// -1 marks that no row is selected, so the next confirm key closes the dialog instead
			// of clicking a row.
			preference.selectedIndex = -1;
		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A)) {

				if(preference.selectedIndex!=-1){
					// getItem yields the radio button the adapter stored for this position, or
					// null if that row was never built; clicking it saves the value and dismisses
					// through ChoiceClickListener.
					View curFocusedView = (View) preference.adapter.getItem(preference.selectedIndex);
					if(curFocusedView!=null) {
						curFocusedView.performClick();
					}
				}else {
					preference.dismissDialog();
				}
			}
			if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B)) {
				preference.dismissDialog();
			}
		}
		// Returning false leaves the event to the dialog's default handling, such as moving focus.
		return false;
	}

}
