/*
 * A ListPreference whose dialog uses a custom row adapter and custom key and selection listeners.
 * onPrepareDialogBuilder resets the shared state each time the dialog opens. The listeners then
 * read and change selectedIndex, suppressSelection, lastKeyCode and lastAction on this object.
 */
package cn.elreza.emulator.view;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import cn.elreza.emulator.R;
import cn.elreza.ko.log.Logger;

public class VsListPreference extends ListPreference {
	static final Logger logger = Logger.getLogger(VsListPreference.class);
	ListAdapter adapter;
	int selectedIndex = 0;
	/**
	 * Set true on each dialog open so the list's first automatic selection callback does not
	 * overwrite selectedIndex.
	 */
	boolean suppressSelection = true;
	int lastKeyCode, lastAction;

	public VsListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 关闭对话框
	 */
	public final void dismissDialog() {
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// findIndexOfValue gives -1 when the stored value matches no entry, in which case no row
		// is highlighted or checked.
		int defaultIndex = findIndexOfValue(getValue());
		suppressSelection = true;
		adapter = new ChoiceAdapter(this, getContext(), R.layout.ko_item_list_preference, getEntries(),
				getEntryValues(), defaultIndex, this);
		((ChoiceAdapter) adapter).selectedIndex = defaultIndex;
		selectedIndex = defaultIndex;
		// This preference also serves as the click listener for list rows.
		builder.setAdapter(adapter, this);
		builder.setOnKeyListener(new PreferenceKeyListener(this));
		builder.setOnItemSelectedListener(new PreferenceItemSelectedListener(this));
		super.onPrepareDialogBuilder(builder);
	}

}
