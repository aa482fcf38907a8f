/*
 * Shows the signed-in user's profile screen on a TV: name, head image, sex icon, guest tag, two
 * currency counts, a friends list, and a content pane that switches between a video grid and a
 * dynamic (post) grid. onCreate finds the views, wires the listeners and builds both adapters.
 * onResume picks the first pane and calls refreshUserInfo, which rebuilds the friends list and
 * sends the friend-list and posts requests only when the logged-in id changes, and asks the
 * currency SDK for the bag counts on every call. The static helpers take the activity as an
 * argument, and onFriendListLoaded turns a friend list into a video request. dispatchKeyEvent
 * moves focus between the tab menu and the three-column content grid using currentTabId,
 * currentList and listPosition.
 */
package cn.elreza.tv.gamebox;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.animation.ImageLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.LogEvent;
import cn.elreza.ko.tv.data2.UserInfo;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoListResult;
import cn.elreza.ko.tv.dialogs.DailyLoginDialog;
import cn.elreza.ko.tv.dialogs.RewardsDialog;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.recyclerview.ItemListAdapter;
import cn.elreza.ko.tv.views.recyclerview.ItemListFragment;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ImageUtils;

import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.user.sdk.bean.UserInfoEntry;
import com.calvilio.user.sdk.core.UserManager;

import java.util.ArrayList;
import java.util.List;

public class IndividualCenterActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(IndividualCenterActivity.class); // 日志
    private LinearLayout menuLayout;
    private FrameLayout fragmentContainer;
    private ListView friendsList;
    private OuterStrokeTextView videoTab; // 视频按钮
    private OuterStrokeTextView dynamicTab; // 动态按钮
    private ImageView guestTag; // 游客标识
    OuterStrokeTextView userFocusText;
    OuterStrokeTextView goldCountText; // 金币数量
    OuterStrokeTextView coinCountText; // 手柄数量
    OuterStrokeTextView userNameText; // 用户名称
    private ImageView sexIcon; //用户性别图标
    ImageView userHeadImage; // 用户头像图片
    ImageView settingIcon; // 设置按钮
    FriendListAdapter friendsAdapter; //  好友列表适配器
    ArrayList<UserInfo> friendList; // 好友列表
    private ItemListFragment currentFragment; //当前显示的fragment
    private ItemListFragment videoFragment; //显示视频的fragment
    private ItemListFragment dynamicFragment; //显示动态的fragment
    ItemListAdapter videoAdapter; //视频适配器
    List<VideoInfo> videoList; // 视频列表
    ItemListAdapter dynamicAdapter; // 动态适配器
    List<LogEvent> dynamicList; //动态列表
    /**
     * Points at videoList or dynamicList, whichever pane was shown last; dispatchKeyEvent reads
     * its size to decide whether a right press may enter the content.
     */
    private List<?> currentList;//当前列表
    boolean showVideo;  //是否显示视频
    /**
     * Set at the end of onCreate and cleared after the first video pane is shown, so a later
     * onResume does not rebuild the video pane.
     */
    private boolean pendingInit; // 首次进入时显示视频页面
    /**
     * Starts at -1, and dispatchKeyEvent ignores left presses until it is 0 or more; with three
     * items per row, 0, 3, 6 and so on count as the left column.
     */
    int listPosition = -1;//列表position
    private IndividualCenterClickListener clickListener = new IndividualCenterClickListener(this, (byte) 0);
    Handler handler;
    /**
     * Holds the view id of the tab whose pane is shown; initButton sets it to the video tab or the
     * dynamic tab depending on the video switch.
     */
    int currentTabId; // 当前tabid
    /**
     * Stays 0 until refreshUserInfo sees a logged-in user; comparing against it keeps the friend
     * and post requests from repeating for the same account.
     */
    int userId = 0; // 用户id
    private UserManager.OnUserInfoChangeListener userInfoListener;

    /**
     * The lists exist before onCreate so that initAnimation can pass them to the two adapters.
     */
    public IndividualCenterActivity() {
        videoList = new ArrayList<>();
        dynamicList = new ArrayList<>();
    }

    /**
     * 处理用户信息
     */
    private void refreshUserInfo() {
        logger.dd("isLogin:%s", BnetUserManager.loadCachedAccount().isLogin());
        // 取到用户信息
        UserInfoEntry userInfo = null;
        // No user info is read unless the cached account reports a login, so a logged-out state
        // leaves userInfo null and every block below it is skipped.
        if (BnetUserManager.loadCachedAccount().isLogin()) {
            userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();
        }
        logger.dd("userID:%s", userInfo == null ? "user is null" : userInfo.userID.getValue());
        // 如果登陆了并且用户id不为空
        if (userInfo != null && userInfo.userID != null) {
            // 如果用户登陆的id与原来不一致则更新好友列表
            if (userInfo.userID.getValue() != userId) {
                // Storing the id first means a later refresh for the same account, such as
                // onResume after returning from account settings, skips this block and only
                // refreshes the currency counts.
                userId = userInfo.userID.getValue();
                // 先获取自己好友数据
                friendList = new ArrayList<>();
                // A placeholder entry with only its nickname set heads the list as a title row and
                // is the only entry until the server answers.
                UserInfo myFriendsEntry = new UserInfo();
                myFriendsEntry.nickname = getResources().getString(R.string.ko_my_friend);
                friendList.add(myFriendsEntry);
                // A fresh adapter for each account change drops the previous account's friends
                // from the list view.
                friendsAdapter = new FriendListAdapter(this, this, friendList);
                friendsList.setAdapter(friendsAdapter);
                // 从服务器上获取好友列表信息
                String url = ServerConfigsManager.getServerConfigs().snsServer;
                KORequest request = new TokenRequest(url, "wc3", "getFriendsList.do");
                logger.dd("requestFriendList:%s", request.toString());
                // The reply is parsed as an array of UserInfo and passed to FriendListCallback
                // along with this activity.
                new KORequestWorker<UserInfo[]>(false).doPostRequest(this, request, UserInfo[].class, new FriendListCallback(this, this));
                // The posts request goes out right after the friends request, keyed by the id
                // stored above.
                requestDynamics();
            }
            //从币务SDK获取 游戏币和资产币数量
            CalviLioCurrency.getInstance().getMyBag(this
                    , userInfo.userID.getValue()
                    , userInfo.token
                    ,0
                    , new CurrencyCallback(this));
            // 填充性别
            ImageLoader.getInstance().setSexIcon(sexIcon, userInfo.sex);

        }
        // 设置信息
        if (userInfo != null) {
           //TextView中设置用户名称
            userNameText.setText(userInfo.nickName);
            //设置用户头像
            ImageUtils.getInstance().showImage(userInfo.headUrl, userHeadImage);
            // 如果是游客登陆
            if (BnetUserManager.loadCachedAccount().isGusetAccount()) {
                // 设置游客标识
                guestTag.setVisibility(View.VISIBLE);
            } else {
                // 去掉游客标识
                guestTag.setVisibility(View.GONE);
            }
        }
        //判断是否是Magicbox1渠道，如果是则隐藏游客标识
        String channel = AppUtils.getKOChannel(this);
        // This runs after the guest branch, so on this channel the tag stays hidden even for a
        // guest account, and it also runs when no user is logged in.
        if (channel.equalsIgnoreCase("Magicbox1")) {
            guestTag.setVisibility(View.GONE);
        }
    }

    /**
     * 请求动态列表
     */
    private void requestDynamics() {
        // 请求数据
        String[] postIds = new String[]{"1", "2", "3", "4"};
        String[] userIds;
        // The posts query covers only the current user's own id.
        userIds = new String[]{String.valueOf(userId)};

        // Without any known game no request is sent and the dynamic pane stays empty; with games
        // whose ids are 3 and 7, gameID is sent as ["3", "7"].
        List<cn.elreza.ko.game.config.GameInfo> list = KoGameManager.getInstance().getAllGames();
        if (list.size() > 0) {
            String[] gameIds = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                gameIds[i] = String.valueOf(list.get(i).id);
            }
            String url = ServerConfigsManager.getServerConfigs().snsServer;
            KORequest request = new TokenRequest(url, "wc3", "getPostsList.do");
            // gameID, postID and queryUserID are all sent as string arrays.
            request.putArray("gameID", gameIds);
            request.putArray("postID", postIds);
            request.putArray("queryUserID", userIds);
            logger.dd("requestDynamic requestUrl:%s", request.toString());
            new KORequestWorker<LogEvent[]>(false).doPostRequest(this, request, LogEvent[].class, new DynamicCallback(this, this));
        }
    }

    /**
     * 显示视频页面
     */
    final void showVideoFragment() {
        // 为了实现在已经显示视频的情况下点击头像的时候不执行以下操作
        if (videoFragment == null || !(videoFragment.isVisible())) {
            // 创建视频的fragment
            videoFragment = new ItemListFragment();
            // The guard above makes a repeated call while the video pane is visible do nothing;
            // each real switch creates a new fragment but reuses the shared videoAdapter, so
            // loaded items survive pane changes.
            videoFragment.adapter = videoAdapter;
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fgt_container_lyt, videoFragment);
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // but the swap can then be lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
            //处理视频和动态的背景
            if (getFocusedViewId() != currentTabId) {
                // The dynamic tab's background is reset to the plain one only when focus is not on
                // the tab recorded as current.
                findViewById(R.id.individual_center_tv_dynamic).setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
            }
            //视频成为焦点背景
            currentTabId = R.id.individual_center_tv_video;
            // These fields must follow the pane swap, because dispatchKeyEvent uses them to route
            // right and left presses.
            currentFragment = videoFragment;
            currentList = videoList;
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示最新动态页面
     */
    final void showDynamicFragment() {
        // Same guard as the video pane: while the dynamic pane is visible, a repeated call does
        // nothing and reports no statistics event.
        if (dynamicFragment == null || !(dynamicFragment.isVisible())) {
            // 创建动态的fragment
            dynamicFragment = new ItemListFragment();
            dynamicFragment.adapter = dynamicAdapter;
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fgt_container_lyt, dynamicFragment);
            fragmentTransaction.commitAllowingStateLoss();
            //处理视频和动态背景处理
            if (getFocusedViewId() != currentTabId) {
                findViewById(R.id.individual_center_tv_video).setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
            }
            // 动态成为焦点处理
            currentTabId = R.id.individual_center_tv_dynamic;
            currentFragment = dynamicFragment;
            currentList = dynamicList;
            // The adapter is notified after currentList is switched so the new fragment draws the
            // current dynamicList.
            dynamicAdapter.notifyDataSetChanged();
            //上报统计
            StatReporter.onEvent(this, "onClick_Tv_Main_Community_News");
        }
    }

    //请求视频列表
    private void requestVideoList(int userId, String[] userIds) {
        // Videos come from the video server, while friends and posts come from the SNS server.
        String url = ServerConfigsManager.getServerConfigs().videoServer;
        KORequest request = new TokenRequest(url, "wc4", "getVideoByUserID.do");
        // pageSize, gameID and startIndex are all sent as 0.
        request.put("pageSize", 0);
        request.put("gameID", 0);
        request.put("startIndex", 0);
        request.put("userID", userId);
        request.putArray("queryUserID", userIds);
        logger.dd("requestVideo requestUrl:%s", request.toString());
        // Unlike the other requests, this one passes the application context rather than the
        // activity.
        new KORequestWorker<VideoListResult>(false).doPostRequest(getApplicationContext(), request, VideoListResult.class, new VideoListCallback(this, this));
    }

    /**
     * 跳转到视频播放页面
     */
    static void toVideoPlay(IndividualCenterActivity activity, VideoInfo videoInfo) {
        logger.dd("toVideoPlay");
        // A null video is ignored, so a click on an item with no data opens nothing.
        if (videoInfo != null) {
            Intent intent = new Intent(activity, GameVideoActivity.class);
            // The whole VideoInfo travels in the intent under the "video_info" key.
            intent.putExtra("video_info", videoInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * 好友列表返回后，按好友id请求视频列表
     */
    static void onFriendListLoaded(IndividualCenterActivity activity, UserInfo[] friends) {
        int i = 0;
        // With the video switch off no video request is made, whatever the friend list holds.
        if (activity.showVideo) {
            if (friends != null && friends.length > 0) {
                String[] userIds = new String[friends.length];
                for (; i < friends.length; i++) {
                    // Friend ids are copied in order; friends with ids "7" and "9" give
                    // queryUserID ["7", "9"].
                    userIds[i] = friends[i].userId;
                }
                activity.requestVideoList(activity.userId, userIds);
            } else {
                // 没有好友时使用默认的用户id
                String[] userIds = {"10001", "10002", "10003", "10004", "10005"};
                // A null or empty friend list falls back to a fixed list of five ids.
                activity.requestVideoList(activity.userId, userIds);
            }
        }
    }

    /**
     * 跳转到账号设置页面
     */
    static void toAccountSetting(IndividualCenterActivity activity) {
        // The statistics event is reported before the settings screen starts.
        StatReporter.onEvent(activity, "onClick_Tv_Main_Community_Account");
        Intent intent = new Intent();
        intent.setClass(activity, SettingAccountActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 关闭每日登陆签到框或者奖励领取框时更新数量
     */
    @Override
    protected final void onStatusUpdate(String name, boolean isEnable) {
        // Both dialogs lead to the same full refresh through refreshUserInfo.
        super.onStatusUpdate(name, isEnable);
        // 如果关闭的是每日登陆签到框
        if (DailyLoginDialog.class.getSimpleName().equals(name)) {
            // 更新手柄数量
            refreshUserInfo();
            // 如果关闭的是奖励领取框
        } else if (RewardsDialog.class.getSimpleName().equals(name)) {
            // 更新手柄数量
            refreshUserInfo();
        }
    }

    /**
     * 事件处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // These logs run for every key event, both presses and releases.
        logger.dd("mFriendsLv has focus:%b", friendsList.hasFocus());
        logger.dd("mLytFragment has focus:%b", fragmentContainer.hasFocus());
        logger.dd("mLytMenu has focus:%b", menuLayout.hasFocus());
        logger.dd("mListPosition:%d", listPosition);
        // 焦点在动态按钮上时按下键不作处理
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()
                && dynamicTab != null && dynamicTab.hasFocus()) {
            // Consuming the down press keeps focus from leaving the dynamic tab downward.
            return true;
            // 如果焦点事件是菜单项目列表事件，按右键处理事件
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()
                && menuLayout != null && menuLayout.hasFocus()) {
            // 如果列表有数据移动焦点到列表中，否则消费掉该事件
            logger.dd("KEYCODE_DPAD_RIGHT  mPosition:%d  ", listPosition);
            if (currentFragment == null || currentList == null || currentList.size() <= 0) {
                // With no pane or no items there is nothing to move to, so the press is consumed
                // and focus stays on the menu.
                return true;
            }
            // The focus frame switches to content mode before focus moves.
            getFocusFrame().inMenu = false;
            getFocusFrame().moveToContent();
            // Only the dynamic pane moves focus to its first child here; in the video pane the
            // press falls through to super.dispatchKeyEvent and the normal focus search.
            if (currentFragment == dynamicFragment) {

                // getChildAt(0) is null while the recycler view has no laid-out children.
                if (currentFragment.recyclerView.getChildAt(0) != null) {
                    currentFragment.recyclerView.getChildAt(0).requestFocus();
                }
            }
            logger.dd("mCurrentList.size():%d", currentList.size());
        }
        // 当焦点在fragment最左列时，处理左键
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()
                && currentFragment != null && fragmentContainer != null && fragmentContainer.hasFocus()) {
            // 如果要保证在左指定项目按左键起作用，此时焦点必须在列表中
            if (listPosition >= 0) {
                logger.dd("isLeftColumn position:%d ", listPosition);
                // 列表每行三项，位于最左列时焦点回到菜单
                if (listPosition % 3 == 0) {
                    // For example, position 3 sends focus back to the menu, while position 4 falls
                    // through so the press moves left inside the grid.
                    logger.dd("KEYCODE_DPAD_LEFT  mPosition:%d ", listPosition);
                    // 根据选中的项目判断子页面焦点是在哪一点上
                    if (currentTabId == R.id.individual_center_tv_video) {
                        // Focus returns to the tab of the pane being shown, not simply to the tab
                        // that was focused before.
                        if (videoTab != null) {
                            videoTab.requestFocus();
                        }
                    } else if (currentTabId == R.id.individual_center_tv_dynamic) {
                        if (dynamicTab != null) {
                            dynamicTab.requestFocus();
                        }
                    }
                    // The frame goes back to menu mode, and the event still reaches the base class
                    // below.
                    getFocusFrame().inMenu = true;
                    getFocusFrame().moveToMenu();
                }
            }
        }
        // Every path that did not return early ends here, including the right and left presses
        // already handled above.
        return super.dispatchKeyEvent(event);
    }

    protected final boolean isFullScreen() {
        // The base class reads this to run the screen full screen.
        return true;
    }

    /**
     * 点返回键 直接关闭activity
     */
    @Override
    public void onBackPressed() {
        // Back closes the screen at once; onDestroy then unregisters the user info listener.
        finish();
    }

    @Override
    protected final boolean supportsFocusFrame() {
        // The focus frame must be supported, because getFocusFrame is used in dispatchKeyEvent and
        // onResume.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs its findViewById calls.
        setContentView(R.layout.ko_individual_center_activity); // 侧面主页的布局代号
        // 设置焦点框图片
        focusDrawableRes = R.drawable.ko_vs_focus;
        // 视频开关是不是开着的
        showVideo = VideoSwitch.isVideoSwitchOn(this);
        // 初始化按钮等控件
        initView();
        //  判断是否显示视频，并对视频和最新动态的tab处理
        initButton();
        // 初始化适配器
        initAnimation();
        // Set last, after the views and adapters exist, so the first onResume can show the video
        // pane.
        pendingInit = true;
    }


    /**
     * 初始化按钮等
     */
    private void initView() {
        // Every later method relies on these references, so initView must run before initButton
        // and initAnimation.
        menuLayout = (LinearLayout) findViewById(R.id.menu_lyt);
        fragmentContainer = (FrameLayout) findViewById(R.id.fgt_container_lyt);
        videoTab = (OuterStrokeTextView) findViewById(R.id.individual_center_tv_video); // 视频tab
        dynamicTab = (OuterStrokeTextView) findViewById(R.id.individual_center_tv_dynamic);// 动态tab
        userFocusText = (OuterStrokeTextView) findViewById(R.id.individual_center_tv_user_foucs); // 标签
        guestTag = (ImageView) findViewById(R.id.individual_center_iv_user_tag); // 游客标识
        goldCountText = (OuterStrokeTextView) findViewById(R.id.individual_center_tv_gold_count); // 金币数量Tv
        // Both counts read "0" until the currency reply updates them.
        goldCountText.setText("0"); //初始化游戏币数量
        coinCountText = (OuterStrokeTextView) findViewById(R.id.individual_center_tv_coin_count);//手柄数量Tv
        coinCountText.setText("0");// 初始化手柄数量
        sexIcon = (ImageView) findViewById(R.id.individual_center_iv_sex); //性别图标
        friendsList = (ListView) findViewById(R.id.individual_center_lv_friends); // 好友列表
        userNameText = (OuterStrokeTextView) findViewById(R.id.individual_center_tv_user_name);//玩家昵称
        userHeadImage = (ImageView) findViewById(R.id.individual_center_iv_user_head); // 玩家头像
        settingIcon = (ImageView) findViewById(R.id.individual_center_iv_user_setting);//设置按钮
        // onDestroy removes this handler's pending callbacks and then clears it.
        handler = new Handler();
    }


    /**
     * The head image and the tabs share one click listener; the video tab is wired only when the
     * video switch is on.
     */
    private void initButton() {
        // 添加聚焦改变处理
        userHeadImage.setOnClickListener(clickListener);
        userHeadImage.setOnFocusChangeListener(new IndividualCenterFocusListener(this, (byte) 0));
        dynamicTab.setOnFocusChangeListener(new IndividualCenterFocusListener(this, (byte) 0));
        dynamicTab.setOnClickListener(clickListener);
        logger.dd("initButton isShowVideo:%b", showVideo);
        if (showVideo) {
            videoTab.setVisibility(View.VISIBLE);
            videoTab.setOnFocusChangeListener(new IndividualCenterFocusListener(this, (byte) 0));
            videoTab.setOnClickListener(clickListener);
            // 默认显示视频页面
            currentTabId = R.id.individual_center_tv_video;
        } else {
            currentTabId = R.id.individual_center_tv_dynamic;
            // With the switch off the video tab is hidden, and the dynamic tab becomes the default
            // pane.
            videoTab.setVisibility(View.GONE);
        }
        // 用户相关的处理
        // 设置用户信息改变监听
        userInfoListener = new UserInfoChangeListener(this);
        // The listener is registered on the cached account here and unregistered in onDestroy.
        BnetUserManager.loadCachedAccount().registerOnUserInfoChangeListener(userInfoListener);
    }

    /**
     * 初始化视频和动态的适配器
     *
     */
    private void initAnimation() {
        // 视频播放适配器初始化
        videoAdapter = new ItemListAdapter(this, videoList);
        // One item view is inflated up front to build the template holder; the adapter is also
        // given the layout id for its items.
        View view = LayoutInflater.from(this).inflate(R.layout.ko_sns_video_item, null, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        videoAdapter.setLayoutResId(R.layout.ko_sns_video_item);
        videoAdapter.holder = videoViewHolder;
        videoAdapter.itemClickListener = new VideoClickListener(this);
        // Video items get both click and focus listeners, while dynamic items below get only a
        // focus listener.
        videoAdapter.itemFocusListener = new FocusPlayListener(this);

        // 显示动态适配器初始化
        dynamicAdapter = new ItemListAdapter(this, dynamicList);
        // The dynamic holder, unlike the video one, is also given the activity.
        DynamicViewHolder dynamicViewHolder = new DynamicViewHolder(LayoutInflater.from(this).inflate(R.layout.ko_sns_dynamic_item, null, false), this);
        dynamicAdapter.setLayoutResId(R.layout.ko_sns_dynamic_item);
        dynamicAdapter.holder = dynamicViewHolder;
        dynamicAdapter.itemFocusListener = new FocusBackgroundListener2(this);
        logger.dd("onCreate isShowVideo:%b", showVideo);
    }

    @Override
    protected void onDestroy() {
        // 将handler所有的回调都移除
        handler.removeCallbacksAndMessages(null);
        // Callbacks are removed before the handler is cleared so none can run after the screen is
        // gone.
        handler = null;
        // 移除适配器
        currentFragment = null;
        // References to the lists, the fragment and the adapter are dropped before the base class
        // tears down.
        currentList = null;
        videoList = null;
        dynamicList = null;
        friendsList = null;
        friendList = null;
        friendsAdapter = null;
        // 移除用户信息改变的监听
        BnetUserManager.loadCachedAccount().unregisterOnUserInfoChangeListener(userInfoListener);
        // Unregistered first, then cleared, so the account no longer holds a reference to this
        // activity.
        userInfoListener = null;
        // super.onDestroy runs last, after all of this class's cleanup.
        super.onDestroy();
    }

    /**
     * 执行onResume方法时处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume with the switch on, the video pane is shown and the flag cleared;
        // with the switch off every resume calls showDynamicFragment, whose guard skips the work
        // when the pane is already visible.
        if (pendingInit && showVideo) {
            showVideoFragment();
            pendingInit = false;
        } else if (!showVideo) {
            showDynamicFragment();
        }
        // The frame margin and offset are set again on every resume.
        getFocusFrame().frameMargin = 12;
        getFocusFrame().frameOffset = 0;
        // The held background marks whichever tab's pane is shown, even when focus is elsewhere.
        if (currentTabId == R.id.individual_center_tv_video) {
            videoTab.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_hold);
        } else if (currentTabId == R.id.individual_center_tv_dynamic) {
            dynamicTab.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_hold);
        }
        //刷新头像，游戏币和资产币。
        refreshUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
