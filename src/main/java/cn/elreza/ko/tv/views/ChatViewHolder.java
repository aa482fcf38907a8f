/*
 * Holds the name, avatar, text and picture views of one chat row, looked up once when the row is
 * created so ChatAdapter can bind without searching the view tree again.
 */
package cn.elreza.ko.tv.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.widget.text.MagicTextView;

/**
 * 聊天消息容器
 */
public final class ChatViewHolder extends RecyclerView.ViewHolder {
    /**
     * 头像
     */
    public ImageView avatarView;
    /**
     * 内容
     */
    public MagicTextView messageText;

    /**
     * 表情
     */
    public ImageView messageImage;

    /**
     * 名字
     */
    public TextView nameText;

    public ChatViewHolder(View view) {
        super(view);
        nameText = (TextView) view.findViewById(R.id.ko_chat_item_tv_name);
        avatarView = (ImageView) view.findViewById(R.id.ko_chat_item_iv_icon);
        // The ko_chat_item layout must declare this id as a MagicTextView, or the cast throws
        // ClassCastException when the holder is built.
        messageText = (MagicTextView) view.findViewById(R.id.ko_chat_item_tv_message);
        messageImage = (ImageView) view.findViewById(R.id.ko_chat_item_iv_message);
    }
}
