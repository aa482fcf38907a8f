/*
 * Online-player row for games that show wins and losses. The base holder fills the avatar and
 * name, and this subclass adds two counters formatted from the player's scoreA and scoreB.
 */
package cn.elreza.ko.tv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.stats.ValueFormatter;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.KOBaseViewHolder;
import cn.elreza.ko.widget.list.ViewHolderAdapter;

public class KOFOnlinePlayerItemViewHolder extends OnlinePlayerItemViewHolder {

  private static final Logger LOG = Logger.getLogger(KOFOnlinePlayerItemViewHolder.class);
  public TextView winsCountTv;
  public TextView loseCountTv;

  public KOFOnlinePlayerItemViewHolder(
      ViewHolderAdapter<PlayerStats, ? extends KOBaseViewHolder<?>> adapter) {
    super(adapter);
  }

  @Override
  protected void onInit(View view) {
    // Super runs first so the avatar and name views are bound before the extra views and fixed
    // icons are set.
    super.onInit(view);
    this.winsCountTv = (TextView) view.findViewById(R.id.online_person_wins_count_tv);
    this.loseCountTv = (TextView) view.findViewById(R.id.online_person_lose_count_tv);
    ((ImageView) view.findViewById(R.id.online_person_iv_win))
        .setImageResource(R.drawable.ko_vs_ico_win);
    ((ImageView) view.findViewById(R.id.online_person_iv_lose))
        .setImageResource(R.drawable.ko_vs_ico_lose);
    ((ImageView) view.findViewById(R.id.online_person_iv_online))
        .setImageResource(R.drawable.ko_vs_ico_online);
  }

  @Override
  protected void onFillData(int position, PlayerStats data) {
    super.onFillData(position, data);
    // scoreA feeds the wins counter and scoreB the losses counter, both formatted by
    // ValueFormatter after the base fill.
    String winsCount = ValueFormatter.formatValue(data.scoreA);
    String loseCount = ValueFormatter.formatValue(data.scoreB);

    winsCountTv.setText(winsCount);
    loseCountTv.setText(loseCount);
  }

  @Override
  protected void onResetData() {
    super.onResetData();
    // Reset shows placeholder dashes instead of blank counters, after the base has reset the
    // avatar and name.
    winsCountTv.setText("--");
    loseCountTv.setText("--");
  }

  @Override
  public void onClick(View v) {

  }
}
