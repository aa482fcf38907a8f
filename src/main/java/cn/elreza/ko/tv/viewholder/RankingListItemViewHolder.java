/*
 * View holder for one ranking-list row: rank number, avatar, nickname, level icon, a detail line
 * and a marker on the current user's row. onInit binds the views once and attaches
 * ItemFocusListener, then onFillData fills each row and picks the detail text by the game's group
 * type. Focusability is a static flag shared by every instance; RankingListAdapter turns it off in
 * its constructor and back on in enableItemFocus.
 */
package cn.elreza.ko.tv.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.bnet.stats.LevelTable;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.views.LobbyNumberView;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.UserAvatarView;
import cn.elreza.ko.tv.views.UserLevelView;
import cn.elreza.ko.widget.list.KOBaseViewHolder;
import cn.elreza.ko.widget.list.ViewHolderAdapter;
import cn.elreza.ko.widget.views.AutoZoomRelativeLayout;

/**
 * 排行榜用的ViewHolder
 */
public class RankingListItemViewHolder extends KOBaseViewHolder<RankEntry> {

  private static final Logger LOG = Logger.getLogger(RankingListItemViewHolder.class);

  /**
   * Package-private so ItemFocusListener can recolour the text and clear the row selection.
   */
  OuterStrokeTextView mNicknameTv;//角色名
  AutoZoomRelativeLayout mItemLyt;//行item
  OuterStrokeTextView mDetailsTv;//胜负或者当日最高分
  private LobbyNumberView mRankingNumView;//排名
  private UserAvatarView mAvatarView;//头像
  private UserLevelView mLevelView;//等级标识
  private ImageView mIsMeIv;// 用户自己标识

  public RankingListItemViewHolder(ViewHolderAdapter<RankEntry, ? extends KOBaseViewHolder<?>> adapter) {
    super(adapter);
  }


  @Override
  protected void onInit(View view) {
    //行item
    mItemLyt = (AutoZoomRelativeLayout) view.findViewById(R.id.ranking_list_item_lyt_item);
    ApkResourceManager.getInstance().setBackground(mItemLyt, "ko_ranking_list_view_item_selector");
    //排名
    mRankingNumView = (LobbyNumberView) view.findViewById(R.id.ranking_list_item_tv_num);
    int numHeight = (int) getActivity().getResources().getDimension(R.dimen.ko_dimen_24px);
    int numCharWidth =
        (int) getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
    int kerning =
        (int) getActivity().getResources().getDimension(R.dimen.ko_dimen_22px);
    mRankingNumView.setDimensions(numHeight, numCharWidth, kerning);
    mRankingNumView.setNumberImagePrefix("ko_ranking_number_");
    //角色名
    mNicknameTv = (OuterStrokeTextView) view.findViewById(R.id.ranking_list_item_tv_nickname);
    //胜负或者当日最高分
    mDetailsTv = (OuterStrokeTextView) view.findViewById(R.id.ranking_list_item_tv_detail);
    //头像
    mAvatarView = (UserAvatarView) view.findViewById(R.id.ranking_list_item_iv_head);
    //等级
    mLevelView = (UserLevelView) view.findViewById(R.id.ranking_list_item_iv_level);
    //记录是用户自己
    mIsMeIv = (ImageView) view.findViewById(R.id.ranking_list_item_iv_me);
    // 头像框
    mAvatarView.setPhoteFrameBg_apk("ko_item_wrap_bg");
    mNicknameTv.gravity = Gravity.LEFT;

    //焦点监听器
    mItemLyt.setOnFocusChangeListener(new ItemFocusListener(this));

  }

  /**
   * 初始化默认的是否获取焦点状态
   */
  private static boolean isItemCanFocus = true;

  /**
   * 提供给外部设置是否可以获取焦点接口
   *
   * @param isFocused 焦点状态
   */
  public static void setItemCanFocused(boolean isFocused) {
    // Takes effect only when rows are next filled, which is why enableItemFocus calls
    // notifyDataSetChanged.
    isItemCanFocus = isFocused;
  }


  /**
   * Nothing is reset here, so a recycled row keeps its previous content until onFillData
   * overwrites it.
   */
  @Override
  protected void onResetData() {

  }

  /**
   * 每项item填充数据
   *
   * @param position position of item
   * @param data     data for item
   */
  @Override
  protected void onFillData(int position, RankEntry data) {
    // A null entry leaves the row untouched. Otherwise the rank is position + 4 because
    // RankingListAdapter skips the first three entries: position 0 reads entry index 3 and shows
    // rank 4.
    if (data != null) {//如果data为空，什么也不做
      // Applied on every fill so recycled rows pick up the current static flag.
      mItemLyt.setFocusable(isItemCanFocus);
      //排名
      mRankingNumView.setNumber(position + 4);
      //头像
      mAvatarView.setAvatar(data.headImgUrl);
      //角色名
      mNicknameTv.setText(data.nickname);
      //Details, 胜负or当日最高分
      int gameId = data.gameId.getValue();
      Resources res = getActivity().getResources();
      // Group type 0 sets the level icon from extend0 through LevelTable, and joins the today-win
      // string formatted with scoreA and the today-lose string formatted with scoreB using " / ".
      if (GameInfo.getGroupType(gameId) == 0) {// 等级和今日胜负
        mLevelView.loadIcons("ko_level_number_lv", "ko_level_bg");
        mLevelView.setLevel_apk(LevelTable.getLevelIndex(data.extend0.getValue()));

        String winCountFlag = String
            .format(res.getString(R.string.ko_ranking_list_today_win), data.scoreA.getValue());
        String loseCountFlag = String
            .format(res.getString(R.string.ko_ranking_list_today_lose), data.scoreB.getValue());

        mDetailsTv.setVisibility(View.VISIBLE);
        mDetailsTv.setText(winCountFlag + " / " + loseCountFlag);
      } else if (GameInfo.getGroupType(gameId) == 1 || GameInfo
          .getGroupType(gameId) == 2) {// 当日最高分
        // Group types 1 and 2 show only today's top score from scoreA and leave the level view
        // untouched. Any other group type changes neither the detail text nor its visibility.
        mDetailsTv.setVisibility(View.VISIBLE);
        mDetailsTv.setText(res.getString(R.string.ko_toyday_top_score, data.scoreA.getValue()));
      }
      //显示自己这一项
      ApkResourceManager.clearBackground(mIsMeIv);//先清除
      if (!TextUtils.isEmpty(data.userId)) {
        try {
          // A non-numeric userId throws NumberFormatException, which is caught and printed,
          // leaving the marker cleared.
          int userId = Integer.parseInt(data.userId);
          // The marker appears only when the parsed id equals the cached account's login user id.
          if (userId == BnetUserManager.loadCachedAccount().getLoginUserId()) {
            ApkResourceManager.getInstance().setBackground(mIsMeIv, "ko_ranking_me_icon");
          }
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onClick(View v) {

  }
}
