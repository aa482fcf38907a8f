/*
 * Recolours a ranking row's nickname and detail text on focus changes: white when focused, the
 * ko_white_per80 colour otherwise.
 */
package cn.elreza.ko.tv.viewholder;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * 焦点监听器
 */
final class ItemFocusListener implements View.OnFocusChangeListener {
  /**
   * The holder's views are read on each event, so the listener must be attached only after onInit
   * has bound them, as RankingListItemViewHolder does.
   */
  final RankingListItemViewHolder holder;

  ItemFocusListener(RankingListItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      // 获取焦点，加亮
      this.holder.mNicknameTv.setTextColor(
          this.holder.getActivity().getResources().getColor(R.color.ko_white));
      this.holder.mDetailsTv.setTextColor(
          this.holder.getActivity().getResources().getColor(R.color.ko_white));
    } else {
      // 未获取焦点，半透明
      this.holder.mNicknameTv.setTextColor(
          this.holder.getActivity().getResources().getColor(R.color.ko_white_per80));
      this.holder.mDetailsTv.setTextColor(
          this.holder.getActivity().getResources().getColor(R.color.ko_white_per80));
      // Only focus loss clears the selected state; gaining focus leaves it unchanged.
      this.holder.mItemLyt.setSelected(false);
    }
  }
}
