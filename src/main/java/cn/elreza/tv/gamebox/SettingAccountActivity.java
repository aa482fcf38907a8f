/*
 * Shows the logged-in account's profile and a list of recently played games, read from
 * BnetUserManager's cached account. onCreate binds the views and shared button listeners,
 * registers a user-info listener and fills the list with default games. onResume closes the screen
 * when nobody is logged in; otherwise refreshAccount redraws the profile. It requests play records
 * only when the logged-in user id differs from currentUserId. The records are applied by
 * onRecentGamesLoaded, and onNewIntent reports account-related task completions to the server.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.bnet.request.ResultWorker;
import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.bnet.request.UrlRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.TaskResponseCallback;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.tv.animation.ImageLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.GameRoundStats;
import cn.elreza.ko.tv.dialogs.QuitAccountDialog;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.list.AnimationListView;

import com.calvilio.user.sdk.bean.AvatarListEntry;
import com.calvilio.user.sdk.bean.UserInfoEntry;
import com.calvilio.user.sdk.core.UserManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 账号与个人设定界面，包括退出账号、修改昵称、修改头像、修改性别和最近游玩的游戏列表。
 */
public class SettingAccountActivity extends KoCoreBaseActivity {

    private ImageView headView;
    TextView nicknameView;
    private TextView statusView;
    private TextView bindingTipsView;
    private TextView loginTimeView;

    /**
     * Starts with default games from showDefaultGames; onKeyDown moves focus into it on
     * DPAD_RIGHT.
     */
    private AnimationListView gameResultList;

    private List<AvatarListEntry.AvatarItem> avatarItems;

    /**
     * Backs the default-games adapter; showDefaultGames rebuilds it each time.
     */
    private GameRoundStats[] gameItems;

    /**
     * Replaced by showDefaultGames and given new items by onRecentGamesLoaded; it is null after
     * onDestroy.
     */
    AccountGameListAdapter gameAdapter;

    GuestLoginResultListener accountHelper;

    static final Logger LOGGER = Logger.getLogger(SettingAccountActivity.class);

    /**
     * Created once in onCreate; onDestroy removes its pending messages.
     */
    AccountHandler handler;

    /**
     * 修改昵称、修改头像、修改性别的三个按钮。
     */
    private KoButton avatarButton, nicknameButton, sexButton;
    private KoButton dailyTaskButton;
    KoButton logoutButton;

    /**
     * Built on first use in showQuitDialog and reused afterwards.
     */
    QuitAccountDialog quitDialog;

    /**
     * 当前用户的userId，默认为0。
     */
    private int currentUserId = 0;

    /**
     * 用户标签（如游客、已绑定）
     */
    private ImageView userTagView;
    private ImageView sexView;

    /**
     * TV端登录用户数据变化监听器，当用户数据变化时，回调此接口
     */
    private UserManager.OnUserInfoChangeListener userInfoChangeListener;

    @Override
    public final boolean supportsFocusFrame() {
        return true;
    }

    /**
     * The profile is redrawn on every call, but the network request runs only when the cached
     * login id differs from currentUserId.
     */
    final void refreshAccount() {
        // 刷新用户状态及个人信息
        refreshUserInfo();

        // 第一次进入或者切换账号时，需要发送请求获取游戏游玩记录。
        if (currentUserId != BnetUserManager.loadCachedAccount().getLoginUserId()) {

            // Since currentUserId starts at 0, the first refresh sends the request whenever the
            // logged-in id is not 0.
            AccountGameCallback accountGameResultCallback = new AccountGameCallback(this);

            UrlRequest urlRequest = new UrlRequest("getmyalldetail.do");

            urlRequest.put("userid", BnetUserManager.loadCachedAccount().getLoginUserId());

            urlRequest.put("token", BnetUserManager.loadCachedAccount().getLoginUserToken());

            // The request carries the user's id and token. GameRoundStats[].class tells the worker
            // to parse the response as an array.
            new ResultWorker<GameRoundStats[]>().doGetRequest(this, urlRequest, GameRoundStats[].class, accountGameResultCallback);

            showLoadingIndicator();

            // Updated right after sending, so a second resume for the same user does not fetch
            // again.
            currentUserId = BnetUserManager.loadCachedAccount().getLoginUserId();
        }
    }

    /**
     * 打开微信扫码界面。
     */
    static void startWeiXinScan(SettingAccountActivity activity, int scanType) {
        // The scan type travels as an intent extra to WeiXinScanActivity.
        Intent intent = new Intent(activity, WeiXinScanActivity.class);
        intent.putExtra("ko.intent.action.WEIXIN_SCAN_TYPE", scanType);
        activity.startActivityWithBlur(intent);
    }

    /**
     * 用返回的游玩记录刷新列表，没有记录时显示默认游戏。
     */
    static void onRecentGamesLoaded(SettingAccountActivity activity, GameRoundStats[] games) {
        // Null or empty results fall back to the default games, and the loading indicator is
        // hidden in both cases.
        if (games != null && games.length > 0) {
            activity.gameAdapter.items = Arrays.asList(games);
            activity.gameAdapter.notifyDataSetChanged();
        } else {
            // showDefaultGames builds a new adapter, so the old adapter's items are not reused
            // here.
            activity.showDefaultGames();
        }
        activity.hideLoading();
    }

    static void showQuitDialog(SettingAccountActivity activity) {
        // Buttons are added only when the dialog is first created, so repeated calls do not stack
        // extra buttons.
        if (activity.quitDialog == null) {
            activity.quitDialog = new QuitAccountDialog(activity);
            activity.quitDialog.addCancelButton(activity.getString(cn.elreza.ko.core.R.string.ko_cancel),
                    new QuitDialogCancelListener(activity));
            activity.quitDialog.addConfirmButton(activity.getString(cn.elreza.ko.core.R.string.ko_confirm),
                    new QuitDialogConfirmListener(activity));
        }
        // The same dialog instance is shown every time.
        activity.showDialog(activity.quitDialog, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only this action is handled; other intents reaching a running instance are ignored apart
        // from the superclass call.
        if ("ko.intent.action.DO_TASK_ACCOUNT".equals(intent.getAction())) {
            String identity = intent.getStringExtra("identity");
            if ("gender".equals(identity) | "bind_weixin".equals(identity)) {
                TaskManager taskManager = TaskManager.getInstance();
                if ("gender".equals(identity) | "bind_weixin".equals(identity)) {
                    // The task is posted with JSON parameters and no parameter encryption, to
                    // TaskManager's server URL.
                    TokenRequest request = new TokenRequest(TaskManager.serverUrl, "tv", "doTask.do");
                    request.buildRequestParams2Json = true;
                    request.isParamRequireEncrypt = false;
                    // The identity from the intent is passed back to the server as the task's
                    // identify value, together with the fixed category id also given to
                    // TaskResponseCallback.
                    request.put("categoryID", 1004);
                    request.put("identify", identity);
                    new KORequestWorker<AchieveInfo>(false).doPostRequest(taskManager.context, request,
                            AchieveInfo.class, new TaskResponseCallback(taskManager, 1004, 0));
                }
            }
        }

    }

    /**
     * 显示默认的游戏列表。
     */
    final void showDefaultGames() {
        // Three fixed game ids, used whenever no play records are available.
        GameRoundStats jzb = new GameRoundStats();
        jzb.gameId = new KOInteger(100011);

        GameRoundStats dwzz = new GameRoundStats();
        dwzz.gameId = new KOInteger(101923);

        GameRoundStats cckc = new GameRoundStats();
        cckc.gameId = new KOInteger(101926);

        gameItems = new GameRoundStats[]{jzb, dwzz, cckc};

        // A new adapter is set each call, replacing whatever the list showed before.
        gameAdapter = new AccountGameListAdapter(this, Arrays.asList(gameItems));
        gameResultList.setAdapter(gameAdapter);
        gameResultList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.elreza.ko.core.R.layout.ko_account_setting_activity);

        // Picks the drawable for the focus frame, which supportsFocusFrame enables for this
        // screen.
        focusDrawableRes = cn.elreza.ko.core.R.drawable.ko_focus_down;

        nicknameButton = (KoButton) findViewById(cn.elreza.ko.core.R.id.account_setting_btn_modify_nickname);
        avatarButton = (KoButton) findViewById(cn.elreza.ko.core.R.id.account_setting_btn_modify_avatar);
        dailyTaskButton = (KoButton) findViewById(cn.elreza.ko.core.R.id.ko_task_side_bar_button_daily);
        logoutButton = (KoButton) findViewById(cn.elreza.ko.core.R.id.account_setting_btn_logout);
        sexButton = (KoButton) findViewById(cn.elreza.ko.core.R.id.account_setting_btn_modify_sex);

        headView = (ImageView) findViewById(cn.elreza.ko.core.R.id.account_setting_iv_head);
        nicknameView = (TextView) findViewById(cn.elreza.ko.core.R.id.account_setting_tv_nickname);
        statusView = (TextView) findViewById(cn.elreza.ko.core.R.id.account_setting_tv_status);
        bindingTipsView = (TextView) findViewById(cn.elreza.ko.core.R.id.account_setting_tv_binding_tips);

        loginTimeView = (TextView) findViewById(cn.elreza.ko.core.R.id.account_setting_tv_login_time);
        gameResultList = (AnimationListView) findViewById(cn.elreza.ko.core.R.id.account_setting_lv_game_result);

        userTagView = (ImageView) findViewById(cn.elreza.ko.core.R.id.account_setting_iv_user_tag);
        sexView = (ImageView) findViewById(cn.elreza.ko.core.R.id.account_setting_iv_sex);

        // 确保列表中的item能够获得焦点。
        gameResultList.setItemsCanFocus(true);
        // Rows must be focusable for onKeyDown's requestFocus on the first child to work.
        gameResultList.requestFocus();

        // 设置列表的item选中监听。
        gameResultList.setOnItemSelectedListener(new AccountSpinnerSelectedListener(this));

        // 注册监听用户修改个人信息
        userInfoChangeListener = new SettingAccountUserInfoListener(this);

        // Registered on the cached account, so profile changes can reach this screen; onDestroy
        // unregisters the same listener instance.
        BnetUserManager.loadCachedAccount().registerOnUserInfoChangeListener(userInfoChangeListener);

        // 给性别、头像等按钮设置点击事件。
        AccountSettingClickListener listener = new AccountSettingClickListener(this, (byte) 0);

        // One listener instance serves all five buttons.
        avatarButton.setOnClickListener(listener);
        nicknameButton.setOnClickListener(listener);
        dailyTaskButton.setOnClickListener(listener);
        logoutButton.setOnClickListener(listener);
        sexButton.setOnClickListener(listener);

        // The daily task button is hidden right after it gets its listener; refreshUserInfo later
        // changes only its text.
        dailyTaskButton.setVisibility(View.GONE);

        // Guarded so an existing handler is not replaced.
        if (this.handler == null) {
            this.handler = new AccountHandler(this);
        }

        showDefaultGames();
    }

    @Override
    public void onDestroy() {
        avatarItems = null;
        gameItems = null;
        gameAdapter = null;

        // Removes pending handler messages before the listener is unregistered and the superclass
        // tears down.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 取消注册用户信息更改监听
        BnetUserManager.loadCachedAccount().unregisterOnUserInfoChangeListener(userInfoChangeListener);
        userInfoChangeListener = null;

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当按下方向右键时，如果列表中的item存在，则获得焦点，
        // 并且设置item0为选中状态。
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Child 0 is the first visible row. When the list has no rows, the key goes to default
            // handling.
            View child = this.gameResultList.getChildAt(0);

            if (child != null) {
                child.requestFocus();
                this.gameResultList.setSelection(0);

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Users who are not logged in are sent away by finishing the screen, so refreshAccount
        // always runs with a logged-in account.
        if (BnetUserManager.loadCachedAccount().isLogin()) {
            refreshAccount();
            // Must run after refreshAccount, because refreshUserInfo sets the visibility of the
            // tag and tips views again.
            if (AppUtils.getKOChannel(SettingAccountActivity.this).equalsIgnoreCase("Magicbox1")) {
                // For a specific channel, account-switching controls, the user tag and the binding
                // tips are hidden.
                logoutButton.setVisibility(View.GONE);
                dailyTaskButton.setVisibility(View.GONE);
                userTagView.setVisibility(View.GONE);
                bindingTipsView.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    /**
     * 用于刷新界面上所有和个人信息有关的信息。
     */
    final void refreshUserInfo() {
        // Without cached user info or a user id, the views keep their previous contents.
        UserInfoEntry userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();

        if (userInfo != null && userInfo.userID != null) {
            // 更新性别图标
            ImageLoader.getInstance().setSexIcon(sexView, userInfo.sex);

            nicknameView.setText(userInfo.nickName);

            // 使用8px的角度的圆角头像, 并应用默认的头像
            ImageUtils.getInstance().showImageRounded(userInfo.headUrl, headView,
                    cn.elreza.ko.core.R.drawable.ko_item_default_bg_big_shape,
                    (int) getResources().getDimension(cn.elreza.ko.core.R.dimen.radius8px));

            // 解析ID账号
            int userId = userInfo.userID.getValue();

            String loginTime = "";
            long actionTime = 0;
            try {
                // A missing or non-numeric lastLoginTime leaves actionTime at 0, so only the
                // account id text is shown.
                actionTime = Long.parseLong(userInfo.lastLoginTime);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            String userIdString = getResources().getString(cn.elreza.ko.core.R.string.ko_account_id,
                    String.valueOf(userId));

            loginTime = userIdString;

            // The timestamp is in seconds and is multiplied by 1000 for Date; e.g. 60 becomes
            // 60000 ms. It is formatted in the device's default time zone.
            if (actionTime != 0) {
                // 解析时间戳
                SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                loginTime = simpleFormat.format(new Date(actionTime * 1000));
                loginTime = getResources().getString(cn.elreza.ko.core.R.string.ko_latest_login_in_time,
                        String.valueOf(userId),
                        loginTime);
            }
            loginTimeView.setText(loginTime);

            // A guest, or a user no longer logged in, gets login-style button labels, the tag and
            // the binding tips.
            boolean isGuestAccount = BnetUserManager.loadCachedAccount().isGusetAccount();
            boolean isLogin = BnetUserManager.loadCachedAccount().isLogin();

            if (isGuestAccount || !isLogin) {
                dailyTaskButton.setText(getString(cn.elreza.ko.core.R.string.ko_weixin_login));
                logoutButton.setText(getString(cn.elreza.ko.core.R.string.ko_weixin_bind_login_activity_title_login));
                userTagView.setVisibility(View.VISIBLE);
                statusView.setText(getResources().getString(cn.elreza.ko.core.R.string.ko_tourist_account));
                statusView.setCompoundDrawables(null, null, null, null);
                bindingTipsView.setVisibility(View.VISIBLE);
            } else {
                // A bound account gets change-account and exit labels, and the tag and tips are
                // hidden.
                dailyTaskButton.setText(getString(cn.elreza.ko.core.R.string.ko_account_change_account));
                logoutButton.setText(getString(cn.elreza.ko.core.R.string.ko_exit));
                userTagView.setVisibility(View.GONE);
                statusView.setText(getResources().getString(cn.elreza.ko.core.R.string.ko_wechat_account));
                userTagView.setVisibility(View.GONE);
                bindingTipsView.setVisibility(View.GONE);
            }

        }
    }
}
