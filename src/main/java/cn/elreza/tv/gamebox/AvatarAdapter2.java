/*
 * Binds the activity's avatar list into a grid, reading the count and each item directly from the
 * activity's avatarItems. Setting a new list and a new adapter is what refreshes the grid. Each
 * bound item loads its image by URL and gets its click and focus listeners. While the activity's
 * loading flag is set, item 0 requests focus and then clearLoading is called on the activity.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageUtils;

import com.calvilio.user.sdk.bean.AvatarListEntry;

final class AvatarAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final NewModifyAvatarActivity activity;

    private Context context;

    public AvatarAdapter2(NewModifyAvatarActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing until the list is set.
        return activity.avatarItems != null ? activity.avatarItems.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ko_new_avatar_item_view, parent, false);
        // The holder keeps this adapter so its listeners can reach the activity through
        // adapter.activity.
        RecyclerView.ViewHolder holder = new AvatarViewHolder2(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof AvatarViewHolder2) {
            AvatarViewHolder2 avatarViewHolder = (AvatarViewHolder2) holder;
            if (avatarViewHolder.adapter.activity.avatarItems != null && avatarViewHolder.adapter.activity.avatarItems.size() > 0) {
                AvatarListEntry.AvatarItem avatarItem = avatarViewHolder.adapter.activity.avatarItems.get(position);
                ImageView imageView = (ImageView) avatarViewHolder.itemView.findViewById(R.id.avatar);
                ImageUtils.getInstance().showImage(avatarItem.figure_url, imageView);
                imageView.setBackgroundResource(R.drawable.ko_item_wrap_bg);
                // Only position 0 takes focus here, so the grid opens with the first avatar
                // focused.
                if (avatarViewHolder.adapter.activity.loading && position == 0) {
                    imageView.requestFocus();
                    NewModifyAvatarActivity.clearLoading(avatarViewHolder.adapter.activity);
                }
            }
            // New listeners are made on every bind with the current position, so a recycled holder
            // acts on the item it now shows.
            avatarViewHolder.itemView.setOnClickListener(new AvatarClickListener(avatarViewHolder, position));
            avatarViewHolder.itemView.setOnFocusChangeListener(new AvatarFocusListener(avatarViewHolder));
            NewModifyAvatarActivity.logger.dd("focusView:%s", holder.itemView.findFocus());
        }
    }
}
