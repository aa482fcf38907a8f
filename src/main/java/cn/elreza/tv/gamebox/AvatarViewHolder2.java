/*
 * Holds an avatar grid item view with its adapter, so item listeners reach the activity through
 * adapter.activity.
 */
package cn.elreza.tv.gamebox;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AvatarViewHolder2 extends RecyclerView.ViewHolder {
    final AvatarAdapter2 adapter;

    public AvatarViewHolder2(AvatarAdapter2 adapter, View inflate) {
        super(inflate);
        this.adapter = adapter;
    }
}
