/*
 * Shows the logged-in account's preset avatars in a four-column grid. onCreate first sets up the
 * grid and the title and grid animations. It then reads the cached account and sends the
 * avatar-list request, whose AvatarListEntry result goes to AvatarRequestCallback. onResume
 * replays the title slide and the grid's two-step animator each time the screen returns. Back
 * press sets the inherited keyEventBlocked flag and plays the exit slides, with
 * AvatarFinishAnimationListener on the grid's slide. The static helpers showResultToast and
 * clearLoading work on the handler and the loading flag of the activity they are given.
 */
package cn.elreza.tv.gamebox;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.bnet.request.UrlRequest;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.bean.AvatarListEntry;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.util.List;

/**
 * 新版头像修改
 */
public class NewModifyAvatarActivity extends KoLobbyBaseActivity {

    final static Logger logger = Logger.getLogger(NewModifyAvatarActivity.class);

    VerticalGridView avatarGridView;

    private OuterStrokeTextView titleView;

    private TranslateAnimation slideInAnimation;
    private AnimatorSet avatarAnimatorSet;
    private TranslateAnimation slideOutAnimation;
    private TranslateAnimation exitSlideAnimation;
    /**
     * 是否正在加载数据
     */
    boolean loading;

    /**
     * Created in onCreate; showResultToast posts to it, so that helper must not run before
     * onCreate has finished.
     */
    Handler handler;

    /**
     * 头像列表数据
     */
    List<AvatarListEntry.AvatarItem> avatarItems;

    /**
     * 用户信息数据
     */
    UserInfoEntry userInfo;

    /**
     * Set from the is_need_background intent extra in onCreate; the initializer's false only holds
     * until then.
     */
    private boolean needBackground;

    {
        needBackground = false;
    }

    /**
     * 显示提示并延时执行后续任务
     */
    static void showResultToast(NewModifyAvatarActivity activity, int messageResId) {
        // The message shows at once, and AvatarLoadRunnable runs 400 ms later on the handler
        // created in onCreate.
        ToastUtils.showToast(activity, messageResId);
        activity.handler.postDelayed(new AvatarLoadRunnable(activity), 400L);
    }

    /**
     * Lowers the loading flag of the given activity and returns false whatever the flag was
     * before.
     */
    static boolean clearLoading(NewModifyAvatarActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The layout is set before any findViewById below, and super.onCreate runs only at the end
        // of this method, after the request has been started.
        setContentView(R.layout.ko_new_modify_avatar_activity);
        // 是否需要背景
        needBackground = getIntent().getBooleanExtra("is_need_background", false);
        // 初始化控件
        titleView = (OuterStrokeTextView) findViewById(R.id.modify_avatar_title_tv);
        avatarGridView = (VerticalGridView) findViewById(R.id.avatar_grid_view);

        // 设置GridView
        avatarGridView.setNumColumns(4);
        // 设置水平、垂直间距
        avatarGridView.setHorizontalMargin(this.getResources().getDimensionPixelSize(R.dimen.ko_dimen_54px));
        // Both margins come from the same 54px dimension resource, so columns and rows get equal
        // pixel gaps.
        avatarGridView.setVerticalMargin(this.getResources().getDimensionPixelSize(R.dimen.ko_dimen_54px));

        handler = new Handler();


        // 初始化画面显示动画
        DecelerateInterpolator slideIn = new DecelerateInterpolator();
        // Title entrance: the title moves from one of its own heights above its place down to it
        // over 500 ms, slowing as it lands.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(500);
        slideInAnimation.setInterpolator(slideIn);

        avatarAnimatorSet = new AnimatorSet();
        // 列表动画
        ObjectAnimator translateAnim1 = AnimationHelper.slideY(avatarGridView, 500, new float[]{600.0f, -50.0f});
        ObjectAnimator overshootAnim1 = AnimationHelper.slideY(avatarGridView, 250, new float[]{0.0f});
        // before() chains the two animators: the 250 ms one ending at 0 starts only once the 500
        // ms one over 600 then -50 has ended.
        avatarAnimatorSet.play(translateAnim1).before(overshootAnim1);


        // 画面消失时使用
        final DecelerateInterpolator slideOut = new DecelerateInterpolator();
        // Title exit: the title moves up by its own height over 300 ms, and setFillAfter keeps it
        // there after the animation ends instead of snapping back.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setInterpolator(slideOut);

        // Grid exit: the end Y is RELATIVE_TO_PARENT, so the grid moves down by the parent's full
        // height whatever its own size.
        exitSlideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);

        exitSlideAnimation.setDuration(300);
        exitSlideAnimation.setFillAfter(true);
        exitSlideAnimation.setInterpolator(slideOut);
        // Only this animation has a listener, so AvatarFinishAnimationListener sees the end of the
        // grid's slide, not the title's; both last 300 ms.
        exitSlideAnimation.setAnimationListener(new AvatarFinishAnimationListener(NewModifyAvatarActivity.this));


        // 拿到用户帐号信息
        logger.d("isLogin?" + BnetUserManager.loadCachedAccount().isLogin());
        // 拿到用户信息对象
        userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();

        // loading is raised before the request goes out; clearLoading is the shown way to lower
        // it.
        loading = true;
        // 去加载头像列表数据
        requestAvatarList();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running animations are cleared first, so each resume restarts the title slide and the
        // grid animator from their start.
        titleView.clearAnimation();
        avatarGridView.clearAnimation();

        titleView.startAnimation(slideInAnimation);
        avatarAnimatorSet.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        startExitAnimation();
    }

    public final void startExitAnimation() {
        // Sets the inherited keyEventBlocked flag before the two exit slides start.
        keyEventBlocked = true;
        titleView.clearAnimation();
        avatarGridView.clearAnimation();


        titleView.startAnimation(slideOutAnimation);
        avatarGridView.startAnimation(exitSlideAnimation);

    }

    /**
     * Returns the base class's image name only when the intent set is_need_background; otherwise
     * returns an empty string.
     */
    @Override
    public final String getBackgroundImageName() {
        // 设置背景为空
        return needBackground ? super.getBackgroundImageName() : "";
    }

    /**
     * 去拿头像列表
     */
    private void requestAvatarList() {
        // The callback is built before the network check, but it is only used when NetWorkManager
        // reports a network; without one nothing is sent.
        BnetUserManager userMgr = BnetUserManager.loadCachedAccount();
        // 拿到网络请求信息
        AvatarRequestCallback mCallback = new AvatarRequestCallback(this, this);
        // 判断是否有网络请求
        if (NetWorkManager.getInstance().hasNetwork()) {
            StringBuffer sb = new StringBuffer();
            sb.append(UrlRequest.buildUrl("http://client.example", "", "client_process.php", "client_get_preset_user_figure_list"));
            // lang_id is zh_cn on a Chinese system and en_us for any other, appended after the URL
            // that buildUrl returns.
            sb.append("&lang_id=");
            // 设置语言
            sb.append(I18NUtils.isChineseSystem(this) ? "zh_cn" : "en_us");
            String url = sb.toString();
            final KORequest req = new KORequest(url, false);
            // cate_id is always 0; skey and user_id carry the cached account's login token and id.
            req.put("cate_id", "0");
            req.put("skey", userMgr.getLoginUserToken());
            req.put("user_id", String.valueOf(userMgr.getLoginUserId()));
            // The response is parsed as AvatarListEntry and handed to AvatarRequestCallback, which
            // was given this activity for both of its arguments.
            new KORequestWorker<AvatarListEntry>().doRequest(this, req, AvatarListEntry.class, mCallback);
        }

    }

}
