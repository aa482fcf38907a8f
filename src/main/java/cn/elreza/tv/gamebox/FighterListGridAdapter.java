/*
 * Lays out fighters three to a row for FighterListActivity, so row r shows items 3r, 3r+1 and
 * 3r+2. Each row view is inflated once with left, center and right slots and cached in a
 * FighterListGridHolder in its tag. Every avatar gets the shared focus-background listener and the
 * click listener that opens a fighter's moves. Binding clears the selection on all three slots,
 * fills each slot that has a fighter and hides the rest.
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

final class FighterListGridAdapter extends BaseAdapter {

    final FighterListActivity activity;
    private FighterClickListener clickListener;
    private LayoutInflater inflater;
    private ArrayList<PageState> items;
    private FocusBackgroundListener focusListener = new FocusBackgroundListener((byte) 0);

    public FighterListGridAdapter(FighterListActivity fighterListActivity, Context context,
                                  ArrayList<PageState> fighters) {
        activity = fighterListActivity;
        clickListener = new FighterClickListener(fighterListActivity, (byte) 0);
        items = fighters;
        inflater = LayoutInflater.from(context);
    }

    // Each row holds three fighters
    public final int getCount() {
        int size = items.size();
        // A partial last row still counts as a row: 7 fighters give 7 / 3 = 2 with remainder 1, so
        // 3 rows, while 6 fighters give exactly 2 and an empty list gives 0.
        if (size % 3 != 0) {
            return size / 3 + 1;
        }
        return size / 3;
    }

    public final Object getItem(int position) {
        if (position >= items.size())
            return null;
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int row, View convertView, ViewGroup parent) {
        FighterListGridHolder gridHolder;
        View rowView;
        int j;
        // Views are looked up and listeners attached only for a newly inflated row; a recycled row
        // keeps the holder and wiring it got when it was created.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.ko_fighter_list_item2, parent, false);
            gridHolder = new FighterListGridHolder((byte) 0);
            gridHolder.leftAvatar = ((AutoZoomImageView) rowView
                    .findViewById(R.id.ko_fighter_list_left_item_iv_avatar));
            gridHolder.leftNickname = ((OuterStrokeTextView) rowView
                    .findViewById(R.id.ko_fighter_list_left_item_tv_nickname));
            gridHolder.centerAvatar = ((AutoZoomImageView) rowView
                    .findViewById(R.id.ko_fighter_list_center_item_iv_avatar));
            gridHolder.centerNickname = ((OuterStrokeTextView) rowView
                    .findViewById(R.id.ko_fighter_list_center_item_tv_nickname));
            gridHolder.rightAvatar = ((AutoZoomImageView) rowView
                    .findViewById(R.id.ko_fighter_list_right_item_iv_avatar));
            gridHolder.rightNickname = ((OuterStrokeTextView) rowView
                    .findViewById(R.id.ko_fighter_list_right_item_tv_nickname));
            gridHolder.leftItem = rowView
                    .findViewById(R.id.ko_fighter_list_item_left);
            gridHolder.centerItem = rowView
                    .findViewById(R.id.ko_fighter_list_item_center);
            gridHolder.rightItem = rowView
                    .findViewById(R.id.ko_fighter_list_item_right);
            gridHolder.leftAvatar.setExternalOnFocusChangedListener(focusListener);
            gridHolder.centerAvatar.setExternalOnFocusChangedListener(focusListener);
            gridHolder.rightAvatar.setExternalOnFocusChangedListener(focusListener);
            gridHolder.leftAvatar.setOnClickListener(clickListener);
            gridHolder.centerAvatar.setOnClickListener(clickListener);
            gridHolder.rightAvatar.setOnClickListener(clickListener);
            rowView.setTag(gridHolder);
        } else {
            rowView = convertView;
        }
        // A recycled row may carry the selected mark from the row it showed before, so all three
        // slots are cleared on every bind.
        rowView.findViewById(R.id.ko_fighter_list_left_avatar_layout).setSelected(false);
        rowView.findViewById(R.id.ko_fighter_list_center_avatar_layout).setSelected(false);
        rowView.findViewById(R.id.ko_fighter_list_right_avatar_layout).setSelected(false);
        FighterListGridHolder holder = (FighterListGridHolder) rowView.getTag();
        int size = items.size();
        // The row's first fighter is three times the row number; row 2 starts at fighter 6 and
        // covers fighters 6, 7 and 8.
        int position = row * 3;
        PageState item = items.get(position);
        if (item != null) {
            holder.leftItem.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().showImageFromLazyRes(item.subtitle, holder.leftAvatar);
            holder.leftNickname.setText(item.title);
            // The index is boxed to Integer so FighterClickListener's instanceof check accepts the
            // tag.
            holder.leftAvatar.setTag(Integer.valueOf(item.index));
        } else {
            holder.leftItem.setVisibility(View.INVISIBLE);
        }
        position++;
        // For the last row of 7 fighters (row 2), position is 7 here, which is not below 7, so the
        // center slot is hidden; the right slot, at 8, is hidden too.
        if (position < size) {
            holder.centerItem.setVisibility(View.VISIBLE);
            PageState centerFighter = items.get(position);
            ImageUtils.getInstance().showImageFromLazyRes(centerFighter.subtitle, holder.centerAvatar);
            holder.centerNickname.setText(centerFighter.title);
            holder.centerAvatar.setTag(centerFighter.index);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the fighters that are
            // shown stay in their columns.
            holder.centerItem.setVisibility(View.INVISIBLE);
        }
        // j is the right slot's fighter index, two past the row's first fighter.
        j = position + 1;
        if (j < size) {
            holder.rightItem.setVisibility(View.VISIBLE);
            PageState rightFighter = items.get(j);
            ImageUtils.getInstance().showImageFromLazyRes(rightFighter.subtitle, holder.rightAvatar);
            holder.rightNickname.setText(rightFighter.title);
            holder.rightAvatar.setTag(rightFighter.index);
        } else {
            holder.rightItem.setVisibility(View.INVISIBLE);
        }
        return rowView;
    }
}
