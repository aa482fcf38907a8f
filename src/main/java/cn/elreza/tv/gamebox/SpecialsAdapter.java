package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.tv.data2.TabInfo;
import cn.elreza.ko.tv.views.SpecialItemView2;

import java.util.List;

/**
 * {@link android.widget.Adapter} for showing specials.
 *
 */
final class SpecialsAdapter extends BaseAdapter {
    /** Field Declaration */
    final SpecialsShowActivity activity;

    /** item Field Declaration */
    private List<TabInfo> items;

    /** Context Field Declaration */
    private Context context;

    /**
     * {@link SpecialsAdapter} constructor
     */
    public SpecialsAdapter(SpecialsShowActivity activity, Context context, List items) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the row position, so ids do not follow an entry when the list changes.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // If convertView is null, we will make a new one, otherwise, we will reuse it
        View view = (convertView == null ? new SpecialItemView2(context) : convertView);
        // only do the normal flow if the position is valid
        if (position >= 0) {
            SpecialItemView2 itemView = (SpecialItemView2) view;
            final TabInfo entryEntity = items.get(position);
            // mark the entry as selected when its id is in the activity's list
            if (activity.newSeriesIds != null && activity.newSeriesIds.contains(entryEntity.id.getValue())) {
                entryEntity.selected = true;
            } else {
                entryEntity.selected = false;
            }
            // A negative position skips binding and returns the view as it is.
            itemView.setSpecialEntry(entryEntity);
        }

        return view;
    }
}
