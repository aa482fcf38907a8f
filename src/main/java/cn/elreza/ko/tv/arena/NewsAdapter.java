/*
 * RecyclerView adapter that renders Notice entries from its items list into GameViewHolder rows
 * for NewGameDetail2Activity. Binding loads the icon and an optional right-side image through
 * ImageUtils, sizes each row to the activity's itemSpacing width, and records the views at
 * positions 0, 3 and 6 in the activity's footer view fields. Each row gets a NewsItemClickListener
 * that reports the click.
 */
package cn.elreza.ko.tv.arena;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.tv.arena.model.Notice;
import cn.elreza.ko.tv.arena.view.GameViewHolder;
import cn.elreza.ko.util.ImageUtils;

import java.util.LinkedList;

final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final NewGameDetail2Activity activity;

    /**
     * Package-visible, so code in this package can replace or edit it; the adapter itself only
     * reads it.
     */
    LinkedList<Notice> items = new LinkedList<>();
    private LayoutInflater inflater;

    public NewsAdapter(NewGameDetail2Activity activity, Context context) {
        this.activity = activity;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every row uses the same layout, and the view type argument is ignored.
        View view = inflater.inflate(R.layout.ko_games_new_game_detail_header_item2, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GameViewHolder gameHolder = (GameViewHolder) holder;

        Notice item = items.get(position);
        ImageUtils.getInstance().showImage(item.imageUrl,gameHolder.iconView);
        // description is parsed as HTML, so tags in it render as styling.
        gameHolder.titleView.setText(Html.fromHtml(item.description));
        // With empty content a bundled arrow drawable is set; otherwise content is used as an
        // image URL and loaded into the arrow view.
        if(TextUtils.isEmpty(item.content))
            gameHolder.arrowView.setBackgroundResource(R.drawable.ko_game_detail_arrow_icon);
        else
            ImageUtils.getInstance().showImage(item.content,gameHolder.arrowView);
        // A null or empty link falls back to the default link string resource.
        if(TextUtils.isEmpty(item.link))
            gameHolder.subtitleView.setText(R.string.new_game_detail_news_default_link);
        else
            gameHolder.subtitleView.setText(item.link);

        // A fresh LayoutParams on each bind replaces whatever the layout set: the width is
        // itemSpacing pixels and the height wraps its content.
        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(activity.itemSpacing, ViewGroup.LayoutParams.WRAP_CONTENT);
        gameHolder.itemView.setLayoutParams(lp);
        gameHolder.itemView.setFocusable(true);
        // The view id is the holder's layout position; e.g. the fourth row gets id 3.
        gameHolder.itemView.setId(gameHolder.getLayoutPosition());
        // Each bind of rows 0, 3 and 6 overwrites the matching footer field with the latest view
        // bound there; with fewer than seven items, some fields are not written here.
        if(position == 0)
            activity.footerFirstView = gameHolder.itemView;
        if(position == 3)
            activity.footerSecondView = gameHolder.itemView;
        if(position == 6)
            activity.footerThirdView = gameHolder.itemView;
        // A new listener is created on each bind; it needs only the adapter to reach the activity.
        gameHolder.itemView.setOnClickListener(new NewsItemClickListener(this));
    }
}
