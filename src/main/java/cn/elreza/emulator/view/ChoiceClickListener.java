/*
 * Handles a tap on a row's radio button by storing the button's tag, which is the entry value, in
 * the preference and then closing its dialog.
 */
package cn.elreza.emulator.view;

import android.view.View;

final class ChoiceClickListener implements View.OnClickListener {
	final ChoiceAdapter adapter;

	ChoiceClickListener(ChoiceAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.listPreference.setValue(v.getTag().toString());
		adapter.listPreference.dismissDialog();
	}

}
