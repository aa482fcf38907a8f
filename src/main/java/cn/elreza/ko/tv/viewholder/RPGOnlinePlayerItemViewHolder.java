/*
 * Online-player row for games that show a best score. On top of the base avatar and name, one text
 * view shows the player's scoreA formatted by ValueFormatter.
 */
package cn.elreza.ko.tv.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.stats.ValueFormatter;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.KOBaseViewHolder;
import cn.elreza.ko.widget.list.ViewHolderAdapter;

public class RPGOnlinePlayerItemViewHolder extends OnlinePlayerItemViewHolder {

  private static final Logger LOG = Logger.getLogger(RPGOnlinePlayerItemViewHolder.class);
  public TextView historyMaxScoreTv;


  public RPGOnlinePlayerItemViewHolder(
      ViewHolderAdapter<PlayerStats,? extends KOBaseViewHolder<?>> adapter) {
    super(adapter);
  }

  @Override
  protected void onInit(View view) {
    // Super first binds the avatar and name views this class relies on.
    super.onInit(view);
    this.historyMaxScoreTv = (TextView) view.findViewById(R.id.online_person_history_max_score_tv);
  }

  @Override
  protected void onFillData(int position, PlayerStats data) {
    super.onFillData(position, data);
    String score = ValueFormatter.formatValue(data.scoreA);
    historyMaxScoreTv.setText(score);
  }

  @Override
  protected void onResetData() {
    super.onResetData();
    // Reset shows dashes in place of the score after the base has reset.
    historyMaxScoreTv.setText("--");
  }

  @Override
  public void onClick(View v) {
  }
}
