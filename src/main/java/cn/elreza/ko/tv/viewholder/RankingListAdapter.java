package cn.elreza.ko.tv.viewholder;

import android.app.Activity;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.ViewHolderAdapter;

/**
 * 排行榜用的Adapter,
 * 本Adapter列表从第4名开始显示
 */
public class RankingListAdapter extends ViewHolderAdapter {

  private static final Logger LOG = Logger.getLogger(RankingListAdapter.class);

  /**
   * Since the flag is static, creating an adapter turns focus off for all ranking rows until
   * enableItemFocus runs.
   */
  public RankingListAdapter(Activity activity) {
    super(activity, R.layout.ko_ranking_list_item, RankingListItemViewHolder.class);
    //暂时不能获取焦点
    RankingListItemViewHolder.setItemCanFocused(false);
  }

  /**
   * 使item能获取焦点并刷新列表
   */
  public final void enableItemFocus() {
    RankingListItemViewHolder.setItemCanFocused(true);
    // Rows read the flag only when filled, so the list is refreshed to apply it.
    notifyDataSetChanged();
  }

  /**
   * 跳过前三的数据
   *
   * @return item的个数
   */
  @Override
  public int getCount() {
    // Assumes at least three entries; with fewer, the count is negative.
    return items.size() - 3;
  }

  /**
   * 第0条实际上是原来数据的第3条，后面的顺次顺延
   *
   * @param position 位置
   * @return 位置对应的数据
   */
  @Override
  public Object getItem(int position) {
    // Position 0 maps to items index 3, matching the rank of position + 4 in the view holder.
    return (RankEntry) super.getItem(position + 3);
  }
}
