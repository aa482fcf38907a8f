/*
 * Shows one game's leaderboard on a TV screen: three highlighted top cards, a ListView of ranked
 * rows, and a panel with the current player's own stats. onCreate reads gameId and builds the
 * listeners. createContentView inflates the layout, fills everything with a blank placeholder
 * board, and prepares the flip animator and its timer. onResume requests the player's stats and
 * the ranking; results arrive in BattleDetailCallback and RankingDataListener, which write back
 * into package-private fields (rankingData, myIndex, requestSucceed, needIgnoreSelection). onEnter
 * reads those fields to decide where focus and the flip start, and onDestroyView releases
 * callbacks, animator and timer.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.elreza.ko.bnet.RankManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.bnet.stats.LevelTable;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.viewholder.RankingListAdapter;
import cn.elreza.ko.tv.viewholder.RankingListItemViewHolder;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.UserAvatarLevelView;
import cn.elreza.ko.tv.views.UserLevelView;
import cn.elreza.ko.widget.text.MagicTextView;
import cn.elreza.ko.widget.views.AutoZoomRelativeLayout;

/**
 * 排行榜Fragment
 */
public class RankingListFragment extends LobbyFragment {
    /**
     * Shared with RankingDataListener for its debug output.
     */
    static final Logger LOGGER = Logger.getLogger(RankingListFragment.class);
    RankingListAdapter adapter;
    private RankingDataListener dataListener;
    private TopItemFocusListener focusListener;
    private TopItemKeyListener keyListener;
    /**
     * 我在排行榜中的位置，不在榜上时为-1
     */
    int myIndex;
    private View rootView;
    private int gameId;
    private BattleDetailCallback battleDetailCallback = null;
    /**
     * True from onEnter until onExit; CardFlipRunnable starts the flip only while it is set.
     */
    boolean focusedIn;

    private RelativeLayout contentLayout;

    AutoZoomRelativeLayout topOneLayout;

    AutoZoomRelativeLayout topTwoLayout;

    AutoZoomRelativeLayout topThreeLayout;

    ListView listView;

    private OuterStrokeTextView titleView;
    private OuterStrokeTextView myNameView;
    private UserLevelView myLevelView;
    private OuterStrokeTextView detailView;
    private OuterStrokeTextView rankView;

    private View lineView;
    /**
     * Flip animation shared with the listeners, each of which retargets it with end() followed by
     * setTarget() whenever focus moves.
     */
    Animator cardAnimator;

    /**
     * Built in createContentView with a CardFlipRunnable, started in onEnter and dropped in
     * onDestroyView.
     */
    private HandlerTimer countDownTimer;

    /**
     * 外界传进来的排行榜
     */
    RankEntry[] rankingData;
    /**
     * 不足10名时使用的占位榜
     */
    RankEntry[] placeholderData;
    /**
     * Written by ItemSelectedListener with the selected row; reset in onDestroyView.
     */
    int currentSelectIndex = 0;
    /**
     * Computed once in createContentView; RankingDataListener halves it to decide whether to
     * scroll.
     */
    int visibleItemCount = 0;
    /**
     * Set by RankingDataListener once a successful non-empty result arrives, and reset in
     * createContentView; onEnter branches on it.
     */
    boolean requestSucceed = false;
    /**
     * Raised after each programmatic list selection so that ItemSelectedListener swallows the
     * resulting event.
     */
    boolean needIgnoreSelection = false;
    /**
     * Height of one list row including two ko_dimen_6px spacings, used as the scroll offset unit.
     */
    int itemHeight = 0;

    /**
     * Fills the own-stats panel from one non-null PlayerStats, whose fields are read without
     * checks. Games 100011 and 100680 show a level badge from ext0 plus two day scores; any other
     * game hides the badge and shows only dayScoreA. Ranks 1 to 100 are printed as a number,
     * anything else shows the low-rank text: rank 57 prints 57, while 0 or 150 do not.
     */
    void updateMyBattleInfo(PlayerStats detail) {
        String firstBattleScore;

        String meString = String.format(getResources().getString(R.string.ko_ranking_list_me), BnetUserManager.loadCachedAccount().getLoginUserNickName());
        myNameView.setText(meString);
        String toydayTopScore;
        if (gameId == 100011 || gameId == 100680) {
            myLevelView.setVisibility(View.VISIBLE);
            myLevelView.setLevel_apk(LevelTable.getLevelIndex(detail.ext0.getValue()));
            firstBattleScore = String.format(getResources().getString(R.string.ko_ranking_list_my_today_info), detail.dayScoreA.getValue(), detail.dayScoreB.getValue());
            detailView.setText(firstBattleScore);
        } else {
            myLevelView.setVisibility(View.GONE);
            toydayTopScore = String.format(getResources().getString(R.string.ko_toyday_top_score), detail.dayScoreA.getValue());
            detailView.setText(toydayTopScore);
        }
        int currentRank = detail.rank.getValue();

        int rankResult = 0;
        if (currentRank <= 100 && currentRank > 0) {
            rankResult = currentRank;
            String rankText = String.format(getResources().getString(R.string.ko_ranking_list_my_rank), rankResult);
            rankView.setText(rankText);
        } else {
            rankView.setText(getResources().getString(R.string.ko_ranking_list_rank_is_low));
        }

    }

    /**
     * gameId is stored in the arguments Bundle, which onCreate reads back; without arguments
     * gameId stays 0.
     */
    public static RankingListFragment newInstance(final int gameId) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills one top card from a RankEntry; a null entry leaves the card unchanged. The placeholder
     * entry carries only a gameId, so extend0, scoreA, scoreB and rank are each null-checked
     * before use. Ranks 1 to 3 pick the matching badge; other ranks leave the badge as it was.
     */
    void bindTopItem(AutoZoomRelativeLayout rl, RankEntry rankEntry) {
        if (rankEntry == null) {
            return;
        }
        UserAvatarLevelView userAvatarLevelView = (UserAvatarLevelView) rl.findViewById(R.id.ranking_top_item_iv_head);
        MagicTextView nickNameTextView = (MagicTextView) rl.findViewById(R.id.ranking_top_item_tv_nickname);
        OuterStrokeTextView battle1TextView = (OuterStrokeTextView) rl.findViewById(R.id.ranking_top_item_tv_today_win);
        MagicTextView battle2TextView = (MagicTextView) rl.findViewById(R.id.ranking_top_item_tv_today_lose);
        ImageView topImageView = (ImageView) rl.findViewById(R.id.ranking_top_item_iv_top);
        battle1TextView.gravity = Gravity.LEFT;
        userAvatarLevelView.setPhoteFrameBg_apk("ko_item_wrap_bg");

        if (gameId == 100011 || gameId == 100680) {
            if (rankEntry.extend0 != null) {
                int userLevel = LevelTable.getLevelIndex(rankEntry.extend0.getValue());
                userAvatarLevelView.setLevelView(userLevel);
            }

            //用户等级背景显示
            userAvatarLevelView.setLevel("ko_level_number_lv", "ko_level_bg");

            battle1TextView.setVisibility(View.VISIBLE);
            battle2TextView.setVisibility(View.VISIBLE);
            if (rankEntry.scoreA != null) {
                battle1TextView.setText(String.format(getResources().getString(R.string.ko_ranking_list_today_win), rankEntry.scoreA.getValue()));
            }
            if (rankEntry.scoreB != null) {
                battle2TextView.setText(String.format(getResources().getString(R.string.ko_ranking_list_today_lose), rankEntry.scoreB.getValue()));
            }
        } else {
            // Other games get texts only when their group type is 1 or 2: a tips label plus the
            // raw scoreA. For any other type the two text views keep their previous content and
            // visibility.
            if (GameInfo.getGroupType(gameId) == 1 || GameInfo.getGroupType(gameId) == 2) {
                battle1TextView.setVisibility(View.VISIBLE);
                battle2TextView.setVisibility(View.VISIBLE);
                battle1TextView.setText(getResources().getString(R.string.ko_toyday_top_score_tips));
                if (rankEntry.scoreA != null) {
                    battle2TextView.setText(String.valueOf(rankEntry.scoreA.getValue()));
                }
            }
        }

        userAvatarLevelView.setAvatar(rankEntry.headImgUrl);
        nickNameTextView.setText(rankEntry.nickname);

        if (rankEntry.headImgUrl != null) {
            userAvatarLevelView.setAvatar(rankEntry.headImgUrl);
        }
        if (rankEntry.nickname != null) {
            nickNameTextView.setText(rankEntry.nickname);
        }
        if (rankEntry.rank != null) {

            switch (rankEntry.rank.getValue()) {
                case 1:
                    ApkResourceManager.getInstance().setBackground(topImageView, "ko_honor_ranking_number_1");
                    break;
                case 2:
                    ApkResourceManager.getInstance().setBackground(topImageView, "ko_honor_ranking_number_2");
                    break;
                case 3:
                    ApkResourceManager.getInstance().setBackground(topImageView, "ko_honor_ranking_number_3");
                    break;
            }

        }
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Marks the enter transition as running; onEnter clears it.
        animating = true;
        rootView = inflater.inflate(R.layout.ko_ranking_list_fragment, null, true);
        requestSucceed = false;
        int nineItemHeight = getResources().getDimensionPixelSize(R.dimen.ko_dimen_100px);
        int topItemHeight = getResources().getDimensionPixelSize(R.dimen.ko_dimen_202px);
        int diff = getResources().getDimensionPixelSize(R.dimen.ko_dimen_66px);
        itemHeight = nineItemHeight + getResources().getDimensionPixelSize(R.dimen.ko_dimen_6px) +
                getResources().getDimensionPixelSize(R.dimen.ko_dimen_6px);
        // Counts the rows that fit beside the three top cards and their two gaps, plus one.
        // Example: if the dimensions resolve to 100, 202, 66 and 6 pixels, itemHeight is 112 and
        // visibleItemCount is (606 + 132) / 112 + 1 = 7.
        visibleItemCount = (topItemHeight * 3 + diff * 2) / (itemHeight) + 1;
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.ranking_list_activity_lyt_content);
        topOneLayout = (AutoZoomRelativeLayout) rootView.findViewById(R.id.ranking_list_lyt_top_one);
        topTwoLayout = (AutoZoomRelativeLayout) rootView.findViewById(R.id.ranking_list_lyt_top_two);
        topThreeLayout = (AutoZoomRelativeLayout) rootView.findViewById(R.id.ranking_list_lyt_top_three);
        listView = (ListView) rootView.findViewById(R.id.ranking_list_activity_lv_all);
        titleView = (OuterStrokeTextView) rootView.findViewById(R.id.ranking_list_activity_tv_title2);
        myNameView = (OuterStrokeTextView) rootView.findViewById(R.id.ranking_list_activity_tv_myname);
        myLevelView = (UserLevelView) rootView.findViewById(R.id.ranking_list_activity_iv_mylevel);
        myLevelView.loadIcons("ko_level_number_lv", "ko_level_bg");
        detailView = (OuterStrokeTextView) rootView.findViewById(R.id.ranking_list_activity_tv_detail);
        rankView = (OuterStrokeTextView) rootView.findViewById(R.id.ranking_list_activity_tv_rank);
        lineView = rootView.findViewById(R.id.ranking_list_activity_view_line);
        ApkResourceManager.getInstance().setBackground(lineView, "ko_level_bg");
        ApkResourceManager.getInstance().setBackground(contentLayout, "ko_ranking_bg");
        ApkResourceManager.getInstance().setBackground(topOneLayout, "ko_ranking_top_item_selector");
        ApkResourceManager.getInstance().setBackground(topTwoLayout, "ko_ranking_top_item_selector");
        ApkResourceManager.getInstance().setBackground(topThreeLayout, "ko_ranking_top_item_selector");

        // focusListener and keyListener come from onCreate, which must run first or the cards get
        // null listeners.
        topOneLayout.setOnFocusChangeListener(focusListener);
        topTwoLayout.setOnFocusChangeListener(focusListener);
        topThreeLayout.setOnFocusChangeListener(focusListener);
        topOneLayout.setOnKeyListener(keyListener);
        topTwoLayout.setOnKeyListener(keyListener);
        topThreeLayout.setOnKeyListener(keyListener);
        adapter = new RankingListAdapter(getActivity());
        // One blank entry holding only gameId, repeated nine times, so the cards and list show
        // empty slots until real data arrives.
        RankEntry entry = new RankEntry();
        entry.gameId.setValue(gameId);
        placeholderData = new RankEntry[]{entry, entry, entry, entry, entry, entry, entry, entry, entry};
        bindTopItem(topOneLayout, placeholderData[0]);
        bindTopItem(topTwoLayout, placeholderData[1]);
        bindTopItem(topThreeLayout, placeholderData[2]);

        adapter.setItems(placeholderData);
        listView.setAdapter(adapter);
        listView.setFocusable(true);
        cardAnimator = AnimatorInflater.loadAnimator(getActivity().getApplicationContext(), R.animator.ko_card_flip);
        // The flip waits 3000 ms after each start.
        cardAnimator.setStartDelay(3000);
        countDownTimer = new HandlerTimer(4000, new CardFlipRunnable(this));
        return rootView;
    }

    /**
     * Restarts the enter animation from scratch on every show.
     */
    @Override
    public final void onShown() {
        rootView.clearAnimation();
        rootView.startAnimation(enterAnimation);
    }

    /**
     * Chooses where focus and the flip animation start. Without ranking data, focus goes to the
     * first card. With data, it goes to the user's own card when myIndex is 0, 1 or 2, and to the
     * first card for -1 or any lower position. The marker switch uses myIndex + 1 so that values 1
     * to 3 match the three cards; -1 and ranks below third show no marker. Setting focusedIn and
     * starting the timer then lets CardFlipRunnable run the flip.
     */
    @Override
    public final void onEnter() {
        animating = false;
        if (!requestSucceed) {
            topOneLayout.requestFocus();
            RankingListItemViewHolder.setItemCanFocused(true);
            cardAnimator.end();
            cardAnimator.setTarget(topOneLayout);
        } else {
            int myIndex = this.myIndex;
            listView.setFocusable(true);
            switch (myIndex) {
                case -1:
                    topOneLayout.requestFocus();
                    cardAnimator.end();
                    cardAnimator.setTarget(topOneLayout);
                    break;
                case 0:
                    topOneLayout.setFocusable(true);
                    topOneLayout.requestFocus();
                    cardAnimator.end();
                    cardAnimator.setTarget(topOneLayout);
                    break;
                case 1:
                    topTwoLayout.setFocusable(true);
                    topTwoLayout.requestFocus();
                    cardAnimator.end();
                    cardAnimator.setTarget(topTwoLayout);
                    break;
                case 2:
                    topThreeLayout.setFocusable(true);
                    topThreeLayout.requestFocus();
                    cardAnimator.end();
                    cardAnimator.setTarget(topThreeLayout);
                    break;
                default:
                    topOneLayout.requestFocus();
                    cardAnimator.end();
                    cardAnimator.setTarget(topOneLayout);
                    break;
            }
            ImageView face = null;
            switch (myIndex + 1) {
                case 1:
                    face = (ImageView) topOneLayout.findViewById(R.id.ranking_top_item_iv_me);
                    face.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    face = (ImageView) topTwoLayout.findViewById(R.id.ranking_top_item_iv_me);
                    face.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    face = (ImageView) topThreeLayout.findViewById(R.id.ranking_top_item_iv_me);
                    face.setVisibility(View.VISIBLE);
                    break;
            }
            if(face != null){
                ApkResourceManager.getInstance().setBackground(face, "ko_ranking_me_icon");
            }
        }
        focusedIn = true;
        countDownTimer.start();
    }

    /**
     * Ending the animator and clearing focusedIn keeps a later timer tick from starting the flip
     * while the fragment is not entered.
     */
    @Override
    public final void onExit() {
        cardAnimator.end();
        focusedIn = false;
    }

    /**
     * Makes the root visible once the inherited animation completes.
     */
    @Override
    protected final void onAnimationFinished() {
        super.onAnimationFinished();
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs before createContentView, so the listeners made here exist when the cards are wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getInt("gameId");
        }
        dataListener = new RankingDataListener(this);
        focusListener = new TopItemFocusListener(this);
        keyListener = new TopItemKeyListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases what createContentView and onResume set up: unregisters the own-stats callback,
     * cancels the animator, detaches the timer's task, and drops ranking data, listener and
     * adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BnetUserManager.loadCachedAccount().removeCallback(battleDetailCallback);
        cardAnimator.cancel();
        // Clearing the task before dropping the timer means the timer no longer references
        // CardFlipRunnable and, through it, the fragment.
        countDownTimer.task = null;
        countDownTimer = null;
        rankingData = null;
        dataListener = null;
        adapter = null;
        focusListener = null;
        currentSelectIndex = 0;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Unregisters dataListener from RankManager; onResume requests the ranking again with it.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
        RankManager.getInstance().removeListener(dataListener);
    }

    /**
     * True between onResume and onPause.
     */
    private boolean resumed2 = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
        // hidden and hideAnimListener are inherited; when hidden, the root slides and fades back
        // in.
        if (hidden) {
            AnimatorSet set = AnimationHelper.slideLeftFadeIn(rootView, 400, 750, 50);
            set.addListener(hideAnimListener);
            set.start();
        }
        //打开自己的游戏信息
        if (BnetUserManager.loadCachedAccount().loadAccount(gameId)) {
            battleDetailCallback = new BattleDetailCallback(this);

            BnetUserManager.loadCachedAccount().requestBattlePlayers(getActivity(), battleDetailCallback, gameId);
        } else {
            updateMyBattleInfo(BnetUserManager.loadCachedAccount().getGeneralAccountFileName(gameId));
        }
        // Requested on every resume; RankingDataListener skips redrawing when the sorted result
        // equals rankingData.
        RankManager.getInstance().requestTopRank(getActivity(), gameId, dataListener, 100, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
