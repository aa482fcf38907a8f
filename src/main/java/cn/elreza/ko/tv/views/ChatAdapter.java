/*
 * Binds a list of ItemInfo chat messages to rows built from the ko_chat_item layout, each wrapped
 * in a ChatViewHolder. onBindViewHolder reads type, state, path, name and size from each message.
 * For type 0 it first writes the assistant's name and avatar into the message, then shows the
 * fields. The adapter keeps the list it was given, so ChatView.setData installs a new adapter
 * rather than changing this one.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.ItemInfo;

import java.util.ArrayList;

/**
 * 聊天消息适配类
 */
public class ChatAdapter extends RecyclerView.Adapter {
    // UI显示部分列表
    private ArrayList<ItemInfo> messages;
    private Context context;
    private static final Logger logger = Logger.getLogger(ChatAdapter.class);

    public ChatAdapter(ArrayList<ItemInfo> messageList, Context ctx) {
        messages = messageList;
        context = ctx;
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both give a count of zero.
        return messages != null && messages.size() > 0 ? messages.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters on the row's XML root are not
        // applied here.
        View view = View.inflate(parent.getContext(), R.layout.ko_chat_item, null);
        return new ChatViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder chatHolder = (ChatViewHolder) holder;
        ItemInfo message = messages.get(position);
        // Type 0 rows get the assistant name and avatar written into the message itself, so these
        // values stay on the ItemInfo after binding.
        if (message.type == 0) {
            //上屏名字
            message.name = context.getString(R.string.ko_message_ko_assistant);
            //上屏头像
            message.size = R.drawable.ko_vs_identity_icon;
        }
        // state holds a drawable resource id used as the picture's background; 0 means the message
        // has no picture.
        if (message.state == 0) {
            //不显示图片
            chatHolder.messageImage.setVisibility(View.GONE);
        } else {
            chatHolder.messageImage.setVisibility(View.VISIBLE);
            chatHolder.messageImage.setBackgroundResource(message.state);
        }
        //消息存在的情况下，设置文本和可见性
        if (message.path == null || message.path.length() == 0) {
            chatHolder.messageText.setVisibility(View.GONE);
        } else {
            chatHolder.messageText.setVisibility(View.VISIBLE);
            chatHolder.messageText.setText(message.path);
        }
        //名字
        chatHolder.nameText.setText(message.name);
        //头像
        chatHolder.avatarView.setImageResource(message.size);
    }


}
