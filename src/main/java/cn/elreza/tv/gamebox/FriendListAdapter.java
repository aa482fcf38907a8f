/*
 * Supplies IndividualCenterActivity's friend grid with one row per UserInfo, showing the nickname
 * and a rounded avatar. A row is inflated once and then reused through a FriendListItemHolder kept
 * in the view's tag. The adapter keeps the caller's ArrayList by reference, so entries added to
 * that list appear after notifyDataSetChanged.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.UserInfo;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

/**
 * description：好友列表适配器
 * <p>
 * GridView搭配的Adapter
 */
final class FriendListAdapter extends BaseAdapter {
    final IndividualCenterActivity owner;
    private LayoutInflater inflater = null;
    /**
     * 圆角半径
     */
    private int radius = 0;
    /**
     * 当前登陆用户的好友列表，包含好友的用户昵称、用户头像等
     */
    private ArrayList<UserInfo> items;

    public FriendListAdapter(IndividualCenterActivity owner, Context context, ArrayList arrayList) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        // Corner radius for avatar images, read once in pixels from the radius8px dimension.
        this.radius = context.getResources().getDimensionPixelOffset(R.dimen.radius8px);
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows no rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as IDs, so an ID changes when the list order changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FriendListItemHolder holder;
        // A recycled view already carries its holder in its tag, so inflation and lookups run only
        // for new rows.
        if (convertView == null) {
            holder = new FriendListItemHolder(this);
            // Inflating with no parent means the layout_ attributes on the row layout's root are
            // not applied.
            convertView = this.inflater.inflate(R.layout.ko_friends_list_item_view, null);
            holder.nameText = (OuterStrokeTextView) convertView.findViewById(R.id.friends_list_item_tv_name);
            holder.headImage = (ImageView) convertView.findViewById(R.id.friends_list_item_iv_header);
            convertView.setTag(holder);
        } else {
            holder = (FriendListItemHolder) convertView.getTag();
        }
        UserInfo item = this.items.get(position);
        // A null entry leaves a recycled row showing its earlier name and avatar.
        if (item != null) {
            holder.nameText.setText(item.nickname);
            // Position 0 never shows an avatar, and neither does a friend with an empty avatar
            // URL. Otherwise the view is set back to VISIBLE, because a recycled row may have
            // hidden it.
            if (position == 0 || TextUtils.isEmpty(item.avatar)) {
                holder.headImage.setVisibility(View.GONE);
            } else {
                holder.headImage.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showImageRounded(item.avatar, holder.headImage, 0, this.radius);
            }
        }
        return convertView;
    }
}
