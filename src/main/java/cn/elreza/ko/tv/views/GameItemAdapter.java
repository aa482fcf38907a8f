/*
 * Adapts an array of BattleRecord into BattleTypeItemView rows. It reuses recycled rows and binds
 * each one to the record at its position, with one highlight flag shared by all rows.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.tv.data2.BattleRecord;

public final class GameItemAdapter extends BaseAdapter {
    private Context context;
    private BattleRecord[] items;
    private boolean highlighted;

    public GameItemAdapter(Context context, BattleRecord[] records, boolean highlighted) {
        this.context = context;
        items = records;
        this.highlighted = highlighted;
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int position) {
        return items[position];
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new BattleTypeItemView(context);
        }
        ((BattleTypeItemView) convertView).bindEntry(items[position], highlighted);
        return convertView;
    }
}
