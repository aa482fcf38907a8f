/*
 * Keeps the preference's and the adapter's selectedIndex in step with the list's focused row, and
 * repaints the highlight.
 */
package cn.elreza.emulator.view;

import android.view.View;
import android.widget.AdapterView;

final class PreferenceItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final VsListPreference preference;

	PreferenceItemSelectedListener(VsListPreference preference){
		this.preference = preference;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The first selection after the dialog is prepared is skipped once, because
		// suppressSelection is set true then and cleared here.
		if (preference.suppressSelection) {
			preference.suppressSelection = false;
		} else {
			preference.selectedIndex = position;
			((ChoiceAdapter) preference.adapter).selectedIndex = preference.selectedIndex;
			((ChoiceAdapter) preference.adapter).notifyDataSetChanged();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		// With nothing selected the index falls back to the first row; the adapter's highlight is
		// left as it was.
		preference.selectedIndex = 0;
	}

}
