/*
 * Row holder that looks up its icon, title, arrow and subtitle views once per inflated row. It
 * forces the title and arrow visible so that recycled rows start from the same state.
 */
package cn.elreza.ko.tv.arena.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import cn.elreza.ko.tv.arena.R;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public ImageView arrowView;
    public TextView subtitleView;
    public GameViewHolder(View view) {
        super(view);
        iconView=(ImageView) view.findViewById(R.id.news_item_iv_main);
        titleView=(TextView) view.findViewById(R.id.news_item_tv_main);
        arrowView=(ImageView) view.findViewById(R.id.news_item_iv_user_head);
        subtitleView=(TextView) view.findViewById(R.id.news_item_tv_user_name);

        // Only these two views are made visible here; the icon and subtitle keep whatever
        // visibility the inflated row gives them.
        titleView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.VISIBLE);
    }

}
