/*
 * Supplies one list item per PageState for FighterListActivity, showing each fighter's image from
 * subtitle and name from title. Item views are inflated once and reused through a
 * FighterListHolder kept in the view's tag. Every avatar shares one focus listener that swaps its
 * background and one click listener that opens the fighter's moves. The fighter's index is put in
 * the avatar's tag, which is what FighterClickListener reads on a click.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.PageState;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.views.AutoZoomImageView;

import java.util.ArrayList;

final class FighterListAdapter extends BaseAdapter {

    final FighterListActivity activity;
    private FighterClickListener clickListener;
    private LayoutInflater inflater;
    private ArrayList<PageState> items;
    /**
     * One stateless instance is shared by every avatar this adapter binds.
     */
    private FocusBackgroundListener focusListener = new FocusBackgroundListener((byte) 0);

    public FighterListAdapter(FighterListActivity fighterListActivity,
                              Context context, ArrayList<PageState> fighters) {
        activity = fighterListActivity;
        clickListener = new FighterClickListener(fighterListActivity, (byte) 0);
        items = fighters;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        int size = items.size();
        if (items == null)
            return 0;
        return size;
    }

    /**
     * A position at or past the end returns null instead of throwing; getView reads items directly
     * and does not use this method.
     */
    public final Object getItem(int position) {
        if (position >= items.size())
            return null;
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FighterListHolder itemHolder;
        View itemView;
        // Only a newly inflated view gets its holder and listeners; a recycled view keeps the ones
        // set when it was created.
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.ko_fighter_list_item3, parent, false);
            itemHolder = new FighterListHolder((byte) 0);
            itemHolder.avatar = ((AutoZoomImageView) itemView
                    .findViewById(R.id.ko_fighter_list_item_iv_avatar));
            itemHolder.nickname = ((OuterStrokeTextView) itemView
                    .findViewById(R.id.ko_fighter_list_item_tv_nickname));
            itemHolder.avatar.setExternalOnFocusChangedListener(focusListener);
            itemHolder.avatar.setOnClickListener(clickListener);
            itemView.setTag(itemHolder);
        } else {
            itemView = convertView;
        }
        // A recycled view may still be marked selected from the position it showed before, so the
        // mark is cleared on every bind.
        itemView.findViewById(R.id.ko_fighter_list_avatar_layout).setSelected(false);
        FighterListHolder holder = (FighterListHolder) itemView.getTag();
        PageState fighter = items.get(position);
        ImageUtils.getInstance().showImageFromLazyRes(fighter.subtitle,
                holder.avatar);
        holder.nickname.setText(fighter.title);
        // The index becomes the avatar's tag; FighterClickListener opens the moves screen only
        // when that tag is an Integer.
        holder.avatar.setTag(fighter.index);
        return itemView;
    }
}
