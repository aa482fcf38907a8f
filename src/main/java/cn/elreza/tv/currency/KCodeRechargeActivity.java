/*
 * Runs the screen where the user types a code to recharge. onCreate looks up the views, attaches
 * the focus, click and layout listeners, and builds the enter and exit animations. onResume hides
 * the title and container, and 200 ms later StartAnimationRunnable slides the title in and lets
 * the input take focus. Back starts exitAnimatorSet, whose listener blocks keys while it plays and
 * finishes the activity at its end. onRechargeSuccess and showInputError show the outcome of a
 * submission, and the slide methods move the title and container up and down.
 */
package cn.elreza.tv.currency;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.bag.BagManager;
import cn.elreza.ko.bnet.stats.ProductNames;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.tv.views.ZoomScanAnimationButton;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.KoLobbyBaseActivity;

import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.Product;

public class KCodeRechargeActivity extends KoLobbyBaseActivity {
    static final Logger LOGGER = Logger.getLogger(KCodeRechargeActivity.class);

    /**
     * Game id from the intent extra, or -1 when the extra is absent; after a successful recharge
     * this game's bag is refreshed.
     */
    int gameId = -1;

    TextView titleView;

    LinearLayout containerLayout;

    private boolean fromLobby = false;

    ZoomScanAnimationButton submitButton;

    EditText codeInput;

    TextView errorView;

    private ImageView qrCodeView;

    private InputFocusListener focusListener;

    private CDKeyClickListener submitClickListener;

    TranslateAnimation titleSlideIn;

    AnimationSet containerEnterAnimation;

    WeakBagCallback exitHandler;

    private TranslateAnimation exitSlideOut;

    private AnimationSet exitAnimation;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    View contentRoot;

    private AnimatorSet exitAnimatorSet;

    /**
     * Height of the container, which slideContainerDown uses to centre it vertically on the
     * screen.
     */
    int containerHeight;

    int pendingOffset;

    boolean pendingFlag = false;


    /**
     * Animates the view's y property from one absolute position to another over 200 ms with an
     * accelerate-decelerate curve; each call starts a new animator.
     */
    private static void animateY(int from, int to, View view) {
        ObjectAnimator yf
                = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("y", from, to)).setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        yf.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(yf);
        animatorSet.start();
    }

    boolean interactive = true;
    /**
     * showInputError resets the angle and the remaining shakes to these starting values before
     * each shake; shakeStep is computed once at construction: 6 / 3 = 2.
     */
    private final float initialShakeAmplitude = 6f;
    private final int maxShakes = 3;
    float shakeAngle = initialShakeAmplitude;
    int shakesLeft = maxShakes;
    float shakeStep = shakeAngle/shakesLeft;

    /**
     * Swings the view from plus shakeAngle to minus shakeAngle degrees about its centre in 100 ms;
     * clearing first stops any shake already running, and the step after each swing is handled by
     * CounterAnimationListener.
     */
    void shake(View view) {
        view.clearAnimation();
        RotateAnimation rotateAnimation = new RotateAnimation(shakeAngle, -1 * shakeAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(100);
        rotateAnimation.setAnimationListener(new CounterAnimationListener(this, view));

        view.startAnimation(rotateAnimation);
    }

    /** Marks the bag for refresh and shows the rewards contained in the given bag. */
    void onRechargeSuccess(Bag bag) {
        BagManager.getInstance().setNeedRefresh(gameId, true);
        BagManager.getInstance().refresh(this, null, gameId);
        ToastUtils.showToast(this, R.string.ko_recharge_success);
        String buttonText = getString(R.string.ko_i_know_that);
        // Builds one line per product: the game name in brackets when GameManager knows the game,
        // then the product name, "x" and the count, then a newline; a count of 3 ends the line in
        // "x3".
        StringBuilder rewards = new StringBuilder();
        // With a null bag, a null product list or an empty list, the dialog still shows, just with
        // no reward lines.
        if (bag != null && bag.products != null && bag.products.size() > 0) {
            for (Product product : bag.products) {
                GameInfo game = GameManager.getInstance().getGame(product.gameID);
                if (game != null) {
                    rewards.append(String.format("[%s]", game.name));
                }
                rewards.append(String.format("%sx%d", ProductNames.getProductName(this, product.productID),
                        Integer.valueOf(product.count)));
                rewards.append("\n");
            }
        }
        PromptDialogFragment.newInstance("", getString(R.string.ko_congratulations_you_get, rewards.toString()), buttonText, 10)
                .show(getFragmentManager(), "kcodeInfoDialog");
    }

    /** Shows the message for the given error code and shakes the input field. */
    void showInputError(int errorCode) {
        // Codes 1000, 1009, 1010 and 1011 each get their own message; any other code gets the
        // generic input error text.
        switch (errorCode) {
            case 1000:
                errorView.setText(getString(R.string.ko_kcode_error_five_times));
                break;
            case 1009:
                errorView.setText(getString(R.string.ko_kcode_expired));
                break;
            case 1010:
                errorView.setText(getString(R.string.ko_kcode_error));
                break;
            case 1011:
                errorView.setText(getString(R.string.ko_kcode_used));
                break;
            default:
                errorView.setText(getString(R.string.ko_input_error));
                break;
        }
        codeInput.setBackgroundResource(R.drawable.ko_input_error);
        // Restarts the shake from full amplitude and count, so each error shakes the same way even
        // if an earlier shake was unfinished.
        shakesLeft = 3;
        shakeAngle = 6.0f;
        shake(codeInput);
    }

    /**
     * Sets the inherited keyEventBlocked flag; FinishAnimatorListener turns it on at the start of
     * the exit animation and off at its end.
     */
    void setKeyEventBlocked(boolean blocked) {
        keyEventBlocked = blocked;
    }

    void slideTitleUp() {
        // Moves the title from its resting y of 0 to one 100px dimension above it; slideTitleDown
        // runs the reverse.
        animateY(0, -(int) getResources().getDimension(R.dimen.ko_dimen_100px), titleView);
    }

    void slideContainerUp() {
        int[] location = new int[2];
        containerLayout.getLocationOnScreen(location);
        // Starts from the container's current on-screen y and ends at the 210px dimension.
        animateY(location[1], (int) getResources().getDimension(R.dimen.ko_dimen_210px), containerLayout);
    }

    void slideTitleDown() {
        animateY(-(int) getResources().getDimension(R.dimen.ko_dimen_100px), 0, titleView);
    }

    void slideContainerDown() {
        int[] location = new int[2];
        containerLayout.getLocationOnScreen(location);
        // Brings the container from the 210px dimension back to the vertical centre: a screen
        // height of 1080 and a container height of 400 give (1080 - 400) / 2 = 340.
        animateY((int) getResources().getDimension(R.dimen.ko_dimen_210px),
                (DeviceUtils.getScreenHeight() - containerHeight) / 2, containerLayout);
    }

    /**
     * Scale
     */
    public final void animateZoom(int zoomIn, View view, int duration) {
        ObjectAnimator finalAnimation;
        // zoomIn 0 grows the view's "zhy" value from 1 to 1.1, and any other value shrinks it from
        // 1.1 back to 1; AlphaScaleListener receives each update.
        if (zoomIn == 0) {
            finalAnimation = ObjectAnimator.ofFloat(view, "zhy",
                    new float[]{1f, 1.1f}).setDuration(duration);
        } else {
            finalAnimation = ObjectAnimator.ofFloat(view, "zhy",
                    new float[]{1.1f, 1f}).setDuration(duration);
        }
        finalAnimation.start();
        finalAnimation.addUpdateListener(new AlphaScaleListener(this, view));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Delete key events go through the base class's dispatchKeyEventSuper; every other key
        // takes the normal super.dispatchKeyEvent path.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DEL) {
            return super.dispatchKeyEvent(keyEvent);
        } else {
            return super.dispatchKeyEventSuper(keyEvent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish at once: FinishAnimatorListener finishes the activity when the exit
        // animation ends, so the screen stays open while it plays.
        exitAnimatorSet.start();
    }

    @Override
    public final String getBackgroundImageName() {
        return "";
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_kcode_recharge_activity);
        // Intent extras: the game id defaults to -1 and the from-lobby flag to false.
        this.gameId = getIntent().getIntExtra("KOExtenal_Game_ID", -1);
        this.fromLobby = getIntent().getBooleanExtra("is_from_lobby", false);
        this.focusListener = new InputFocusListener(this, (byte) 0);
        this.submitClickListener = new CDKeyClickListener(this, (byte) 0);
        this.layoutListener = new KeyboardLayoutListener(this, (byte) 0);
        submitButton = (ZoomScanAnimationButton) findViewById(R.id.ko_btn_submit);
        submitButton.setOnClickListener(submitClickListener);
        // The button and input start unfocusable so neither takes focus before the entry
        // animation; StartAnimationRunnable makes them focusable later.
        submitButton.setFocusable(false);
        submitButton.setOnFocusChangeListener(focusListener);
        codeInput = (EditText) findViewById(R.id.ko_et_input);
        codeInput.setFocusable(false);
        codeInput.setOnFocusChangeListener(focusListener);
        errorView = (TextView) findViewById(R.id.ko_tv_input_error);
        qrCodeView = (ImageView) findViewById(R.id.qr_code_iv);
        qrCodeView.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.title_tv);
        String url = ResourceLoader.getDrawableUri("pic_weixin_code_exit.png");
        ImageUtils.getInstance().showImage(url, qrCodeView);
        containerLayout = (LinearLayout) findViewById(R.id.container_lyt);
        final ViewGroup topLevel = (ViewGroup) findViewById(android.R.id.content);
        contentRoot = topLevel.getChildAt(0);
        // Listens for layout passes on the first child of the content frame, which is the root of
        // this activity's layout.
        contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        errorView.setText("");
        // The lobby background is set only when the screen was not opened from the lobby.
        if (!fromLobby) {
            ApkResourceManager.getInstance().setBackground(contentRoot, "ko_lobby_bg");
        }
        DecelerateInterpolator dce = new DecelerateInterpolator();

        // The title slides down from one of its own heights above its place to its place in 500
        // ms; TitleShowListener makes it visible when the slide is done.
        this.titleSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF
                , 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        titleSlideIn.setDuration(500L);
        titleSlideIn.setInterpolator(dce);
        titleSlideIn.setAnimationListener(new TitleShowListener(this));
        // The container rises from one of its own heights below its place while fading in; the set
        // applies 600 ms and an overshoot curve to both parts, and ContainerShowListener makes it
        // visible at the end.
        TranslateAnimation containerSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        containerSlideIn.setInterpolator(new OvershootInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.containerEnterAnimation = new AnimationSet(true);
        containerEnterAnimation.setDuration(600L);
        containerEnterAnimation.setInterpolator(new OvershootInterpolator());
        containerEnterAnimation.addAnimation(containerSlideIn);
        containerEnterAnimation.addAnimation(alphaAnimation);
        containerEnterAnimation.setAnimationListener(new ContainerShowListener(this));
        AccelerateInterpolator ace = new AccelerateInterpolator();
        this.exitSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF
                , 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        exitSlideOut.setDuration(300L);
        exitSlideOut.setFillAfter(true);
        exitSlideOut.setInterpolator(ace);
        TranslateAnimation slideOutListAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF
                , 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slideOutListAnimation.setInterpolator(ace);
        slideOutListAnimation.setDuration(300L);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setDuration(300L);
        exitAnimation = new AnimationSet(true);
        exitAnimation.addAnimation(slideOutListAnimation);
        exitAnimation.addAnimation(alphaAnimation2);
        exitAnimation.setFillAfter(true);
        // On exit, the container moves from 0 to 600 and the title from 0 to minus the 110px
        // dimension, both over 300 ms and played together; FinishAnimatorListener finishes the
        // activity when the set ends.
        int distance = getResources().getDimensionPixelSize(R.dimen.ko_dimen_110px);
        exitAnimatorSet = new AnimatorSet();
        AnimatorSet listAnimatorSet = AnimationHelper.slideYFadeOut(containerLayout, 300L, 0f, 600f);
        AnimatorSet titleAnimatorSet = AnimationHelper.slideYFadeOut(titleView, 300L, 0f, -1f * distance);
        exitAnimatorSet.playTogether(listAnimatorSet, titleAnimatorSet);
        exitAnimatorSet.addListener(new FinishAnimatorListener(this));
        exitHandler = new WeakBagCallback(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the title and container and makes the inputs unfocusable again, so the
        // entry sequence runs fresh every time the screen comes back.
        containerLayout.setVisibility(View.INVISIBLE);
        submitButton.setFocusable(false);
        codeInput.setFocusable(false);
        titleView.setVisibility(View.INVISIBLE);
        // onResume runs on the main thread, so this Handler posts the entry start to the main
        // looper after 200 ms.
        new Handler().postDelayed(new StartAnimationRunnable(this), 200L);
    }
}
