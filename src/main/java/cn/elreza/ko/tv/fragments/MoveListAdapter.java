/*
 * Feeds an array of keywords to a list, one TextView row per item showing its name.
 * HotSearchCallback assigns the array directly and then calls notifyDataSetChanged.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elreza.ko.tv.data2.KeywordItem;

final class MoveListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int layoutResId;

    /**
     * May be null, in which case the list shows no rows.
     */
    KeywordItem[] moves;

    public MoveListAdapter(Context context, int layoutResId) {
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return moves == null ? 0 : moves.length;
    }

    @Override
    public Object getItem(int position) {
        return moves == null ? null : moves[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; callers look items up by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(layoutResId, parent, false);
        }
        KeywordItem move = moves[position];
        // The row layout passed to the constructor must have a TextView as its root, or this cast
        // fails.
        TextView tv = (TextView) v;
        tv.setText(move.name);
        return tv;
    }
}
