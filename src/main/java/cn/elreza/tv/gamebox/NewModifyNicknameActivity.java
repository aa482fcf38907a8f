/*
 * Shows the logged-in user's nickname in an editable field beside a QR image whose URL carries the
 * account id and token. onCreate finds the views and shares one NicknameFieldListener between the
 * field and the submit button. It then builds the entrance and exit animations and fills the field
 * and the image through initData. Each onResume hides the title and container, raises submitting
 * and, 300 ms later, starts the title slide and the container's overshoot. showInputError swaps in
 * an error background and restarts a short rotation shake of the field, driven by shakeOffset,
 * shakeRemaining and shakeStep. Unless exiting is set, a back press returns RESULT_OK and slides
 * both parts away.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.bnet.user.BnetUserManager;

import com.calvilio.user.sdk.bean.UserInfoEntry;

public class NewModifyNicknameActivity extends KoLobbyBaseActivity {

    final static Logger logger = Logger.getLogger(NewModifyNicknameActivity.class);

    /**
     * Starting shake angle in degrees; together with shakeCount it sets shakeStep in the
     * initializer.
     */
    private final float shakeAmplitude = 6;
    /**
     * 震动次数
     */
    private final int shakeCount = 3;
    /**
     * 震动步长
     */
    float shakeStep;
    /**
     * 震动的角度
     */
    float shakeOffset = shakeAmplitude;
    /**
     * 震动的剩余次数
     */
    int shakeRemaining = shakeCount;


    /**
     * 二维码图片
     */
    ImageView qrCodeImage;
    /**
     * 主容器
     */
    RelativeLayout containerLayout;
    /**
     * 当前输入框
     */
    EditText nicknameInput;
    /**
     * 滑动效果
     */
    TranslateAnimation slideInAnimation;
    /**
     * 弹出效果
     */
    TranslateAnimation overshootAnimation;

    ScanAnimationButton submitButton;

    /**
     * Created with the instance on the constructing thread's looper; onResume uses it for the
     * delayed entrance.
     */
    private Handler handler = new Handler();

    /**
     * onBackPressed acts only while this is false.
     */
    boolean exiting;

    OuterStrokeTextView titleView;


    String nickname;

    /**
     * Raised on every onResume; clearSubmitting lowers it again.
     */
    boolean submitting;

    private TranslateAnimation slideOutAnimation;
    private TranslateAnimation containerSlideOutAnimation;

    private boolean needBackground;

    RelativeLayout rootLayout;

    {
        // Instance initializers run in textual order after the field initializers above, so
        // shakeStep = 6 / 3 = 2.0.
        shakeStep = shakeOffset / shakeRemaining;
        exiting = false;
        needBackground = false;
    }

    UserInfoEntry userInfo;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Delete keys go to the base class's dispatchKeyEventSuper instead of its dispatchKeyEvent
        // override; every other key takes the normal route.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return super.dispatchKeyEventSuper(event);
        }
        return super.dispatchKeyEvent(event);
    }

    final void startExitAnimation() {
        // Sets the inherited keyEventBlocked flag. Then the title moves up and the container moves
        // down, and only the container's slide carries NicknameFinishAnimationListener.
        keyEventBlocked = true;
        titleView.clearAnimation();
        containerLayout.clearAnimation();

        titleView.startAnimation(slideOutAnimation);
        containerLayout.startAnimation(containerSlideOutAnimation);
    }

    /**
     * 输入有误时显示错误背景并重新震动
     */
    static void showInputError(NewModifyNicknameActivity activity) {
        // The error background replaces the selector set in onCreate. The counters go back to 6
        // degrees and 3 rounds, equal to shakeAmplitude and shakeCount, while shakeStep keeps its
        // value of 2.
        activity.nicknameInput.setBackgroundResource(R.drawable.ko_input_error);
        activity.shakeRemaining = 3;
        activity.shakeOffset = 6.0F;
        activity.startShakeAnimation();
    }

    /**
     * 加载用户信息和二维码
     */
    static void initData(NewModifyNicknameActivity activity) {
        logger.d("initData isLogin?" + BnetUserManager.loadCachedAccount().isLogin());
        // userInfo is read again here, though onCreate already set it, because the nickname below
        // comes from it.
        activity.userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();
        StringBuilder qrCodeUrl = new StringBuilder("http://www.portal.example/tv/change_nick_name_qrcode.php?");
        // The account id and login token are added as the id and token query values of the QR
        // image URL.
        qrCodeUrl.append("id=").append(String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId())).append("&token=")
                .append(BnetUserManager.loadCachedAccount().getLoginUserToken());
        ImageUtils.getInstance().showImage(qrCodeUrl.toString(), activity.qrCodeImage, R.drawable.ko_two_dimension_code);
        // Without user info or a nickname the field keeps whatever text it had. Otherwise the
        // cursor goes after the last character: "  PlayerOneTwo " becomes "PlayerOn" with the
        // cursor at 8.
        if (activity.userInfo != null && activity.userInfo.nickName != null) {
            String name = shownName(activity.userInfo.nickName);
            activity.nicknameInput.setText(name);
            activity.nicknameInput.setSelection(name.length());
        }
    }

    /**
     * A nickname as the field shows and sends it: trimmed, at most 8 characters.
     */
    static String shownName(String nickName) {
        // Trims first, then cuts by UTF-16 units: a 12-unit name keeps its first 8, and a name of
        // 8 or fewer passes unchanged.
        String name = nickName.trim();
        return name.length() > 8 ? name.substring(0, 8) : name;
    }

    /**
     * Lowers submitting on the given activity and always returns false.
     */
    static boolean clearSubmitting(NewModifyNicknameActivity activity) {
        activity.submitting = false;
        return false;
    }

    @Override
    public final String getBackgroundImageName() {
        // 设置背景为空
        return needBackground ? super.getBackgroundImageName() : "";
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the exit animation starts, so it is the result recorded for a
        // back press.
        if (!exiting) {
            setResult(RESULT_OK);
            startExitAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko_new_modify_nickname_activity);

        // 是否需要背景
        needBackground = getIntent().getBooleanExtra("is_need_background", false);

        // 拿到用户信息对象
        userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();
        rootLayout = (RelativeLayout)findViewById(R.id.root);
        // The root's global-layout events fire after each layout pass of the view tree, and each
        // one reaches KeyboardLayoutListener.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        // 初始化控件
        titleView = (OuterStrokeTextView) findViewById(R.id.title_tv);
        qrCodeImage = (ImageView) findViewById(R.id.qr_code_iv);
        nicknameInput = (EditText) findViewById(R.id.input_et);
        nicknameInput.setBackgroundResource(R.drawable.ko_edit_text_selector);
        submitButton = (ScanAnimationButton) findViewById(R.id.submit_btn);
        submitButton.setBackgroundResource(R.drawable.ko_btn_selector);
        containerLayout = (RelativeLayout) findViewById(R.id.container_lyt);


        // The same object is the focus listener of both the field and the button and the button's
        // click listener, so all three kinds of event reach one instance.
        NicknameFieldListener listener = new NicknameFieldListener(this);

        nicknameInput.setOnFocusChangeListener(listener);
        submitButton.setOnFocusChangeListener(listener);

        submitButton.setOnClickListener(listener);

        // 初始化画面显示效果
        DecelerateInterpolator slideIn = new DecelerateInterpolator();
        // Title entrance: the title moves from one of its own heights above down to its place in
        // 300 ms, and NicknameShowAnimationListener gets its events.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(300);
        slideInAnimation.setInterpolator(slideIn);

        slideInAnimation.setAnimationListener(new NicknameShowAnimationListener(this));


        // Container entrance: the container rises from one of its own heights below over 600 ms.
        // OvershootInterpolator carries it past its place before it settles back.
        overshootAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        overshootAnimation.setDuration(600);
        overshootAnimation.setInterpolator(new OvershootInterpolator());

        overshootAnimation.setAnimationListener(new NicknameStartAnimationListener(this));

        AccelerateInterpolator slideOut = new AccelerateInterpolator();
        // Title exit: the title moves up by its own height with rising speed, and setFillAfter
        // keeps it off its place when the 300 ms end.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setInterpolator(slideOut);



        // Container exit: the container moves down by its own height, sharing the accelerating
        // interpolator and 300 ms with the title.
        containerSlideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        containerSlideOutAnimation.setInterpolator(slideOut);
        containerSlideOutAnimation.setDuration(300);
        containerSlideOutAnimation.setFillAfter(true);
        containerSlideOutAnimation.setAnimationListener(new NicknameFinishAnimationListener(this));
        // Runs last because it writes into qrCodeImage and nicknameInput, which must already be
        // found above.
        initData(this);

    }


    /**
     * 播放输入框震动动画
     */
    final void startShakeAnimation() {
        // 初始化动画效果
        RotateAnimation shakeAnimation = new RotateAnimation(shakeOffset, -shakeOffset,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // Each swing rotates the field about its centre from +shakeOffset to -shakeOffset degrees
        // in 80 ms, e.g. 6 to -6 on the first. Every new swing gets its own
        // RotateAnimationEndListener.
        shakeAnimation.setDuration(80);
        shakeAnimation.setAnimationListener(new RotateAnimationEndListener(this));
        nicknameInput.startAnimation(shakeAnimation);
    }

    @Override
    public void onDestroy() {
        // The button's animation is cleared before the base class's onDestroy runs.
        submitButton.clearAnimation();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause asks the cached account to refresh its user info.
        BnetUserManager.loadCachedAccount().refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // submitting is raised before the entrance is scheduled and stays true until
        // clearSubmitting runs.
        submitting = true;
        titleView.clearAnimation();
        containerLayout.clearAnimation();
        // Both views stay hidden for 300 ms, then become visible just as the slide-in and
        // overshoot start, so neither shows at its final place first.
        titleView.setVisibility(View.INVISIBLE);
        containerLayout.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                titleView.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.VISIBLE);
                titleView.startAnimation(slideInAnimation);
                containerLayout.startAnimation(overshootAnimation);
            }
        }, 300);
    }
}
