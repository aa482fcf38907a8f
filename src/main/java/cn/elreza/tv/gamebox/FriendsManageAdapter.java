/*
 * Supplies friend rows for a list. The count and the items come from the given list, but every row
 * shows the same four bundled images whatever its position. Rows are FriendItemView instances
 * created with the activity as context, and are reused when the list hands one back. Each bind
 * looks up the child views again, stores them in the row's fields and loads the images.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.data2.Placeholder;
import cn.elreza.ko.tv.views.FriendItemView;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

final class FriendsManageAdapter extends BaseAdapter {
    final FriendsManageActivity activity;
    private ArrayList<Placeholder> friends;

    public FriendsManageAdapter(FriendsManageActivity friendsManageActivity, ArrayList<Placeholder> friends) {
        this.activity = friendsManageActivity;
        this.friends = friends;
    }

    @Override
    public final int getCount() {
        // The list must be non-null, since the constructor stores it without a check and the count
        // reads it directly.
        return this.friends.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.friends.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is cast straight to FriendItemView, so only views made by this adapter
        // may come back as convertView.
        FriendItemView friendItemView = view == null ? new FriendItemView(this.activity) : (FriendItemView) view;
        // The friend field is cleared on every bind, and no entry from the list is attached to the
        // row.
        friendItemView.friend = null;
        // The lookups run on every bind, not only on creation, so a reused row always holds
        // references to its own current children.
        friendItemView.avatarView = (ImageView) friendItemView.findViewById(R.id.friends_manage_item_sex_iv);
        friendItemView.levelIcon = (ImageView) friendItemView.findViewById(R.id.friends_manage_item_identity_iv);
        friendItemView.onlineIcon = (ImageView) friendItemView.findViewById(R.id.friends_manage_item_head_iv);
        friendItemView.gameIcon = (ImageView) friendItemView.findViewById(R.id.friends_manage_item_focus_iv);
        friendItemView.nameText = (TextView) friendItemView.findViewById(R.id.friends_manage_item_name_tv);
        friendItemView.signatureText = (TextView) friendItemView.findViewById(R.id.friends_manage_item_media_num_tv);
        friendItemView.statusText = (TextView) friendItemView.findViewById(R.id.friends_manage_item_fans_num_tv);
        // Each name is turned into a URI by ResourceLoader and loaded through the shared
        // ImageUtils instance. The same four images are loaded for every position.
        String drawableUri = ResourceLoader.getDrawableUri("ico_user_sexy_type_2.png");
        ImageUtils.getInstance().showImage(drawableUri, friendItemView.avatarView);
        String drawableUri2 = ResourceLoader.getDrawableUri("ico_user_tag_type_1.png");
        ImageUtils.getInstance().showImage(drawableUri2, friendItemView.levelIcon);
        String drawableUri3 = ResourceLoader.getDrawableUri("ko_vs_pic_avatar_3.jpg");
        ImageUtils.getInstance().showImage(drawableUri3, friendItemView.onlineIcon);
        String drawableUri4 = ResourceLoader.getDrawableUri("ico_user_friend.png");
        ImageUtils.getInstance().showImage(drawableUri4, friendItemView.gameIcon);
        return friendItemView;
    }
}
