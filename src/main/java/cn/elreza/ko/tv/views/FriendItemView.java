/*
 * A friends list row that inflates ko_friends_manage_item into itself. Its public fields name the
 * friend and the row's child views for other code to set and read; the constructor does not look
 * any of them up.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.UserInfo;

/**
 * 好友管理列表的Item，对应ko_friends_manage_item布局
 */
public class FriendItemView extends RelativeLayout {
    private static final Logger logger = Logger.getLogger(FriendItemView.class);

    public UserInfo friend;
    public ImageView avatarView;
    public TextView nameText;
    public ImageView levelIcon;
    public TextView statusText;
    public ImageView onlineIcon;
    public ImageView gameIcon;
    public TextView signatureText;

    public FriendItemView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.ko_friends_manage_item, this, true);
    }
}
