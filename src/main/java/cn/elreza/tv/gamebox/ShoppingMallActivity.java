/*
 * Hosts the mall screen. A side bar holds kcode, shopping mall and avatar entries whose clicks and
 * focus changes all go to shared listener objects. The content area swaps between two fragments
 * built once in the constructor. selectedButtonId records which side bar entry owns the content,
 * so the other entry's background can be reset on a switch. When the gamepad SDK is in use, a
 * player listener is registered while the screen is resumed, and a tips view is shown whenever a
 * player is connected. A successful recharge makes the side bar fragment query the bag again for
 * its current user.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.stats.StatsAgent;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.fragments.KCodeRechargeFragment;
import cn.elreza.ko.tv.fragments.OnRechargeListener;
import cn.elreza.ko.tv.fragments.ShoppingMallFragment;
import cn.elreza.ko.tv.fragments.ShoppingMallSideBarFragment;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.widget.focus.FocusFrameController;

public class ShoppingMallActivity extends KoCoreBaseActivity implements OnRechargeListener {
    static final Logger logger = Logger.getLogger(ShoppingMallActivity.class);

    private Fragment kcodeFragment;
    private View kcodeButton;
    private View shoppingMallButton;
    private View.OnClickListener sideBarClickListener = new ShoppingMallClickListener(this);

    OuterStrokeTextView coverTextView;



    private boolean firstResume = true;

    private ShoppingMallFocusListener focusChangeListener = new ShoppingMallFocusListener(this);

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Delete key events go to dispatchKeyEventSuper instead of the base class's
        // dispatchKeyEvent. Every other key takes the usual path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return super.dispatchKeyEventSuper(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * The same two fragment instances are reused on every switch between pages.
     */
    public ShoppingMallActivity() {
        mallFragment = new ShoppingMallFragment();
        kcodeFragment = new KCodeRechargeFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_shopping_mall_activity);

        this.focusDrawableRes = R.drawable.ko_vs_focus;
        kcodeButton = findViewById(R.id.ko_shopping_mall_side_bar_button_kcode);
        shoppingMallButton = findViewById(R.id.ko_shopping_mall_side_bar_button_shopping_mall);
        kcodeButton.setOnClickListener(sideBarClickListener);
        shoppingMallButton.setOnClickListener(sideBarClickListener);
        // 焦点变化处理监听
        shoppingMallButton.setOnFocusChangeListener(focusChangeListener);
        kcodeButton.setOnFocusChangeListener(focusChangeListener);

        View avatarView = findViewById(R.id.ko_shopping_mall_side_bar_iv_avatar);

        avatarView.setOnClickListener(sideBarClickListener);
        avatarView.setOnFocusChangeListener(focusChangeListener);

        // The kcode entry starts with the held background and as selectedButtonId, because the
        // first onResume shows the kcode page.
        findViewById(R.id.ko_shopping_mall_side_bar_button_kcode).setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_hold);

        selectedButtonId = R.id.ko_shopping_mall_side_bar_button_kcode;
        coverTextView = (OuterStrokeTextView) findViewById(R.id.ko_shopping_mall_side_bar_tv_cover);

        gamepadTipsView = (View) findViewById(R.id.ko_shopping_mall_view_gamepad_tips);

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in_self);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_out_self);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (VersionUtils.isShouldUseGamePadSdk()) {
            GamePadManager.getInstance(getApplicationContext()).unregistOnPlayerListener(gamePadListener);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume: it shows the kcode page and sets focus frame offset 0 and
        // delay 12. Later resumes keep whichever page is showing.
        if (firstResume) {
            showKCodePage();
            firstResume = false;
            FocusFrameController focusFrame = getFocusFrame();
            focusFrame.offset = 0;
            focusFrame.delay = 12;
        }

        if (VersionUtils.isShouldUseGamePadSdk()) {
            GamePadManager.getInstance(getApplicationContext()).registOnPlayerListener(gamePadListener);
        }
        // Refreshed on every resume because players may connect or leave while paused. hasPlayers
        // returns false when the SDK is not used, so the tips stay invisible then.
        gamePadConnected = hasPlayers();
        if (gamePadConnected) {
            gamepadTipsView.setVisibility(View.VISIBLE);
        } else {
            gamepadTipsView.setVisibility(View.INVISIBLE);
        }
    }

    Fragment mallFragment;
    int selectedButtonId;
    View gamepadTipsView;

    Animation slideInAnimation;
    Animation slideOutAnimation;
    boolean gamePadConnected;

    /**
     * Does nothing if the kcode fragment is already visible. commitAllowingStateLoss lets the swap
     * commit even after the state has been saved. The mall entry's background is reset only when
     * the focused view is not the previously selected entry. Example: with mall selected and focus
     * on the kcode button, the ids differ, so the mall background goes back to normal.
     */
    final void showKCodePage() {
        // 显示KCode充值 页面
        if (!kcodeFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.shopping_mall_content_layout, kcodeFragment);
            fragmentTransaction.commitAllowingStateLoss();
            if (getFocusedViewId() != selectedButtonId) {
                findViewById(R.id.ko_shopping_mall_side_bar_button_shopping_mall).setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
            }
            selectedButtonId = R.id.ko_shopping_mall_side_bar_button_kcode;
        }
    }

    /**
     * Mirror of showKCodePage: it swaps in the mall fragment and resets the kcode entry's
     * background under the same focus rule.
     */
    void showMallFragment() {
        // 显示商城页面
        if (!mallFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.shopping_mall_content_layout, mallFragment);
            fragmentTransaction.commitAllowingStateLoss();
            if (getFocusedViewId() != selectedButtonId) {
                findViewById(R.id.ko_shopping_mall_side_bar_button_kcode).setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
            }
            selectedButtonId = R.id.ko_shopping_mall_side_bar_button_shopping_mall;
        }
    }

    void openAccountSetting() {
        StatsAgent.onEvent(this, "onClick_Tv_Main_Mall_Account");
        Intent intent = new Intent();
        intent.setClass(this, SettingAccountActivity.class);
        startActivity(intent);
    }

    /**
     * 刷新手柄连接状态，返回状态是否发生变化
     */
    boolean checkGamePadChanged() {
        boolean changed;
        if (gamePadConnected == hasPlayers()) {
            gamePadConnected = hasPlayers();
            changed = false;
        } else {
            gamePadConnected = hasPlayers();
            changed = true;
        }
        return changed;
    }

    @Override
    public final void onRechargeSuccess() {
        // The side bar is looked up in the support fragment manager, while the content fragments
        // use the platform manager. If the side bar fragment or its userInfo is missing, nothing
        // is refreshed.
        ShoppingMallSideBarFragment sidebarFragment = (ShoppingMallSideBarFragment) getSupportFragmentManager().findFragmentById(R.id.shopping_mall_sidebar_Fragment);
        if (sidebarFragment != null) {
            if (sidebarFragment.userInfo != null) {
                sidebarFragment.queryBag(sidebarFragment.userInfo);
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, both only when the gamepad SDK is in
     * use.
     */
    private OnPlayerListener gamePadListener = new ShoppingMallPlayerListener(this);

    /**
     * False when the SDK is not in use or when the player list is null or empty.
     */
    final boolean hasPlayers() {
        boolean result = false;
        if (VersionUtils.isShouldUseGamePadSdk()) {
            Player[] currentPlayerList = GamePadManager.getInstance(getApplicationContext()).getCurrentPlayerList();
            result = currentPlayerList != null && currentPlayerList.length > 0;
        }
        return result;
    }

}
