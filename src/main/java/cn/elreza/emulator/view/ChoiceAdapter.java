/*
 * Supplies the rows of a list preference dialog, where each row shows an entry label and a radio
 * button tagged with that entry's value. It records the radio button built for each position so
 * key handling can click the focused row through getItem. It paints the row whose index equals
 * selectedIndex orange and the others white. selectedIndex is changed from outside and followed by
 * notifyDataSetChanged to repaint.
 */
package cn.elreza.emulator.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.elreza.emulator.R;

import java.util.ArrayList;

public final class ChoiceAdapter extends BaseAdapter {
	/**
	 * preference supplies the inflater's context, while listPreference receives the chosen value
	 * on click; the dialog code passes the same object for both.
	 */
	final VsListPreference preference;
	CharSequence[] entries;
	CharSequence[] entryValues;
	/**
	 * selectedIndex drives the highlight and follows focus; checkedIndex is fixed at construction
	 * and marks the radio button of the stored value.
	 */
	int selectedIndex;
	int checkedIndex;
	Context context;
	VsListPreference listPreference;
	ArrayList<View> views;
	int layoutRes;
	LayoutInflater inflater;

	public ChoiceAdapter(VsListPreference preference, Context context, int layoutRes,
			CharSequence[] entries, CharSequence[] entryValues, int selectedIndex,
			VsListPreference listPreference) {
		this.preference = preference;
		this.layoutRes = layoutRes;
		this.entries = entries;
		this.entryValues = entryValues;
		this.selectedIndex = selectedIndex;
		this.checkedIndex = selectedIndex;
		this.context = context;
		this.listPreference = listPreference;
		// The preference's context must be an Activity, otherwise this cast throws.
		this.inflater = ((Activity) preference.getContext()).getLayoutInflater();
		views = new ArrayList<View>();
	}

	@Override
	public final int getCount() {
		// Row count follows entryValues, so entries must hold at least as many items or getView
		// fails when indexing it.
		return entryValues != null ? entryValues.length : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the RadioButton last built for this row position, or null if none was built.
		return (views != null && position < views.size()) ? views.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call; the recycled view passed in is not reused.
		convertView = inflater.inflate(layoutRes, parent, false);
		((TextView) convertView.findViewById(R.id.themename)).setText(entries[position]);
		final RadioButton checkbox = (RadioButton) convertView.findViewById(R.id.ckbox);
		checkbox.setClickable(true);
		if (position == checkedIndex) {
			checkbox.setChecked(true);
		}
		checkbox.setTag(entryValues[position]);
		checkbox.setOnClickListener(new ChoiceClickListener(this));
		// Pads the list with nulls so a row built out of order, such as position 5 before
		// positions 0 to 4, can still be stored at its own index.
		while (views.size() <= position) {
			views.add(null);
		}
		views.set(position, checkbox);
		if (position == selectedIndex) {
			((View) checkbox.getParent()).setBackgroundResource(R.color.ko_orange);
		} else {
			((View) checkbox.getParent()).setBackgroundResource(R.color.ko_white);
		}
		return convertView;

	}

}
