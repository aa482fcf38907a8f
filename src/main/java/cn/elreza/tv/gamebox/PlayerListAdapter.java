/*
 * Supplies rows for the top players list on the detail screen. setPlayers replaces the stored
 * entries; the caller must then notify the adapter. With more than two entries the count is
 * reported as 9999 and positions wrap around the real list, so the list can scroll on and on. Each
 * row shows avatar, nickname, an optional level, a badge for ranks 1 to 5, and up to three score
 * lines whose labels come from the game detail.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.bnet.stats.LevelTable;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.UserLevelView;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;

final class PlayerListAdapter extends BaseAdapter {
    final NewGameDetailActivity activity;
    private LayoutInflater inflater = null;
    private ArrayList<RankEntry> items = null;
    private Resources resources = null;

    public PlayerListAdapter(NewGameDetailActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.resources = context.getResources();
    }

    /**
     * Copies the array's references into the list; null or empty input leaves the list empty. It
     * does not notify observers itself.
     */
    public final void setPlayers(RankEntry[] players) {
        this.items.clear();
        if (players != null && players.length != 0) {
            for (RankEntry item : players) {
                this.items.add(item);
            }
        }
    }

    @Override
    public final int getCount() {
        int count = this.items.size();
        // Up to two entries are shown as they are; from three on, a fixed large count lets the
        // list repeat the entries through getItem's wrapping.
        if (count > 2) {
            return 9999;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int count = this.items.size();
        // Positions wrap by the real size: with 3 entries, position 7 gives 7 % 3 = 1, the second
        // entry.
        return count == 0 ? null : this.items.get(position % count);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so rows are not told apart by id.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated and its child views looked up only once; the holder in the view's
        // tag is reused when the list recycles the row.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.ko_new_game_video_top5_item, null);
            ViewHolder holder = new ViewHolder((byte) 0);
            holder.iconView = (ImageView) convertView.findViewById(R.id.new_game_detail_iv_avatar);
            holder.titleView = (OuterStrokeTextView) convertView.findViewById(R.id.new_game_detail_tv_nickname);
            holder.levelView = (UserLevelView) convertView.findViewById(R.id.new_game_detail_iv_grade);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.new_game_detail_iv_ranking);
            holder.sizeView = (TextView) convertView.findViewById(R.id.new_game_detail_tv_total);
            holder.infoView = (TextView) convertView.findViewById(R.id.new_game_detail_tv_wins_player);
            holder.statusView = (TextView) convertView.findViewById(R.id.new_game_detail_tv_wins_icon);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        RankEntry item = (RankEntry) getItem(position);
        ImageUtils.getInstance().showImageFadeIn(item.headImgUrl, holder.iconView, R.drawable.ko_avatar_default);
        holder.titleView.setText(item.nickname);
        // The level icon appears only when the activity's needsLicense is set; its level index
        // comes from the entry's extend0 value.
        if (this.activity.needsLicense) {
            holder.levelView.setVisibility(View.VISIBLE);
            holder.levelView.setLvIconBg(R.drawable.ko_level_number_lv);
            holder.levelView.setLevel_drawable(LevelTable.getLevelIndex(item.extend0.getValue()));
        } else {
            holder.levelView.setVisibility(View.GONE);
        }
        switch (item.rank.getValue()) {
            case 1:
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.ko_honor_ranking_number_1);
                break;
            case 2:
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.ko_honor_ranking_number_2);
                break;
            case 3:
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.ko_honor_ranking_number_3);
                break;
            case 4:
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.ko_honor_ranking_number_4);
                break;
            case 5:
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.ko_honor_ranking_number_5);
                break;
            // Ranks outside 1 to 5 hide the badge with INVISIBLE, so the row keeps its space for
            // it.
            default:
                holder.badgeView.setVisibility(View.INVISIBLE);
                break;
        }
        String sizeHead = this.activity.gameDetail.scoreAName;
        String infoHead = this.activity.gameDetail.scoreBName;
        String statusHead = this.activity.gameDetail.scoreCName;
        // Each score line is hidden when its label from the game detail is null or empty;
        // otherwise the label and score are placed in that line's string format.
        if (sizeHead == null || sizeHead.length() <= 0) {
            holder.sizeView.setVisibility(View.GONE);
        } else {
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText(this.resources.getString(R.string.ko_new_game_detail_top5_first_line, sizeHead, String.valueOf(item.scoreA.getValue())));
        }
        if (infoHead == null || infoHead.length() <= 0) {
            holder.infoView.setVisibility(View.GONE);
        } else if (this.activity.gameId == 100011 || this.activity.gameId == 100680) {
            holder.infoView.setVisibility(View.GONE);
        } else {
            holder.infoView.setVisibility(View.VISIBLE);
            holder.infoView.setText(this.resources.getString(R.string.ko_new_game_detail_top5_second_line, infoHead, String.valueOf(item.scoreB.getValue())));
        }
        if (statusHead == null || statusHead.length() <= 0) {
            holder.statusView.setVisibility(View.GONE);
            return convertView;
        }
        holder.statusView.setVisibility(View.VISIBLE);
        // For the same two game ids the third line shows scoreB under the third label instead of
        // scoreC.
        if (this.activity.gameId == 100011 || this.activity.gameId == 100680) {
            holder.statusView.setText(this.resources.getString(R.string.ko_new_game_detail_top5_third_line, statusHead, String.valueOf(item.scoreB.getValue())));
            return convertView;
        }
        holder.statusView.setText(this.resources.getString(R.string.ko_new_game_detail_top5_third_line, statusHead, String.valueOf(item.scoreC.getValue())));
        return convertView;
    }
}
