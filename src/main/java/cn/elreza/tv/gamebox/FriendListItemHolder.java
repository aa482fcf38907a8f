/*
 * Caches the name text and avatar image of one friend-grid row. FriendListAdapter creates one for
 * each newly inflated row and stores it in that row's tag for reuse.
 */
package cn.elreza.tv.gamebox;

import android.widget.ImageView;

import cn.elreza.ko.tv.views.OuterStrokeTextView;

/**
 *
 * description：好友列表中的一个item，好友头像，昵称组成
 *
 */
final class FriendListItemHolder {
    /**
     * 好友昵称
     */
    public OuterStrokeTextView nameText;
    /**
     * 好友头像
     */
    public ImageView headImage;
    final FriendListAdapter adapter;

    FriendListItemHolder(FriendListAdapter friendListAdapter) {
        this.adapter = friendListAdapter;
    }
}
