/*
 * Lets the user choose secrecy, male or female. The stored sex string "0", "1" or "2" decides
 * which selection marker is visible. A choice goes through SexOptionClickListener and updateSex,
 * which sends the new value with ModifySexResultListener. Each onResume hides the title and option
 * container and posts StartSexAnimationsRunnable after 500 ms. A back press outside an animation
 * plays exit animations, and FinishSexAnimListener is attached to the container's exit animation.
 * onPause refreshes the user info.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.bnet.user.BnetUserManager;

import com.calvilio.user.sdk.bean.UserInfoEntry;

public class ModifySexActivity extends KoLobbyBaseActivity {
    static final Logger logger = Logger.getLogger(ModifySexActivity.class);
    OuterStrokeTextView titleView;
    LinearLayout containerLayout;
    RelativeLayout manLayout;
    RelativeLayout womanLayout;
    RelativeLayout secrecyLayout;
    ImageView secrecySelectedView;
    ImageView manSelectedView;
    ImageView womanSelectedView;
    Handler handler;
    UserInfoEntry userInfo;
    TranslateAnimation titleInAnimation;
    TranslateAnimation containerInAnimation;
    private TranslateAnimation titleOutAnimation;
    private TranslateAnimation containerOutAnimation;
    private boolean hasResumed;
    private boolean needBackground;
    private boolean isAnimating;
    private final float maxOffset;
    private final int stepCount;
    private float offset;
    private int steps;
    private float stepOffset;

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    public ModifySexActivity() {
        // The Handler binds to the looper of the thread that constructs the activity.
        this.handler = new Handler();
        this.maxOffset = 6.0f;
        this.stepCount = 3;
        this.offset = this.maxOffset;
        this.steps = this.stepCount;
        // With the values above, stepOffset is 6.0 / 3 = 2.0.
        this.stepOffset = this.offset / ((float) this.steps);
        this.isAnimating = false;
        this.needBackground = false;
    }

    static void updateSex(ModifySexActivity activity, int sex) {
        UserInfoEntry loginUserInfo = BnetUserManager.getInstance().getLoginUserInfo();
        // Stores the choice as a decimal string, e.g. 2 becomes "2", on the entry returned by
        // getLoginUserInfo, and sends that same entry.
        loginUserInfo.sex = String.valueOf(sex);
        BnetUserManager.getInstance().updateUserInfo(activity, loginUserInfo, new ModifySexResultListener(activity, activity));
    }

    static void showResult(ModifySexActivity activity, int messageResId) {
        ToastUtils.showToast(activity, messageResId);
        // After the toast, EmptySexRunnable is posted 400 ms later.
        activity.handler.postDelayed(new EmptySexRunnable(activity), 400L);
    }

    static void startAccountSetting(ModifySexActivity activity) {
        Intent intent = new Intent(activity, SettingAccountActivity.class);
        intent.setAction("ko.intent.action.DO_TASK_ACCOUNT");
        intent.putExtra("identity", "gender");
        // Opens account settings with the account-task action and identity "gender", with
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT added.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_modify_sex_activity);
        // Only when this extra is true does getBackgroundImageName return the base class name.
        this.needBackground = getIntent().getBooleanExtra("is_need_background", false);
        this.userInfo = BnetUserManager.getInstance().getLoginUserInfo();
        this.titleView = (OuterStrokeTextView) findViewById(R.id.title_tv);
        this.manLayout = (RelativeLayout) findViewById(R.id.modify_sex_rl_man);
        this.womanLayout = (RelativeLayout) findViewById(R.id.modify_sex_rl_woman);
        this.secrecyLayout = (RelativeLayout) findViewById(R.id.modify_sex_rl_secrecy);
        this.manSelectedView = (ImageView) findViewById(R.id.modify_sex_iv_select_man);
        // Every marker starts hidden, and only the one matching the stored
        // sex is shown below.
        this.manSelectedView.setVisibility(View.INVISIBLE);
        this.womanSelectedView = (ImageView) findViewById(R.id.modify_sex_iv_select_woman);
        this.womanSelectedView.setVisibility(View.INVISIBLE);
        this.secrecySelectedView = (ImageView) findViewById(R.id.modify_sex_iv_select);
        this.secrecySelectedView.setVisibility(View.INVISIBLE);
        this.containerLayout = (LinearLayout) findViewById(R.id.container_lyt);
        // A single listener instance serves all three options.
        SexOptionClickListener sexOptionClickListener = new SexOptionClickListener(this, (byte) 0);
        this.manLayout.setOnClickListener(sexOptionClickListener);
        this.womanLayout.setOnClickListener(sexOptionClickListener);
        this.secrecyLayout.setOnClickListener(sexOptionClickListener);
        // A null user or any other sex value leaves all three markers hidden.
        if (this.userInfo != null) {
            if ("0".equals(this.userInfo.sex)) {
                this.secrecySelectedView.setVisibility(View.VISIBLE);
            } else if ("1".equals(this.userInfo.sex)) {
                this.manSelectedView.setVisibility(View.VISIBLE);
            } else if ("2".equals(this.userInfo.sex)) {
                this.womanSelectedView.setVisibility(View.VISIBLE);
            }
        }
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        // The title drops in from one of its own heights above,
        // over 300 ms.
        this.titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.titleInAnimation.setDuration(300);
        this.titleInAnimation.setInterpolator(decelerateInterpolator);
        this.titleInAnimation.setAnimationListener(new ShowSexViewAnimListener(this));
        // The container rises from five of its own heights below over 600 ms, with an overshoot at
        // the end.
        this.containerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.containerInAnimation.setDuration(600);
        this.containerInAnimation.setInterpolator(new OvershootInterpolator());
        this.containerInAnimation.setAnimationListener(new SexButtonAnimListener(this));
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        // On exit the title moves up one height in 300 ms, and the container moves down seven
        // heights in 500 ms. fillAfter keeps both off screen at the end. The container finishes
        // last, so its listener fires after both.
        this.titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        this.titleOutAnimation.setDuration(300);
        this.titleOutAnimation.setFillAfter(true);
        this.titleOutAnimation.setInterpolator(accelerateInterpolator);
        this.containerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 7.0f);
        this.containerOutAnimation.setInterpolator(accelerateInterpolator);
        this.containerOutAnimation.setDuration(500);
        this.containerOutAnimation.setFillAfter(true);
        this.containerOutAnimation.setAnimationListener(new FinishSexAnimListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.hasResumed = true;
        // Clears any leftover exit animation state and hides both views, so the entry animation
        // runs from the start on every resume.
        this.titleView.clearAnimation();
        this.containerLayout.clearAnimation();
        this.titleView.setVisibility(View.INVISIBLE);
        this.containerLayout.setVisibility(View.INVISIBLE);
        this.handler.postDelayed(new StartSexAnimationsRunnable(this), 500);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.focusFrame != null) {
            this.focusFrame.padding = getResources().getDimensionPixelSize(R.dimen.ko_dimen_18px);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press during an animation is ignored. Otherwise it reports RESULT_OK and
        // plays the exit animations.
        if (!this.isAnimating) {
            setResult(RESULT_OK);
            // RESULT_OK is set before the exit animations start, and the base keyEventBlocked flag
            // is raised while they play.
            this.keyEventBlocked = true;
            this.titleView.clearAnimation();
            this.containerLayout.clearAnimation();
            this.titleView.startAnimation(this.titleOutAnimation);
            this.containerLayout.startAnimation(this.containerOutAnimation);
            if (getFocusFrame() != null) {
                getFocusFrame().hide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed before the handler reference is dropped.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }

    @Override
    public final String getBackgroundImageName() {
        return this.needBackground ? super.getBackgroundImageName() : "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause asks for a user info refresh, including when no choice was sent.
        BnetUserManager.getInstance().refreshUserInfo();
    }
}
