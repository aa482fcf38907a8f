/*
 * Adapts an array of search result games to list rows, reusing inflated rows through a holder kept
 * in the view tag. Each row shows the image with rounded corners, the names in one of two orders,
 * the platform text, and a tag icon whose visibility depends on the same game's status in
 * KoGameManager. The games array is public and read on every call, so a caller sets it directly;
 * while it is null the list is empty.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.util.ImageUtils;

import java.lang.ref.WeakReference;

public final class SearchGameResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int itemLayoutRes;
    public int position;
    public cn.elreza.ko.tv.data2.GameInfo[] games;
    /**
     * Held weakly so the adapter does not keep the context alive; getView reads it for the
     * platform string.
     */
    private WeakReference<Context> contextRef;
    private int radiusPx;
    private boolean chineseNameFirst;

    public SearchGameResultAdapter(Context context, int layoutRes, boolean nameFirst) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = layoutRes;
        this.contextRef = new WeakReference<Context>(context);
        this.radiusPx = context.getResources().getDimensionPixelSize(R.dimen.radius10px);
        this.chineseNameFirst = nameFirst;
    }

    @Override
    public final int getCount() {
        return this.games == null ? 0 : games.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.games == null ? null : games[i];
    }

    @Override
    public final long getItemId(int i) {
        // All rows report id 0, so the id cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convert, ViewGroup viewGroup) {
        // A new row is inflated only when no recycled view is offered. Its child views are looked
        // up once and stored in the holder.
        if (convert == null) {
            convert = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
            SearchResultHolder holder = new SearchResultHolder((byte) 0);
            holder.icon = (ImageView) convert.findViewById(R.id.search_game_result_item_imageview);
            holder.title = (TextView) convert.findViewById(R.id.search_game_result_item_ch_name_textview);
            holder.subtitle = (TextView) convert.findViewById(R.id.search_game_result_item_en_name_textview);
            holder.detail = (TextView) convert.findViewById(R.id.search_game_result_item_platform_textview);
            holder.badge = (ImageView) convert.findViewById(R.id.search_game_result_item_tag_imageview);
            convert.setSelected(false);
            convert.setTag(holder);
        }
        cn.elreza.ko.tv.data2.GameInfo game = this.games[position];
        SearchResultHolder holder = (SearchResultHolder) convert.getTag();
        ImageUtils.getInstance().showImageRounded(game.imgUrl, holder.icon,  R.drawable.ko_item_default_bg_small_shape, radiusPx);
        if (chineseNameFirst) {
            holder.title.setText(game.zhName);
            holder.subtitle.setText(game.enName);
        } else {
            holder.title.setText(game.enName);
            holder.subtitle.setText("");
        }
        holder.detail.setText(this.contextRef.get().getResources().getString(R.string.ko_platform, game.runFlat));
        // The lookup uses the record's id value. A game the manager does not know, or one with a
        // status outside 2 to 6, hides the tag.
        GameInfo koGame = KoGameManager.getInstance().getGame(game.id.getValue());
        if (koGame != null) {
            switch (koGame.status) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    holder.badge.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.badge.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            holder.badge.setVisibility(View.INVISIBLE);
        }
        return convert;
    }
}
