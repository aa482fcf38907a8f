/*
 * Shows the connected game pads in a leanback horizontal grid backed by GamePadAdapter2, plus a
 * button for finding more pads. On the SDK path, loadGamePads fills gamePads from GamePadManager's
 * current players, stamping each pad with player id and brand name before sorting, and replaces
 * unaliveGamePads with the manager's unalive list. Refreshes run as GamePadRefreshRunnable posts
 * on handler: onResume posts one after 100 ms and sendRefreshMsg posts one at once. The player
 * listener is registered in onResume and removed in onPause. onDestroy cancels pending posts
 * before nulling its fields.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.View;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.tv.animation.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class NewGamePadActivity extends KoCoreBaseActivity {
    static final Logger LOG = Logger.getLogger(NewGamePadActivity.class);

    GamePadAdapter2 adapter;
    ArrayList<GamePad> gamePads = new ArrayList<GamePad>();
    /**
     * Null until the first SDK-path loadGamePads. It then holds the list object returned by
     * getCurrentUnaliveGamepadList, and loadGamePads and onDestroy call clear() on that same
     * object.
     */
    ArrayList<GamePad> unaliveGamePads;

    private OnPlayerListener playerListener = new NewGamePadPlayerListener(this);
    private Handler handler = new Handler();
    private View findMoreButton;

    HorizontalGridView gridView;
    AnimationDrawable qrCodeAnimation;


    void loadGamePads() {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            gamePads.clear();
            if (unaliveGamePads != null) {
                // Clears the previous unalive list before the field is replaced with the manager's
                // current one below.
                unaliveGamePads.clear();
            }
            for (Player player : GamePadManager.getInstance(getApplicationContext()).getCurrentPlayerList()) {
                GamePad gamePad = player.getGamePad();
                gamePad.playerId = player.id;
                gamePad.name = player.getGamePad().brandName;
                gamePads.add(gamePad);
            }
            Collections.sort(gamePads);
            unaliveGamePads = GamePadManager.getInstance(getApplicationContext()).getCurrentUnaliveGamepadList();
        }
    }

    void openKeyMapping(GamePad gamePad) {
        if (gamePad != null) {
            // Virtual pads and two pads matched by friendly name, ignoring case, get a toast
            // instead of the mapping screen. Every other non-null pad opens PadKeyMappingActivity
            // with the pad as the gamePadKey extra.
            if (gamePad.isVirtual) {
                ToastUtils.showToast(this, R.string.ko_connected_virtual_gamepad);
            } else if (!"TCL-GAMER".equalsIgnoreCase(gamePad.getFriendlyName())
                    && !"ATET GAMER".equalsIgnoreCase(gamePad.getFriendlyName())) {
                Intent intent = new Intent();
                intent.setClass(this, PadKeyMappingActivity.class);
                intent.putExtra(ExtraKeys.gamePadKey, gamePad);
                startActivityWithBlur(intent);
            } else {
                // 这些手柄的键位映射不可修改
                ToastUtils.showToast(this, R.string.ko_gamepad_mapping_cannot_modify);
            }
        }
    }

    void sendRefreshMsg() {
        handler.post(new GamePadRefreshRunnable(this));
    }

    void refreshAdapter() {
        // The null check lets a refresh that arrives after onDestroy has nulled the adapter do
        // nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    void openSupportedList() {
        Intent intent = new Intent();
        intent.setClass(this, GamePadSupportedListActivity.class);
        startActivity(intent);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_new_game_pad_activity);
        gridView = (HorizontalGridView) findViewById(R.id.new_gamepad_horizontal_gridview_content);
        Resources resources = getResources();
        int horizontalMargin = resources.getDimensionPixelSize(R.dimen.ko_dimen_86px);
        gridView.setHorizontalMargin(horizontalMargin);
        // WINDOW_ALIGN_NO_EDGE with a 50% offset keeps the focused item at the grid's centre even
        // at the first and last items.
        gridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_NO_EDGE);
        gridView.setWindowAlignmentOffsetPercent(50f);

        gridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);

        findMoreButton = findViewById(R.id.new_gamepad_button_find_more_gamepads);
        findMoreButton.setOnFocusChangeListener(new FocusSelectListener(this));
        findMoreButton.setOnClickListener(new ActivityClickListener(this));
        qrCodeAnimation = ImageLoader.loadFrameAnimation(this, "ko_vs_ico_qr_code_focus", 200, 4);
        // Makes the QR code frame animation loop instead of stopping after one pass.
        qrCodeAnimation.setOneShot(false);

        adapter = new GamePadAdapter2(this, this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback first keeps a queued GamePadRefreshRunnable from running
        // after the fields below are nulled.
        handler.removeCallbacksAndMessages(null);
        qrCodeAnimation.stop();
        // Detaching the callback stops the drawable from holding on to whatever view it was
        // drawing into.
        qrCodeAnimation.setCallback(null);
        gamePads.clear();
        if (unaliveGamePads != null) {
            unaliveGamePads.clear();
        }
        gamePads = null;
        unaliveGamePads = null;
        gridView = null;
        adapter = null;
        playerListener = null;
        findMoreButton = null;
        qrCodeAnimation = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // Unregistered before super.onPause, under the same SDK condition that onResume uses
            // to register.
            GamePadManager.getInstance(getApplicationContext()).unregistOnPlayerListener(playerListener);
        }
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules one GamePadRefreshRunnable 100 ms later, then re-registers the
        // player listener on the SDK path.
        handler.postDelayed(new GamePadRefreshRunnable(this),100);
        if (VersionUtils.isShouldUseGamePadSdk()) {
            GamePadManager.getInstance(getApplicationContext()).registOnPlayerListener(playerListener);
        }
    }
}
