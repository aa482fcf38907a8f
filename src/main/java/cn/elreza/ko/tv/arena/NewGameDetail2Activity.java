/*
 * Shows one game's detail page on a TV screen: a header with three notice slots, a banner, the
 * game title and a history count, above a horizontal three-row grid of notices. onCreate reads the
 * game from the intent, wires the views and listeners, and builds a first feed. onResume, when a
 * network is present, sends four connectLogin.do requests. The public setters setSlotItems and
 * setPlayers store results and rebuild the whole feed through rebuildFeed. onKeyDown moves D-pad
 * focus between the header and the feed, and slides the header out or the list back in, gated by
 * headerVisible and panelHeight.
 */
package cn.elreza.ko.tv.arena;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.bnet.request.ResultWorker;
import cn.elreza.ko.bnet.request.UserTokenRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.arena.model.BattleInfoResponse;
import cn.elreza.ko.tv.arena.model.HistoryData;
import cn.elreza.ko.tv.arena.model.HistoryResponse;
import cn.elreza.ko.tv.arena.model.MainNoticeResponse;
import cn.elreza.ko.tv.arena.model.Notice;
import cn.elreza.ko.tv.arena.model.NoticeListResponse;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.text.MagicTextView;

import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class NewGameDetail2Activity extends KoCoreBaseActivity {

    static final Logger logger = Logger.getLogger(NewGameDetail2Activity.class);

    /**
     * Comes from gameDetail when present, else from the "KOExtenal_Game_ID" extra (0 if absent),
     * and saved state can override it; it feeds requests, stat reports and the per-game resource
     * apk.
     */
    int gameId;
    GameInfo2 gameDetail;

    LinearLayout headerPanel;
    RecyclerView listView;

    private LinearLayout topBar;
    ImageView bannerImage;
    private MagicTextView titleText;
    MagicTextView subtitleText;
    MagicTextView actionText;
    MagicTextView countText;
    View leftSideView;
    View rightSideView;

    /**
     * The three header slots filled by bindSlotItems for notice positions 0, 1 and 2; the fourth
     * view is only looked up.
     */
    View firstSlotView;
    View secondSlotView;
    View thirdSlotView;
    View extraSlotView;

    /**
     * Focus targets onKeyDown uses when D-pad moves go from the header or action text into the
     * feed.
     */
    View footerFirstView;
    View footerSecondView;
    View footerThirdView;

    /**
     * Starts true; slideOutHeaderPanel runs only while it is true and slideInListView only while
     * it is false.
     */
    boolean headerVisible = true;
    private NewsAdapter adapter;

    private Drawable arrowDrawable;

    /**
     * Seconds since the epoch at onCreate; onStop subtracts it to report time spent on the page.
     */
    private long startTime;

    /**
     * Registered with KoGameManager in onResume and unregistered in onPause, so it only receives
     * game status while the page is in the foreground.
     */
    private GameDownloadListener networkListener2 = new GameDownloadListener(this);

    /**
     * Latest notices from setSlotItems; rebuildFeed copies them to the head of the feed on every
     * rebuild.
     */
    private Notice[] slotItems;
    private UserInfoEntry userInfo;

    private boolean fromGameBox;

    /**
     * The feed list, created once and then cleared and refilled by each rebuild; after the first
     * rebuild the adapter holds this same list.
     */
    private LinkedList<Notice> items;
    private RoundResult[] playerInfos;

    private RelativeLayout backgroundLayout;

    int itemSpacing;

    /**
     * Header height recorded by slideOutHeaderPanel, and the distance slideInListView moves the
     * list; 0 until a slide-out has run.
     */
    int panelHeight;

    /**
     * Rebuilds the feed in order: slot notices, then one generated notice per round result, then
     * random server messages spliced in, and finally hands the list to the adapter. Both sources
     * are re-read each time, so setSlotItems and setPlayers can arrive in either order.
     */
    private void rebuildFeed() {
        Random random = new Random();

        if (items == null) {
            items = new LinkedList<Notice>();
        } else {
            items.clear();
        }

        if (slotItems != null && slotItems.length > 0) {
            items.addAll(Arrays.asList(slotItems));
        }

        // Round notices need both the round results and the game detail; otherwise the feed holds
        // only slot notices and server messages.
        if (playerInfos != null && gameDetail != null && playerInfos.length > 0) {
            List<Notice> temps = new ArrayList<Notice>();
            // The viewer's user id, compared with each player's userId to decide whose avatar and
            // nickname go into content and link.
            int selfId = BnetUserManager.loadCachedAccount().getLoginUserId();
            // Group type 0 is the team case. Rounds with 3 or more players never enter the inner
            // loop, so they yield no notice.
            if (gameDetail.gameId != null && GameInfo.getGroupType(gameDetail.gameId.getValue()) == 0) {
                String[] texts = NewGameDetail2Activity.this.getResources().getStringArray(R.array.text_group_games);
                for (int i = 0; i < playerInfos.length; i++) {
                    Notice notice = new Notice();
                    RoundResult playerInfo = playerInfos[i];
                    StringBuilder stringBuilderB = new StringBuilder();
                    for (int j = 0; j < playerInfo.userList.length && playerInfo.userList.length < 3; j++) {
                        PlayerStats player = playerInfo.userList[j];
                        // A player with scoreA 1 supplies the notice avatar and name; players with
                        // scoreB 1 are collected as blue-coloured names for the template.
                        if (null != player.scoreA && player.scoreA.getValue() == 1) {
                            notice.content = player.headUrl;
                            notice.link = player.nickName;
                        } else if (player.scoreB != null && player.scoreB.getValue() == 1) {
                            stringBuilderB.append("</font>");
                            stringBuilderB.append("<font color='#1B8EE7'>");
                            stringBuilderB.append(player.nickName);
                            stringBuilderB.append("</font>");
                        }
                    }

                    int rand = random.nextInt(texts.length);
                    // Only rounds with at least one scoreB-1 player become notices; their names
                    // fill the randomly chosen template from text_group_games.
                    if (!TextUtils.isEmpty(stringBuilderB)) {
                        notice.description = String.format(texts[rand], stringBuilderB);
                        temps.add(notice);
                    }
                }
            } else {
                if (gameDetail.gameId != null) {
                    String[] texts = getResources().getStringArray(R.array.text_single_games);
                    for (int i = 0; i < playerInfos.length; i++) {
                        Notice notice = new Notice();
                        RoundResult playerInfo = playerInfos[i];

                        StringBuilder builder = new StringBuilder();

                        // scoreC 0 lists every player with a scoreA as "name，score；" and ends with
                        // template index 2 from text_single_games.
                        if (null != playerInfo.scoreC && playerInfo.scoreC.getValue() == 0) {
                            for (int j = 0; j < playerInfo.userList.length; j++) {
                                PlayerStats player = playerInfo.userList[j];

                                if (null != player.scoreA) {
                                    builder.append("</font>");
                                    builder.append("<font color='#1B8EE7'>");
                                    builder.append(player.nickName);
                                    builder.append("</font>");
                                    builder.append("，")
                                            .append(player.scoreA.getValue())
                                            .append("；");
                                }

                                if (player.userId != null && player.userId.getValue() == selfId) {
                                    notice.content = player.headUrl;
                                    notice.link = player.nickName;
                                }
                            }
                            builder.append(texts[2]);
                            notice.description = builder.toString();
                            temps.add(notice);
                        } else {
                            // The random index spans 0 to length-2, so the last template is never
                            // picked here; with 4 templates it is 0, 1 or 2.
                            int rand = random.nextInt(texts.length - 1);
                            // A solo round becomes a notice only when its player has a scoreA,
                            // which fills the template.
                            if (playerInfo.userList.length == 1) {
                                PlayerStats player = playerInfo.userList[0];
                                if (player.scoreA != null) {
                                    notice.description = String.format(texts[rand], player.scoreA.getValue());
                                    temps.add(notice);
                                }
                            } else {
                                // With several players, the viewer's formatted score comes first,
                                // then the other nicknames, then the others_same_group text.
                                StringBuilder builderSelf = new StringBuilder();
                                StringBuilder builderOthers = new StringBuilder();
                                for (int j = 0; j < playerInfo.userList.length; j++) {
                                    PlayerStats player = playerInfo.userList[j];
                                    if (player.userId != null && player.userId.getValue() == selfId) {
                                        if (null != player.scoreA) {
                                            builderSelf.append(String.format(texts[rand], player.scoreA.getValue()));
                                        }
                                        notice.content = player.headUrl;
                                        notice.link = player.nickName;
                                    } else {
                                        builderOthers.append("</font>");
                                        builderOthers.append("<font color='#1B8EE7'>");
                                        builderOthers.append(player.nickName);
                                        builderOthers.append("</font>");
                                        builderOthers.append("，");
                                    }
                                }
                                builderOthers.append(getResources().getString(R.string.others_same_group));
                                builderSelf.append(builderOthers);
                                notice.description = builderSelf.toString();
                                temps.add(notice);
                            }
                        }
                    }
                }
            }

            // Generated notices go after the slot notices.
            items.addAll(temps);
        }

        String[] texts = NewGameDetail2Activity.this.getResources().getStringArray(R.array.text_server_messages);

        // 部分游戏使用专属的提示文字
        if (gameDetail != null && gameDetail.gameId != null) {
            if (gameDetail.gameId.getValue() == 100011) {
                texts = getResources().getStringArray(R.array.text_server_messages2);
            } else if (gameDetail.gameId.getValue() == 101923) {
                texts = getResources().getStringArray(R.array.text_server_messages3);
            } else if (gameDetail.gameId.getValue() == 101926) {
                texts = getResources().getStringArray(R.array.text_server_messages4);
            }
        }

        // Once an earlier rebuild has handed items to the adapter, this is the same list, so it
        // counts the notices just added.
        int size = adapter.items.size();

        // Inserts one message at indices 2, 5, 8 and so on while the index is at most the count.
        // With 7 notices, i is 2 and then 5, giving two messages; i=8 stops the loop. nextInt(5)
        // needs each message array to have at least 5 entries.
        if (size > 1) {
            for (int i = 2; i <= size; i = i + 3) {
                int rand = random.nextInt(5);
                Notice notice = new Notice();
                notice.description = texts[rand];
                items.add(i, notice);
            }
        } else {
            // With 0 or 1 notices, a single message goes to the front.
            int rand = random.nextInt(5);
            Notice notice = new Notice();
            notice.description = texts[rand];
            items.add(0, notice);
        }

        if (adapter == null) {
            adapter = new NewsAdapter(this, this);
        }

        if (items != null) {
            adapter.items = items;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Slides the header up by its own height over 200 ms with a linear interpolator, keeping the
     * end position. It stores that height in panelHeight first, so slideInListView can move the
     * list by the same amount. A second, identical animation is handed to
     * HidePanelAnimationListener.
     */
    final void slideOutHeaderPanel() {
        if (!headerVisible) {
            return;
        }

        if (headerPanel == null) {
            return;
        }

        panelHeight = headerPanel.getHeight();

        TranslateAnimation reverseTranslateAnimation = new TranslateAnimation(
                0.0F, 0.0F,
                0.0F, 0 - headerPanel.getHeight());
        reverseTranslateAnimation.setInterpolator(new LinearInterpolator());
        reverseTranslateAnimation.setDuration(200);
        reverseTranslateAnimation.setStartOffset(0);
        reverseTranslateAnimation.setFillAfter(true);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0F, 0.0F,
                0.0F, 0 - headerPanel.getHeight());
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(200);
        translateAnimation.setStartOffset(0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new HidePanelAnimationListener(NewGameDetail2Activity.this, reverseTranslateAnimation));
        headerPanel.startAnimation(translateAnimation);
    }

    /**
     * Moves the list down by panelHeight over 200 ms. This only has effect after slideOutHeaderPanel
     * has recorded a height; before that panelHeight is 0 and the list does not move.
     */
    final void slideInListView() {
        if (headerVisible) {
            return;
        }

        if (listView == null) {
            return;
        }

        TranslateAnimation reverseTranslateAnimation = new TranslateAnimation(
                0.0F, 0.0F,
                0.0F, panelHeight);
        reverseTranslateAnimation.setInterpolator(new LinearInterpolator());
        reverseTranslateAnimation.setDuration(200);
        reverseTranslateAnimation.setStartOffset(0);
        reverseTranslateAnimation.setFillAfter(true);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0F, 0.0F,
                0.0F, panelHeight);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(200);
        translateAnimation.setStartOffset(0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new ShowPanelAnimationListener(NewGameDetail2Activity.this, reverseTranslateAnimation));
        listView.startAnimation(translateAnimation);
    }

    /**
     * Loads the right-arrow drawable on first use and reuses it afterwards. It places the arrow on
     * the right of the action text and marks the text selected.
     */
    final void showArrowIcon() {
        if (arrowDrawable == null) {
            arrowDrawable = getResources().getDrawable(R.drawable.key_arrow_dir_right);
        }

        if (actionText != null) {
            actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
            actionText.setSelected(true);
        }
    }

    /**
     * Binds one notice into a header slot. The image gets full width and a fixed height from
     * arena_notice_body_height, and the link text is always hidden. Position 0 gets
     * TopNewsClickListener and other positions get TopNewsToastClickListener. Type 0 hides the hot
     * flag, type 1 shows it, and other types leave it as it was.
     */
    private void bindItemView(View view, Notice notice) {
        view.setFocusable(true);
        ImageView imageView = (ImageView) view.findViewById(R.id.notice_item_image);
        ImageView ivFlag = (ImageView) view.findViewById(R.id.notice_item_hot_flag);

        int height = (int) getResources().getDimension(R.dimen.arena_notice_body_height);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
        ImageUtils.getInstance().showImage(notice.imageUrl, imageView);

        MagicTextView descText = (MagicTextView) view.findViewById(R.id.notice_item_text_desc);
        descText.setText(notice.description);

        view.findViewById(R.id.notice_item_text_link).setVisibility(View.GONE);

        switch (notice.position.getValue()) {
            case 0:
                view.setOnClickListener(new TopNewsClickListener(this, notice));
                break;
            default:
                view.setOnClickListener(new TopNewsToastClickListener(this, notice));
                break;
        }
        switch (notice.type.getValue()) {
            case 0:
                ivFlag.setVisibility(View.GONE);
                break;
            case 1:
                ivFlag.setVisibility(View.VISIBLE);
                break;
        }

        view.setOnFocusChangeListener(new MagicTextFocusListener(this, descText));
    }

    /**
     * Only game type 7 shows the formatted history count from countInfo; every other type, and a
     * missing gameDetail, show the "none" text.
     */
    static void updateCountText(NewGameDetail2Activity activity, HistoryData countInfo) {
        if (activity.gameDetail != null && activity.gameDetail.gameType.getValue() == 7) {
            activity.countText.setText(String.format(activity.getResources().getString(R.string.arena_detail_count_format),
                    countInfo.historyNum.getValue()));
        } else {
            activity.countText.setText(activity.getResources().getString(R.string.arena_detail_count_none));
        }
    }

    /**
     * Positions 0–2 fill the three slots and 3 sets the banner image. Other positions, and notices
     * without a position, are ignored. If two notices share a position, the later one wins.
     * showGameHeader runs even when no notices arrive.
     */
    static void bindSlotItems(NewGameDetail2Activity activity, Notice[] notices) {
        if (notices != null && notices.length > 0) {
            for (Notice notice : notices) {
                if (notice.position != null) {
                    switch (notice.position.getValue()) {
                        case 0:
                            activity.bindItemView(activity.firstSlotView, notice);
                            break;
                        case 1:
                            activity.bindItemView(activity.secondSlotView, notice);
                            break;
                        case 2:
                            activity.bindItemView(activity.thirdSlotView, notice);
                            break;
                        case 3:
                            ImageUtils.getInstance().showImage(notice.imageUrl, activity.bannerImage);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        activity.showGameHeader();
    }

    /**
     * Builds a request to connectLogin.do on the snsKoboxServer. Token and user ID are added only
     * for a logged-in user. The game ID comes from gameDetail, else from gameId; when both are
     * missing a toast is shown, finish() is called and the request is returned without a game ID.
     * msgId tells the four onResume calls apart.
     */
    private UserTokenRequest buildConnectLoginRequest(int msgId) {
        UserTokenRequest userTokenRequest = new UserTokenRequest(ServerConfigsManager.getServerConfigs().snsKoboxServer,
                "tv", "connectLogin.do");
        if (userInfo != null) {
            userTokenRequest.putAsGET("token", userInfo.token);
            userTokenRequest.putAsGET("userID", userInfo.userID.getValue());
        }

        if (gameDetail != null && gameDetail.gameId != null) {
            userTokenRequest.put("gameID", gameDetail.gameId.getValue());
        } else if (gameId != 0) {
            userTokenRequest.put("gameID", gameId);

        } else {
            ToastUtils.showToast(NewGameDetail2Activity.this, R.string.ko_cannot_launch_game);
            finish();
        }
        userTokenRequest.put("versionGame", "1");
        userTokenRequest.put("versionPlat", "1");
        userTokenRequest.put("innerID", AppBootstrap.getInstance().getAppId());
        userTokenRequest.put("versionSDK", "3");
        userTokenRequest.put("msgID", msgId);
        return userTokenRequest;
    }


    /**
     * Sets the page background from the game's bgImage and the title text; does nothing without
     * gameDetail.
     */
    final void showGameHeader() {
        if (gameDetail != null) {
            ImageUtils.getInstance().showImageAsBackground(gameDetail.bgImage, backgroundLayout);
            titleText.setText(gameDetail.gameName);
        }
    }

    /**
     * Replaces the round results and rebuilds the whole feed, keeping the current slot notices.
     */
    public final void setPlayers(RoundResult[] playerInfos) {
        this.playerInfos = playerInfos;
        this.rebuildFeed();
    }

    /**
     * Replaces the slot notices and rebuilds the whole feed, keeping the current round results.
     */
    public final void setSlotItems(Notice[] slotItems) {
        this.slotItems = slotItems;
        this.rebuildFeed();
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    @Override
    public void onBackPressed() {
        // When opened from the game box, Back asks to quit through a dialog instead of simply
        // closing the page.
        if (fromGameBox) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arena_game_detail2);
        gameDetail = (GameInfo2) getIntent().getSerializableExtra("newGameDetail");
        fromGameBox = getIntent().getBooleanExtra("isKOGameBoxIntent", false);
        // Without a serialized game detail, the external game ID extra is used, or 0 when it is
        // missing.
        if (gameDetail == null) {
            gameId = getIntent().getIntExtra("KOExtenal_Game_ID", 0);
        } else {
            gameId = gameDetail.gameId.getValue();
        }

        // A saved game ID takes precedence over both intent sources.
        if (savedInstanceState != null && savedInstanceState.containsKey("KOExtenal_Game_ID")) {
            gameId = savedInstanceState.getInt("KOExtenal_Game_ID", 0);
        }

        backgroundLayout = (RelativeLayout) findViewById(R.id.arena_game_detail2_panel);

        topBar = (LinearLayout) findViewById(R.id.arena_action_now);
        topBar.setClickable(true);

        headerPanel = (LinearLayout) findViewById(R.id.arena_header_panel);
        listView = (RecyclerView) findViewById(R.id.arena_list_view);

        bannerImage = (ImageView) findViewById(R.id.arena_image_banner);
        titleText = (MagicTextView) findViewById(R.id.arena_text_title);
        subtitleText = (MagicTextView) findViewById(R.id.arena_text_subtitle);
        actionText = (MagicTextView) findViewById(R.id.arena_text_action);
        countText = (MagicTextView) findViewById(R.id.arena_text_page_count);

        leftSideView = findViewById(R.id.arena_side_left);
        rightSideView = findViewById(R.id.arena_side_right);

        firstSlotView = findViewById(R.id.arena_item_slot_first);
        secondSlotView = findViewById(R.id.arena_item_slot_second);
        thirdSlotView = findViewById(R.id.arena_item_slot_third);
        extraSlotView = findViewById(R.id.arena_item_slot_extra);

        // With HORIZONTAL orientation the span count of 3 means three rows that scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.invalidateSpanAssignments();

        staggeredGridLayoutManager.setReverseLayout(false);

        listView.setLayoutManager(staggeredGridLayoutManager);

        listView.setItemAnimator(new DefaultItemAnimator());
        topBar.setOnFocusChangeListener(new GameDetailFocusListener(this));
        topBar.setOnClickListener(new StartGameClickListener(this));
        actionText.setOnFocusChangeListener(new TitleFocusListener(this));
        actionText.setOnClickListener(new NewsTabClickListener(this));
        listView.addOnScrollListener(new ScrollStateListener(this));
        final Resources resources = this.getResources();

        itemSpacing = (int) resources.getDimension(R.dimen.arena_notice_item_spacing);
        // The adapter must exist before rebuildFeed, which reads adapter.items at once.
        adapter = new NewsAdapter(this, this);
        listView.setAdapter(adapter);

        // At this point slotItems and playerInfos are still null, so the feed holds only server
        // messages until the requests return.
        rebuildFeed();
        StatReporter.report(NewGameDetail2Activity.this, "tv_Start_Middle_Page", "", "" + gameId, "", "", null);
        startTime = System.currentTimeMillis() / 1000;

        // userInfo is taken only for a logged-in account; buildConnectLoginRequest adds the token
        // and user ID only when it is set.
        if (BnetUserManager.loadCachedAccount().isLogin()) {
            userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();
        }

    }

    @Override
    protected void onDestroy() {
        arrowDrawable = null;
        // Clears the adapter's list, which after a rebuild is the feed list itself, then drops the
        // references.
        adapter.items.clear();
        adapter = null;
        this.playerInfos = null;
        this.slotItems = null;
        this.networkListener2 = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // -1 stands for "nothing focused" and matches none of the checks below.
        int viewId = -1;
        View focused = getWindow().getDecorView().findFocus();

        if (focused != null) {
            viewId = focused.getId();
        }

        // Right on the start bar shows the arrow on the action text but does not consume the key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (viewId == topBar.getId()) {
                showArrowIcon();
            }
        }

        // When the focused view's ID is 0, 1 or 2, Up slides the list back, makes all three slots
        // focusable, focuses the matching one and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (viewId == 0 || viewId == 1 || viewId == 2) {
                slideInListView();

                if (firstSlotView != null && secondSlotView != null && thirdSlotView != null) {
                    firstSlotView.setFocusable(true);
                    secondSlotView.setFocusable(true);
                    thirdSlotView.setFocusable(true);

                    switch (viewId) {
                        case 0:
                            firstSlotView.requestFocus();
                            break;
                        case 1:
                            secondSlotView.requestFocus();
                            break;
                        case 2:
                            thirdSlotView.requestFocus();
                            break;
                    }

                    return true;
                }
            }
        }

        // Down from any header slot jumps to the first footer view, but only when the feed has
        // notices.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && (viewId == firstSlotView.getId() || viewId == secondSlotView.getId()
                || viewId == thirdSlotView.getId()) && adapter != null
                && adapter.items.size() > 0) {
            footerFirstView.requestFocus();
            return true;
        }

        // Right on the action text focuses the first slot while the header is shown. Once the
        // header is hidden and the feed has fewer than 8 notices, it tries the third, then the
        // second, then the first footer view. Any other case falls through.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (viewId == actionText.getId()) {
                showArrowIcon();

                if (headerVisible) {
                    if (null != firstSlotView) {
                        firstSlotView.requestFocus();
                    }

                    return true;
                } else {
                    if (adapter.items.size() < 8) {
                        if (null != footerThirdView) {
                            footerThirdView.requestFocus();
                            return true;
                        } else {
                            if (null != footerSecondView) {
                                footerSecondView.requestFocus();
                                return true;
                            } else {
                                if (null != footerFirstView) {
                                    footerFirstView.requestFocus();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The focused view ID is used as a child index. If that list child is taller than the list
        // itself, Down hides the header instead of moving focus.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && listView != null) {
            View child = listView.getChildAt(viewId);

            if (child != null && child.getHeight() > listView.getHeight()) {
                slideOutHeaderPanel();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KoGameManager.getInstance().unregisterGameStatusListener(networkListener2);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Uses the same keys that onSaveInstanceState writes.
        if (savedInstanceState != null && savedInstanceState.containsKey("KOExtenal_Game_ID")) {
            gameId = savedInstanceState.getInt("KOExtenal_Game_ID", 0);
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("psp_user_info_entry")) {
            userInfo = (UserInfoEntry) savedInstanceState.getSerializable("psp_user_info_entry");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a network the page closes at once and no requests are sent.
        if (!NetWorkManager.getInstance().hasNetwork()) {
            finish();
        } else {
            // Four requests go out, differing only by msgID: 5 to GameDetailCallback, 3 to
            // ItemRequestCallback, 2 to GameInfoRequestCallback and 6 to DetailRequestCallback.
            UserTokenRequest userTokenRequest = buildConnectLoginRequest(5);
            new ResultWorker<MainNoticeResponse>().doGetRequest(this, userTokenRequest, MainNoticeResponse.class, new GameDetailCallback(NewGameDetail2Activity.this));
            new StringBuilder(" ").append(userTokenRequest);
            userTokenRequest = buildConnectLoginRequest(3);
            new ResultWorker<HistoryResponse>().doGetRequest(this, userTokenRequest, HistoryResponse.class, new ItemRequestCallback(NewGameDetail2Activity.this));
            new StringBuilder(" ").append(userTokenRequest);
            userTokenRequest = buildConnectLoginRequest(2);
            new ResultWorker<NoticeListResponse>().doGetRequest(this, userTokenRequest, NoticeListResponse.class, new GameInfoRequestCallback(NewGameDetail2Activity.this));
            new StringBuilder(" ").append(userTokenRequest);
            userTokenRequest = buildConnectLoginRequest(6);
            new ResultWorker<BattleInfoResponse>().doGetRequest(this, userTokenRequest, BattleInfoResponse.class, new DetailRequestCallback(NewGameDetail2Activity.this));
            new StringBuilder(" ").append(userTokenRequest);
            topBar.requestFocus();
            KoGameManager.getInstance().registerGameStatusListener(networkListener2);

            // The per-game resource apk is loaded only when its file exists and no apk is loaded
            // yet; any failure while loading shows a toast and closes the page.
            if (new File(ApkResourceManager.getInstance().getResFilePath(gameId)).exists()) {
                try {
                    if (!ApkResourceManager.getInstance().isApkLoaded()) {
                        ApkResourceManager.getInstance().loadApk(gameId);
                    }
                    logger.ii("Res apk for %s is loaded successfully!", gameId);

                    if (!SoundPlayer.isAudioEnabled()) {
                        if (SoundPlayer.isMusicEnabled()) {
                            SoundPlayer.resumeIfPaused();
                        } else {
                            SoundPlayer.playRawResource(this, gameId);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    logger.e(e);
                    ToastUtils.showToast(NewGameDetail2Activity.this, R.string.launch_game_fail_because_game_resources);
                    finish();
                } catch (Exception e) {
                    logger.e(e);
                    ToastUtils.showToast(NewGameDetail2Activity.this, R.string.launch_game_fail_because_game_resources);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // gameId is always saved; userInfo is saved only when present, and onRestoreInstanceState
        // reads it back.
        outState.putInt("KOExtenal_Game_ID", gameId);
        if (userInfo != null) {
            outState.putSerializable("psp_user_info_entry", userInfo);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Reports the seconds since onCreate; for example, a startTime of 1000 and a current time
        // of 1045 give "time=45". Because startTime is set only in onCreate, each stop reports the
        // total since creation.
        StatReporter.report(NewGameDetail2Activity.this, "tv_Start_Middle_Page", "time=" + (System.currentTimeMillis() / 1000 - startTime), "" + gameId, "", "", null);
        super.onStop();
    }

}
