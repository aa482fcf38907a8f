package cn.elreza.ko.tv.arena.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public ImageView arrowView;
    public TextView subtitleView;
    public GameViewHolder(View view) {
        super(view);
        iconView=(ImageView) view.findViewById(2131625280);
        titleView=(TextView) view.findViewById(2131625285);
        arrowView=(ImageView) view.findViewById(2131625283);
        subtitleView=(TextView) view.findViewById(2131625284);

        // Title and arrow are made visible whatever the layout says, while icon and subtitle keep
        // their layout visibility.
        titleView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.VISIBLE);
    }

}
