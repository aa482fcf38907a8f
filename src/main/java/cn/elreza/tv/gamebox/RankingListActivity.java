/*
 * Shows a game's leaderboard on a TV screen: three highlighted cards for the leading entries, a
 * scrolling list for the rest, and a footer with the logged-in user's own name, scores and rank.
 * onCreate lays out nine placeholder entries, loads every animator and, last of all, asks
 * RankManager for the top ranks with bnetListener as the listener. The package-visible static
 * helpers such as onRankListLoaded, onMyRankLoaded, focusTopItem and resetListReady let the
 * listener and callback objects write results back into the package-visible fields. onResume
 * fetches the user's own stats either through RankingBattleCallback or directly. Back starts the
 * exit animations, and topOutAnimation carries RankingFinishListener.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.viewholder.RankingListAdapter;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.UserAvatarLevelView;
import cn.elreza.ko.tv.views.UserLevelView;
import cn.elreza.ko.widget.text.MagicTextView;
import cn.elreza.ko.widget.views.AutoZoomRelativeLayout;

import java.util.Arrays;

public class RankingListActivity extends KoLobbyBaseActivity {
    static final Logger logger = Logger.getLogger(RankingListActivity.class);
    private FrameLayout titleLayout;
    private OuterStrokeTextView topTitleView;
    private ImageView topTitleBg;
    RelativeLayout contentLayout;
    AutoZoomRelativeLayout topOneLayout;
    AutoZoomRelativeLayout topTwoLayout;
    AutoZoomRelativeLayout topThreeLayout;
    ListView listView;
    OuterStrokeTextView subtitleView;
    private OuterStrokeTextView myNameView;
    private UserLevelView myLevelView;
    private OuterStrokeTextView myDetailView;
    private OuterStrokeTextView myRankView;
    private View lineView;
    private Animation topInAnimation;
    private Animation topOutAnimation;
    Animator bottomAlphaInAnimator;
    private Animator bottomAlphaOutAnimator;
    Animator rightAlphaInAnimator;
    private Animator rightAlphaOutAnimator;
    Animator cardFlipAnimator;
    HandlerTimer timer;
    private int gameId;
    /**
     * Both listeners are created once here and handed to views and to RankManager; onDestroy
     * removes bnetListener from RankManager before nulling these references.
     */
    private RankingBattleListener bnetListener = new RankingBattleListener(this, (byte) 0);
    private RankingFocusListener focusListener = new RankingFocusListener(this, (byte) 0);
    /**
     * Stays null unless onResume takes the loadAccount path, and onDestroy passes it to
     * removeCallback either way.
     */
    private RankingBattleCallback rankingCallback = null;
    /**
     * Current data behind the top cards and the adapter: either topSlots (fewer than 10 entries)
     * or the sorted array delivered by the server.
     */
    RankEntry[] rankList;
    /**
     * Adapter position read by onKeyDown to choose which list row receives focus on DPAD right.
     */
    int selectedPosition = 0;
    /**
     * Rows that fit in the list area, computed once in onCreate and halved to centre the user's
     * row.
     */
    int visibleItemCount = 0;
    boolean hasRankData = false;
    /**
     * Set true by onRankListLoaded only on the path that does no scrolling; resetListReady clears
     * it.
     */
    boolean listReady = false;
    /**
     * Row height in pixels, assigned inside the visibleItemCount expression in onCreate; half of
     * it is the scroll offset used for centring.
     */
    int itemHeight = 0;
    /**
     * Nine-slot placeholder array whose slots start as one shared empty entry; short server lists
     * are copied into its front so the cards and list always have at least nine items.
     */
    RankEntry[] topSlots;
    RankingListAdapter rankAdapter;
    /**
     * Index of the logged-in user in rankList, or -1 when no entry matches.
     */
    int myIndex;
    protected final String getLobbyTitle() {
        return "";
    }
    protected final int getLobbyType() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not closed here; the fade-outs and the title
        // slide-out start together.
        rightAlphaOutAnimator.setTarget(subtitleView);
        bottomAlphaOutAnimator.setTarget(contentLayout);
        rightAlphaOutAnimator.start();
        bottomAlphaOutAnimator.start();
        titleLayout.startAnimation(topOutAnimation);
        // Stops the timer and drops its task so the RankingStartRunnable built in onCreate is
        // detached while the exit plays.
        timer.stop();
        timer.task = null;
    }

    /**
     * 显示排行
     */
    private void showMyRank(PlayerStats player) {
        myNameView.setText(String.format(getResources().getString(R.string.ko_ranking_list_me), BnetUserManager.getInstance()
                .getLoginUserNickName()));
        // These two game ids show a level badge plus two daily scores; every other game hides the
        // level and shows only dayScoreA.
        if (gameId == 100680 || gameId == 100011){
            myLevelView.setVisibility(View.VISIBLE);
            myLevelView.setLevel_apk(LevelTable.getLevelIndex(player.ext0.getValue()));
            myDetailView.setText(String.format(getResources().getString(R.string.ko_ranking_list_my_today_info),
                    player.dayScoreA.getValue(),
                    player.dayScoreB.getValue()));
        } else {
            myLevelView.setVisibility(View.GONE);
            myDetailView.setText(String.format(getResources().getString(R.string.ko_toyday_top_score),player.dayScoreA.getValue()));
        }

        // Only ranks 1 to 100 are printed, so rank 42 gives the formatted rank text, while 0, a
        // negative value or 150 all give the "rank is low" text.
        if (player.rank.getValue() > 100 || player.rank.getValue() <= 0) {
            myRankView.setText(getResources().getString(R.string.ko_ranking_list_rank_is_low));
        } else {
            myRankView.setText(String.format(getResources().getString(R.string.ko_ranking_list_my_rank), player.rank.getValue()));
        }
    }

    /**
     * Focused cards get full white labels; unfocused ones fall back to the ko_white_per80 colour.
     */
    static void updateTopItemTextColor(RankingListActivity activity, View view, boolean focused) {
        OuterStrokeTextView todayWinView = (OuterStrokeTextView) view.findViewById(R.id.ranking_top_item_tv_today_win);
        MagicTextView todayLoseView = (MagicTextView) view.findViewById(R.id.ranking_top_item_tv_today_lose);
        if (focused) {
            todayWinView.setTextColor(activity.getResources().getColor(R.color.ko_white));
            todayLoseView.setTextColor(activity.getResources().getColor(R.color.ko_white));
        } else {
            todayWinView.setTextColor(activity.getResources().getColor(R.color.ko_white_per80));
            todayLoseView.setTextColor(activity.getResources().getColor(R.color.ko_white_per80));
        }
    }

    /**
     * Static bridge that lets the callback classes reach the private showMyRank.
     */
    static void onMyRankLoaded(RankingListActivity activity, PlayerStats player) {
        activity.showMyRank(player);
    }

    static void onRankListLoaded(RankingListActivity activity, RankEntry[] entries) {
        // A null or empty result is ignored, leaving the placeholders or the previous list on
        // screen.
        if (entries != null && entries.length > 0) {
            activity.hasRankData = true;
            // Sorts in place by RankEntry's natural ordering, so RankEntry must implement
            // Comparable or Arrays.sort throws ClassCastException.
            Arrays.sort(entries);
            // Arrays use identity equals, so only the very same array instance as the current
            // rankList is skipped.
            if (activity.rankList == null || !activity.rankList.equals(entries)) {
                int length = entries.length;
                // Up to nine entries are copied into topSlots; for example 4 entries fill slots 0
                // to 3 and slots 4 to 8 keep the shared placeholder, so rankList[1] and
                // rankList[2] always exist for the cards.
                if (length < 10) {
                    for (int i = 0; i < length; i++) {
                        activity.topSlots[i] = entries[i];
                    }
                    activity.rankList = activity.topSlots;
                } else {
                    // Ten or more entries are used directly, without copying.
                    activity.rankList = entries;
                }
                // The cards take entries 0 to 2, while the scroll arithmetic below treats list
                // position p as rankList[p + 3].
                activity.bindTopItem(activity.topOneLayout, activity.rankList[0]);
                activity.bindTopItem(activity.topTwoLayout, activity.rankList[1]);
                activity.bindTopItem(activity.topThreeLayout, activity.rankList[2]);
                activity.rankAdapter.setItems(activity.rankList);
                activity.rankAdapter.notifyDataSetChanged();
                // 查找当前登录用户所在位置，找不到时为 -1
                int count = activity.rankList.length;
                int index = 0;
                while (true) {
                    if (index >= count) {
                        index = -1;
                        break;
                    }
                    RankEntry entry = activity.rankList[index];
                    if (entry.userId != null && TextUtils.isDigitsOnly(entry.userId)
                            && BnetUserManager.getInstance().isLoginUserId(entry.userId)) {
                        break;
                    }
                    index++;
                }
                activity.myIndex = index;
                logger.dd(" len %s , myIndex %s", length, activity.myIndex);
                // Row focus is enabled only after real data has been bound.
                activity.rankAdapter.enableItemFocus();
                // 自己不在前三名时，把列表滚动到自己所在的行
                if (length > 3 && activity.myIndex >= 3) {
                    int listCount = length - 3;
                    int listIndex = activity.myIndex - 3;
                    int visibleHalf = activity.visibleItemCount / 2;
                    int target;
                    // Centres the user's row unless it is too close to the end; for example
                    // visibleItemCount 7 gives visibleHalf 3, and 50 entries with myIndex 23 give
                    // listCount 47 and listIndex 20, so 47 > 7 and 27 > 4 make target 17, while
                    // listIndex 45 leaves only 2 rows after it and keeps target 45.
                    if (listCount > activity.visibleItemCount && listCount - listIndex > visibleHalf + 1) {
                        target = listIndex - visibleHalf;
                    } else {
                        target = listIndex;
                    }
                    new StringBuilder("selected index = > ").append(target).append(" visibleHalf ").append(visibleHalf);
                    // The selection lands on the user's own row before the smooth scroll adjusts
                    // the viewport.
                    activity.listView.setSelection(listIndex);
                    if (target > visibleHalf) {
                        // With target 17 the list scrolls so row 17 sits half a row above the top
                        // edge; the early return leaves listReady false.
                        activity.listView.smoothScrollToPositionFromTop(target, -activity.itemHeight / 2, 0);
                        return;
                    }
                    // When target is at most visibleHalf the user's row is already near the top,
                    // so the list is scrolled back to position 0.
                    activity.listView.smoothScrollToPosition(0);
                    return;
                }
                // Reached only when no scroll was started: the user is in the top three, was not
                // found, or there are three or fewer entries.
                activity.listReady = true;
            }
        }
    }

    /**
     * Index 0 to 2 makes that card focusable, focuses it and makes it the flip target; -1 focuses
     * the first card without changing its focusability; any other value changes no focus.
     */
    static void focusTopItem(RankingListActivity activity, int index) {
        switch (index) {
            case -1: {
                activity.topOneLayout.requestFocus();
                activity.cardFlipAnimator.setTarget(activity.topOneLayout);
                break;
            }
            case 0: {
                activity.topOneLayout.setFocusable(true);
                activity.topOneLayout.requestFocus();
                activity.cardFlipAnimator.setTarget(activity.topOneLayout);
                break;
            }
            case 1: {
                activity.topTwoLayout.setFocusable(true);
                activity.topTwoLayout.requestFocus();
                activity.cardFlipAnimator.setTarget(activity.topTwoLayout);
                break;
            }
            case 2: {
                activity.topThreeLayout.setFocusable(true);
                activity.topThreeLayout.requestFocus();
                activity.cardFlipAnimator.setTarget(activity.topThreeLayout);
                break;
            }
            default:
                break;
        }
        ImageView meIconView = null;
        // Shifting by one maps indexes 0, 1 and 2 to the three cards, so -1 and indexes of 3 or
        // more show no "me" icon.
        switch (index + 1) {
            case 1:
                meIconView = (ImageView) activity.topOneLayout.findViewById(R.id.ranking_top_item_iv_me);
                meIconView.setVisibility(View.VISIBLE);
                break;
            case 2:
                meIconView = (ImageView) activity.topTwoLayout.findViewById(R.id.ranking_top_item_iv_me);
                meIconView.setVisibility(View.VISIBLE);
                break;
            case 3:
                meIconView = (ImageView) activity.topThreeLayout.findViewById(R.id.ranking_top_item_iv_me);
                meIconView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The icon background is applied only when a card's icon was made visible.
        if (meIconView != null) {
            ApkResourceManager.getInstance().setBackground(meIconView, "ko_ranking_me_icon");
        }
    }

    /**
     * Always returns false after clearing the flag.
     */
    static boolean resetListReady(RankingListActivity activity) {
        activity.listReady = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to 100011 when the intent carries no game_id.
        this.gameId = intent.getIntExtra("game_id", 100011);
        setContentView(R.layout.ko_ranking_list_activity);
        hasRankData = false;
        Resources res = getResources();
        // Integer division of the list area by one row (100px plus two 6px margins), plus one; if
        // each dimension resolved to its named pixel count this is (606 + 132) / 112 + 1 = 6 + 1 =
        // 7.
        visibleItemCount = (res.getDimensionPixelSize(R.dimen.ko_dimen_202px) * 3 + res.getDimensionPixelSize(R.dimen.ko_dimen_66px) * 2)
                / (itemHeight = res.getDimensionPixelSize(R.dimen.ko_dimen_100px)
                        + res.getDimensionPixelSize(R.dimen.ko_dimen_6px)
                        + res.getDimensionPixelSize(R.dimen.ko_dimen_6px)) + 1;
        titleLayout = (FrameLayout) findViewById(R.id.ranking_list_activity_lty_title);
        topTitleView = (OuterStrokeTextView) findViewById(R.id.ko_ranking_list_tv_top_title);
        topTitleBg = (ImageView) findViewById(R.id.ko_ranking_list_iv_top_title_bg);
        contentLayout = (RelativeLayout) findViewById(R.id.ranking_list_activity_lyt_content);
        topOneLayout = (AutoZoomRelativeLayout) findViewById(R.id.ranking_list_lyt_top_one);
        topTwoLayout = (AutoZoomRelativeLayout) findViewById(R.id.ranking_list_lyt_top_two);
        topThreeLayout = (AutoZoomRelativeLayout) findViewById(R.id.ranking_list_lyt_top_three);
        listView = (ListView) findViewById(R.id.ranking_list_activity_lv_all);
        subtitleView = (OuterStrokeTextView) findViewById(R.id.ranking_list_activity_tv_title2);
        myNameView = (OuterStrokeTextView) findViewById(R.id.ranking_list_activity_tv_myname);
        myLevelView = (UserLevelView) findViewById(R.id.ranking_list_activity_iv_mylevel);
        myDetailView = (OuterStrokeTextView) findViewById(R.id.ranking_list_activity_tv_detail);
        myRankView = (OuterStrokeTextView) findViewById(R.id.ranking_list_activity_tv_rank);
        myLevelView.loadIcons("ko_level_number_lv", "ko_level_bg");
        lineView = findViewById(R.id.ranking_list_activity_view_line);
        ApkResourceManager.getInstance().setBackground(lineView, "ko_level_bg");
        ApkResourceManager.getInstance().setBackground(contentLayout, "ko_ranking_bg");
        ApkResourceManager.getInstance().setBackground(topTitleBg, "ko_sub_title_bg");
        ApkResourceManager.getInstance().setBackground(topOneLayout, "ko_ranking_top_item_selector");
        ApkResourceManager.getInstance().setBackground(topTwoLayout, "ko_ranking_top_item_selector");
        ApkResourceManager.getInstance().setBackground(topThreeLayout, "ko_ranking_top_item_selector");
        topOneLayout.setOnFocusChangeListener(focusListener);
        topTwoLayout.setOnFocusChangeListener(focusListener);
        topThreeLayout.setOnFocusChangeListener(focusListener);
        // Only the third card gets the key listener.
        topThreeLayout.setOnKeyListener(new RankingKeyListener(this));

        // Only this game id swaps the title; others keep the layout's text.
        if(gameId==100680){
            topTitleView.setText(getResources().getString(R.string.ko_ranking_list_title_arena));
        }

        listView.setOnItemSelectedListener(new RankingItemSelectedListener(this));

        // 默认9个item
        rankAdapter = new RankingListAdapter(this);
        // One empty entry carrying only gameId fills all nine slots, so the slots share one object
        // until replaced.
        RankEntry emptyItem = new RankEntry();
        emptyItem.gameId.setValue(gameId);
        topSlots = new RankEntry[] { emptyItem, emptyItem, emptyItem, emptyItem, emptyItem, emptyItem, emptyItem, emptyItem, emptyItem };

        // Cards and adapter show these placeholders until onRankListLoaded replaces them.
        bindTopItem(topOneLayout, topSlots[0]);
        bindTopItem(topTwoLayout, topSlots[1]);
        bindTopItem(topThreeLayout, topSlots[2]);
        rankAdapter.setItems(topSlots);

        // The list itself is not focusable; onKeyDown moves focus straight onto a row instead.
        listView.setFocusable(false);
        listView.setAdapter(rankAdapter);
        topInAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_top_in);
        topOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_top_out);
        bottomAlphaInAnimator = AnimatorInflater.loadAnimator(this, R.animator.ko_bottom_alpha_in);
        bottomAlphaOutAnimator = AnimatorInflater.loadAnimator(this, R.animator.ko_bottom_alpha_out);
        rightAlphaInAnimator = AnimatorInflater.loadAnimator(this, R.animator.ko_right_alpha_in);
        rightAlphaOutAnimator = AnimatorInflater.loadAnimator(this, R.animator.ko_right_alpha_out);
        cardFlipAnimator = AnimatorInflater.loadAnimator(this, R.animator.ko_card_flip);
        // The flip starts 3000 ms after start is called.
        cardFlipAnimator.setStartDelay(3000);
        rightAlphaInAnimator.addListener(new RankingAnimEndListener(this));
        bottomAlphaInAnimator.addListener(new RankingShowListener(this));
        topInAnimation.setAnimationListener(new RankingFadeListener(this));
        topOutAnimation.setAnimationListener(new RankingFinishListener(this));
        // The timer runs RankingStartRunnable with a 4000 ms interval.
        timer = new HandlerTimer(4000, new RankingStartRunnable(this, (byte) 0));

        // Issued last, after every view, adapter and animator exists, because results arrive
        // through bnetListener and write into those fields.
        RankManager.getInstance().requestTopRank(this, gameId, bnetListener, 100, 0);
    }

    /**
     * A null entry leaves the card as it was.
     */
    private void bindTopItem(AutoZoomRelativeLayout layout, RankEntry entry) {
        if (entry == null) {
            return;
        }
        UserAvatarLevelView headView = (UserAvatarLevelView) layout.findViewById(R.id.ranking_top_item_iv_head);
        MagicTextView nicknameView = (MagicTextView) layout.findViewById(R.id.ranking_top_item_tv_nickname);
        OuterStrokeTextView todayWinView = (OuterStrokeTextView) layout.findViewById(R.id.ranking_top_item_tv_today_win);
        MagicTextView todayLoseView = (MagicTextView) layout.findViewById(R.id.ranking_top_item_tv_today_lose);
        ImageView topIconView = (ImageView) layout.findViewById(R.id.ranking_top_item_iv_top);
        todayWinView.gravity = Gravity.LEFT;
        headView.setPhoteFrameBg_apk("ko_item_wrap_bg");
        // These two game ids show a level and win/lose counts; group types 1 and 2 show a score
        // caption with scoreA in the second label; other games leave both labels untouched.
        if (gameId == 100011 || gameId == 100680) {
            if(entry.extend0 != null) {
                int level=LevelTable.getLevelIndex(entry.extend0.getValue());
                headView.setLevelView(level);
            }
            headView.setLevel("ko_level_number_lv", "ko_level_bg");
            todayWinView.setVisibility(View.VISIBLE);
            todayLoseView.setVisibility(View.VISIBLE);
            if (entry.scoreA != null) {
                todayWinView.setText(String.format(getResources().getString(R.string.ko_ranking_list_today_win), entry.scoreA.getValue()));
            }
            if (entry.scoreB != null) {
                todayLoseView.setText(String.format(getResources().getString(R.string.ko_ranking_list_today_lose), entry.scoreB.getValue()));
            }
        } else if (GameInfo.getGroupType(gameId) == 1 || GameInfo.getGroupType(gameId) == 2){
            todayWinView.setVisibility(View.VISIBLE);
            todayLoseView.setVisibility(View.VISIBLE);
            todayWinView.setText(getResources().getString(R.string.ko_toyday_top_score_tips));
            if (entry.scoreA != null) {
                todayLoseView.setText(String.valueOf(entry.scoreA.getValue()));
            }
        }
        headView.setAvatar(entry.headImgUrl);
        nicknameView.setText(entry.nickname);
        if (entry.headImgUrl != null) {
            headView.setAvatar(entry.headImgUrl);
        }
        if (entry.nickname != null) {
            nicknameView.setText(entry.nickname);
        }
        // Only ranks 1 to 3 set a medal; other ranks leave the icon's existing background, so a
        // reused card keeps its previous medal.
        if (entry.rank != null) {
            switch (entry.rank.getValue()) {
            case 1: {
                ApkResourceManager.getInstance().setBackground(topIconView, "ko_honor_ranking_number_1");
                break;
            }
            case 2: {
                ApkResourceManager.getInstance().setBackground(topIconView, "ko_honor_ranking_number_2");
                break;
            }
            case 3: {
                ApkResourceManager.getInstance().setBackground(topIconView, "ko_honor_ranking_number_3");
                break;
            }
            default:
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both managers before references are dropped, so late results are not
        // delivered here.
        BnetUserManager.getInstance().removeCallback(rankingCallback);
        RankManager.getInstance().removeListener(bnetListener);
        timer.task = null;
        timer = null;
        rankList = null;
        bnetListener = null;
        rankAdapter = null;
        focusListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD right moves focus from the cards into the list row at selectedPosition.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            int first = listView.getFirstVisiblePosition();
            // Converts the adapter position to a child index; for example selectedPosition 12 with
            // first visible 9 gives child 3, while a negative value (row scrolled above view) or a
            // missing child does nothing.
            int index = selectedPosition - first;
            if (index >= 0) {
                View child = listView.getChildAt(index);
                if (child != null) {
                    child.requestFocus();
                    child.setSelected(true);
                    // The running flip is ended before its target is switched to the row.
                    cardFlipAnimator.end();
                    cardFlipAnimator.setTarget(child);
                }
            }
        }

        // The key event always continues to the superclass, whether or not focus moved.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When loadAccount returns true the stats arrive later through the callback; otherwise
        // they are read now and shown at once.
        if (BnetUserManager.getInstance().loadAccount(gameId)) {
            rankingCallback = new RankingBattleCallback(RankingListActivity.this);
            BnetUserManager.getInstance().requestBattlePlayers(this, rankingCallback, gameId);
        } else {
            PlayerStats playerStats = BnetUserManager.getInstance().getGeneralAccountFileName(gameId);

            showMyRank(playerStats);
        }

        // Sound is handled only when isAudioEnabled is false: paused music is resumed if music is
        // enabled, otherwise a raw resource for gameId is played.
        if (!SoundPlayer.isAudioEnabled()) {
            if (SoundPlayer.isMusicEnabled()) {
                SoundPlayer.resumeIfPaused();
            } else {
                SoundPlayer.playRawResource(RankingListActivity.this, gameId);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus the title slides in again.
        if (true == hasFocus) {
            this.titleLayout.startAnimation(topInAnimation);
            this.titleLayout.setVisibility(View.VISIBLE);
        }
    }

}
