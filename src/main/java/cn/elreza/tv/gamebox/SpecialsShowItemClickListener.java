/*
 * Opens the special behind a clicked list row by reading the row's TabInfo from the list's adapter
 * and passing it to SpecialsShowActivity.openSpecial.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.tv.data2.TabInfo;

/**
 * 专题点击事件
 *
 */
final class SpecialsShowItemClickListener implements AdapterView.OnItemClickListener {
    /** Field Declaration */
    final SpecialsShowActivity activity;

    private SpecialsShowItemClickListener(SpecialsShowActivity activity) {
        this.activity = activity;
    }

    SpecialsShowItemClickListener(SpecialsShowActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's adapter to be a SpecialsAdapter; any other adapter throws
        // ClassCastException here.
        final TabInfo item = (TabInfo) ((SpecialsAdapter)parent.getAdapter()).getItem(position);
        activity.openSpecial(item);
    }
}
