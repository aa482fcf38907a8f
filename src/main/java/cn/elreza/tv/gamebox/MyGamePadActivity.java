/*
 * Shows up to four player slots, each card holding a bound game pad, a virtual-pad placeholder or
 * a USB/Bluetooth hint. onCreate finds five slot views by generated resource name, gives them
 * shared focus and click listeners and hides the fifth. On the SDK path, onResume registers the
 * player and pad listeners with GamePadManager. It then calls refreshGamePads to rebuild gamePads
 * and showGamePads to draw them, and showGamePads ends in updateUnactivatedView. handleKOKeyEvent
 * tracks D-pad up presses on slots holding a pad through navEnabled and waitingLongPress, and
 * posts a delayed message to handler. The menu key opens the supported pad list, guarded by the
 * paused flag.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.PlayerIdCallback;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.VersionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的手柄
 */
public class MyGamePadActivity extends KoCoreBaseActivity {
    static final Logger LOG = Logger.getLogger(MyGamePadActivity.class);

    private ImageView bgImage;
    /**
     * Holds a view id, not a position: handleKOKeyEvent stores the R.id of slot 2 or slot 3 here.
     */
    int focusedIndex;

    private View unactivedView;
    HorizontalScrollView scrollView = null;
    /**
     * Filled in onCreate from ids my_game_pad_item_idx0 to idx4; index 4 is the recommend card,
     * whose container is hidden.
     */
    private View[] itemViews = new View[5];
    /**
     * Cleared and refilled in place by refreshGamePads; showGamePads and the key handlers read its
     * size to decide which slots count as holding a pad.
     */
    List<GamePad> gamePads = new ArrayList<GamePad>();

    private Animation bottomInAnimation;
    Animation zoomInAnimation;
    Animation zoomOutAnimation;
    private Animation.AnimationListener zoomInListener = new GamePadScrollAnimationListener(this, (byte) 0);
    private Animation.AnimationListener zoomOutListener = new ScrollAnimationListener(this, (byte) 0);
    GamePadActivityHolder stateHelper = new GamePadActivityHolder(this, (byte) 0);


    private OnPlayerListener playerListener = new GamePadPlayerListener(this, (byte) 0);

    private View.OnFocusChangeListener focusListener = new PadFocusChangeListener(this, (byte) 0);

    private View.OnClickListener clickListener = new GamePadClickListener(this, (byte) 0);

    private Handler handler;

    /**
     * Armed together on a D-pad up press over a slot holding a pad (navEnabled false,
     * waitingLongPress true) and released by later D-pad up events in handleKOKeyEvent.
     */
    boolean navEnabled = true;
    private boolean waitingLongPress = false;

    @Override
    protected final int getEnterAnimRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_my_game_pad_activity);
        bgImage = (ImageView) findViewById(R.id.my_game_pad_iv_bg);
        // handleKOKeyEvent posts delayed messages to this handler, so it must exist before any key
        // event arrives.
        handler = new GamePadHandler(this);

        // 动画
        bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in_self);
        bottomInAnimation.setDuration(80L);
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_in);
        // startZoomIn and startZoomOut reuse these single Animation instances for whichever view
        // id they are given.
        zoomInAnimation.setAnimationListener(zoomInListener);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_out);
        zoomOutAnimation.setAnimationListener(zoomOutListener);

        // 一些初始化操作
        View[] items = this.itemViews;
        Resources resources = this.getResources();
        for (int i = 0; i < items.length; i++) {
            // Ids are resolved by name at runtime, so the layout must define every id from
            // my_game_pad_item_idx0 to idx4 for the listener loop below to get a view for each
            // slot.
            String id = "my_game_pad_item_idx" + i;
            items[i] = findViewById(resources.getIdentifier(id, "id", this.getPackageName()));
        }

        // 初始化第五个item
        View recommendItem = this.itemViews[4];
        TextView playerView = (TextView) recommendItem.findViewById(R.id.my_game_pad_item_player);
        TextView padTypeView = (TextView) recommendItem.findViewById(R.id.my_game_pad_item_pad_type);
        ImageView picView = (ImageView) recommendItem.findViewById(R.id.my_game_pad_item_pic);
        playerView.setText(R.string.ko_check_recommend_game_pad);
        padTypeView.setText(R.string.ko_recommend_game_pad);
        picView.setImageResource(R.drawable.ko_ico_game_done_tag);

        // All five slots, including the hidden recommend slot, share one focus listener and one
        // click listener.
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setOnFocusChangeListener(focusListener);
            itemViews[i].setOnClickListener(clickListener);
        }

        // 隐藏 第五个Gamepad,现在只允许4个
        LinearLayout layout4 = (LinearLayout) findViewById(R.id.my_game_pad_item_idx4_container);
        // With the fifth container gone and showItemSlots toggling only indices 0 to 3, at most
        // four slots are ever visible.
        layout4.setVisibility(View.GONE);

        scrollView = (HorizontalScrollView) findViewById(R.id.my_game_pad_h_scroll_view);

    }


    /**
     * On the SDK path the list is built from GamePadManager's current players: each pad is stamped
     * with its player id and brand name, then sorted by GamePad's natural order. Otherwise it is
     * copied from getGamePads(). The same list object is reused in both cases.
     */
    final void refreshGamePads() {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            gamePads.clear();
            for (Player player : GamePadManager.getInstance(getApplicationContext()).getCurrentPlayerList()) {
                GamePad gamePad = player.getGamePad();
                // bindItem shows this as a 1-based number, so player id 0 appears as player 1.
                gamePad.playerId = player.id;
                gamePad.name = player.getGamePad().brandName;
                gamePads.add(gamePad);
                LOG.d("mGamePadLists :" + player.id);
            }

            Collections.sort(gamePads);
        } else {
            gamePads.clear();
            gamePads.addAll(getGamePads());
        }
    }

    /**
     * Turns a slot into a grey placeholder that prompts for the virtual pad. It clears the tip
     * text and hides the no-mapping label, so nothing from an earlier bind stays on the card.
     */
    private static void showEmptyItem(View v) {
        TextView tipsView = (TextView) v.findViewById(R.id.my_game_pad_item_tips);
        ImageView picView = (ImageView) v.findViewById(R.id.my_game_pad_item_pic);
        TextView playerView = (TextView) v.findViewById(R.id.my_game_pad_item_player);
        TextView padTypeView = (TextView) v.findViewById(R.id.my_game_pad_item_pad_type);
        View bgView = v.findViewById(R.id.my_game_pad_item_bg);
        View noMappingView = v.findViewById(R.id.my_game_pad_item_no_mapping_tv);
        v.setVisibility(View.VISIBLE);
        tipsView.setText("");
        picView.setImageResource(R.drawable.ko_ico_my_gamepad_disable);
        playerView.setText(R.string.ko_please_use_virtual_game_pad);
        padTypeView.setText(R.string.ko_no_game_pad);
        bgView.setBackgroundResource(R.drawable.ko_light_darker_grey);
        noMappingView.setVisibility(View.INVISIBLE);
    }

    /**
     * A null pad hides the slot with INVISIBLE, which keeps its space, unlike the GONE used by
     * showItemSlots. Virtual pads get no tip. A physical pad gets a white key-mapping tip when its
     * mode is supported; otherwise it gets an orange change-mode tip and empty player text.
     */
    private void bindItem(View v, GamePad gamePad) {
        if (gamePad != null) {
            v.setVisibility(View.VISIBLE);
            TextView tipsView = (TextView) v.findViewById(R.id.my_game_pad_item_tips);
            ImageView picView = (ImageView) v.findViewById(R.id.my_game_pad_item_pic);
            TextView playerView = (TextView) v.findViewById(R.id.my_game_pad_item_player);
            TextView padTypeView = (TextView) v.findViewById(R.id.my_game_pad_item_pad_type);
            View bgView = v.findViewById(R.id.my_game_pad_item_bg);
            View noMappingView = v.findViewById(R.id.my_game_pad_item_no_mapping_tv);
            boolean isVirtual = gamePad.isVirtual;
            // Localized player prefix plus playerId + 1; for example, playerId 2 yields the prefix
            // followed by 3.
            String playerName = getText(R.string.ko_player).toString() + (gamePad.playerId + 1);
            if (isVirtual) {
                tipsView.setText("");
                ImageUtils.getInstance().showImageFromLazyRes("ico_my_gamepad.png", picView);
                playerView.setText(playerName);
            } else {
                // 模式是否支持
                if (gamePad.isModeSupported) {
                    tipsView.setTextColor(getResources().getColor(R.color.ko_font_white));
                    tipsView.setText(R.string.ko_press_to_mapping_key);
                    playerView.setText(playerName);
                } else {
                    tipsView.setTextColor(getResources().getColor(R.color.ko_orange));
                    tipsView.setText(R.string.ko_pls_change_mode_of_game_pad);
                    playerView.setText("");
                }
                ImageUtils.getInstance().showImageFromLazyRes("ico_my_handle.png", picView);
            }

            // 手柄信息
            padTypeView.setText(gamePad.getFriendlyName());

            // 键位映射信息
            if (isVirtual || gamePad.hasMatchedKeyMap()) {
                noMappingView.setVisibility(View.INVISIBLE);
            } else {
                noMappingView.setVisibility(View.VISIBLE);
            }
            bgView.setBackgroundResource(R.drawable.ko_purple_blue_shape);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ids of 0 or below are ignored, as is any id that findViewById does not find in this layout.
     */
    void startZoomIn(int viewId) {
        if (viewId > 0) {
            View view = findViewById(viewId);
            if (view != null) {
                view.startAnimation(zoomInAnimation);
            }
        }
    }

    /**
     * The pad itself travels as the ExtraKeys.gamePadKey extra, which putExtra accepts only for
     * Parcelable or Serializable objects. The slide-in transition is applied only when the app is
     * not running as a plugin.
     */
    void openKeyMapping(GamePad gamePad) {
        if (gamePad != null) {
            Intent intent = new Intent();
            intent.setClass(this, PadKeyMappingActivity.class);
            intent.putExtra(ExtraKeys.gamePadKey, gamePad);
            startActivityWithBlur(intent);
            if (!AppUtils.IS_APP_AS_PLUGIN) {
                overridePendingTransition(R.anim.ko_window_left_in, 0);
            }
        }
    }

    /**
     * Picks the slot layout from the list size. Null or empty: slot 0 shows the USB hint, slot 1
     * the virtual-pad placeholder, two slots visible. One pad: it fills slot 0, and slot 1 gets
     * the USB hint if the pad is virtual or the virtual placeholder if it is physical; two slots
     * visible. Two or more: pads are bound in order. Then come first-time focus, the background
     * image and the unactivated overlay.
     */
    void showGamePads(List<GamePad> gamePads) {
        boolean isZh = I18NUtils.isChineseSystem(this);

        // Looked up on every call; updateUnactivatedView dereferences it, so showGamePads must run
        // before that method is first called.
        unactivedView = findViewById(R.id.my_game_pad_item_unactived);

        if (gamePads == null || gamePads.size() == 0) {
            showUsbHint(itemViews[0]);
            showEmptyItem(itemViews[1]);
            showItemSlots(2);
        } else {
            int size = gamePads.size();
            // The empty case was handled above, so size < 2 here means exactly one pad.
            if (size < 2) {
                GamePad gamePad = gamePads.get(0);
                if (gamePad.isVirtual) {
                    bindItem(itemViews[0], gamePad);
                    showUsbHint(itemViews[1]);
                    showItemSlots(size + 1);
                } else {
                    bindItem(itemViews[0], gamePad);
                    showEmptyItem(itemViews[1]);
                    LOG.d("mItems[1].hasFocus(): " + itemViews[1].hasFocus());
                    showItemSlots(size + 1);
                }
            } else {
                // Binding stops at the number of slots, so with six pads only the first five are
                // bound. showItemSlots still shows no more than slots 0 to 3.
                for (int i = 0; i < size; i++) {
                    GamePad gamePad = gamePads.get(i);
                    if (i < itemViews.length) {
                        bindItem(itemViews[i], gamePad);
                    } else {
                        break;
                    }
                }
                // showItemSlots(3) shows slots 0 to 2 and hides slot 3; with four or more pads all
                // four slots show.
                showItemSlots(size);
            }
        }

        // firstFocus sends focus to slot 0 only on the first draw, so later resumes keep whatever
        // slot the user had focused.
        if (firstFocus) {
            firstFocus = false;
            itemViews[0].requestFocus();
        }

        // The background picture is chosen by whether the system language is Chinese.
        if (isZh) {
            ImageUtils.getInstance().showImageFadeIn("http://cdn.example/public/ico_my_gamepad_disable_foc_1.png", bgImage, R.drawable.ko_ico_my_gamepad_disable_foc);
        } else {
            ImageUtils.getInstance().showImageFadeIn("http://cdn.example/public/ico_my_gamepad_disable_foc_1_en_us.png", bgImage, R.drawable.ko_ico_my_gamepad_disable_foc);
        }
        updateUnactivatedView();
    }

    private static void clearReferences(Object... objs) {
        for (int i = 0; i < objs.length; i++) {
            objs[i] = null;
        }
    }

    /**
     * Same placeholder layout as showEmptyItem, but it prompts for a USB or Bluetooth pad and
     * loads its disabled picture through ImageUtils lazy resources rather than a drawable id.
     */
    private static void showUsbHint(View v) {
        TextView tipsView = (TextView) v.findViewById(R.id.my_game_pad_item_tips);
        ImageView picView = (ImageView) v.findViewById(R.id.my_game_pad_item_pic);
        TextView playerView = (TextView) v.findViewById(R.id.my_game_pad_item_player);
        TextView padTypeView = (TextView) v.findViewById(R.id.my_game_pad_item_pad_type);
        View bgView = v.findViewById(R.id.my_game_pad_item_bg);
        View noMappingView = v.findViewById(R.id.my_game_pad_item_no_mapping_tv);
        v.setVisibility(View.VISIBLE);
        tipsView.setText("");
        ImageUtils.getInstance().showImageFromLazyRes("ico_my_handle_disable.png", picView);
        playerView.setText(R.string.ko_please_use_usb_bluetooth_game_pad);
        padTypeView.setText(R.string.ko_no_game_pad);
        bgView.setBackgroundResource(R.drawable.ko_light_darker_grey);
        noMappingView.setVisibility(View.INVISIBLE);
    }

    void startZoomOut(int viewId) {
        if (viewId > 0) {
            View view = findViewById(viewId);
            if (view != null) {
                view.startAnimation(zoomOutAnimation);
            }
        }
    }

    /**
     * Only indices 0 to 3 are touched, so the fifth slot stays as onCreate left it. Slots at or
     * above size become GONE so the row collapses; showItemSlots(2) shows slots 0 and 1 and hides
     * 2 and 3.
     */
    private void showItemSlots(int size) {
        for (int i = 0; i <= 3; i++) {
            if (i < size) {
                itemViews[i].setVisibility(View.VISIBLE);
            } else {
                itemViews[i].setVisibility(View.GONE);
            }
        }
    }

    final void checkItemIndex(int viewId) {
        // Maps a slot view id to its index 0 to 3, keeping -1 for any other id.
        int index = -1;
        if (viewId == R.id.my_game_pad_item_idx0) {
            index = 0;
        } else if (viewId == R.id.my_game_pad_item_idx1) {
            index = 1;
        } else if (viewId == R.id.my_game_pad_item_idx2) {
            index = 2;
        } else if (viewId == R.id.my_game_pad_item_idx3) {
            index = 3;
        }

        if (index != -1 && gamePads != null && gamePads.size() <= index) {
        }
    }


    /**
     * The overlay appears only when GamePadManager reports unalive pads and the current player
     * list is null or empty. It then takes focus unless slot 1 already has it, and slot 0 is set
     * GONE. Slot 0 comes back through showItemSlots on the next showGamePads.
     */
    protected final void updateUnactivatedView() {
        boolean unalivedGamePadsExists = false;
        // 是否显示没有激活的手柄
        if (GamePadManager.getInstance().getCurrentUnaliveGamepadList().size() > 0 && (GamePadManager.getInstance().getCurrentPlayerList() == null || GamePadManager.getInstance().getCurrentPlayerList().length <= 0)) {
            unalivedGamePadsExists = true;
        }

        if (unalivedGamePadsExists) {
            unactivedView.setVisibility(View.VISIBLE);
            if (!itemViews[1].hasFocus()) {
                unactivedView.requestFocus();
            }
            findViewById(R.id.my_game_pad_item_idx0).setVisibility(View.GONE);
        } else {
            unactivedView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放保存的view、listener、动画以及GamePadActivityHolder对象
        clearReferences(focusListener, clickListener, stateHelper, scrollView, zoomInListener, zoomOutListener, zoomInAnimation, zoomOutAnimation);
        for (int i = 0; i < itemViews.length; i++) {
            // Detaches each slot's click listener.
            itemViews[i].setOnClickListener(null);
        }
        clearReferences(new Object[]{itemViews, null});
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A D-pad up long press passes the focused view's id to checkItemIndex; the event always
        // continues to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    int viewId = focusedView.getId();
                    checkItemIndex(viewId);
                }
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LOG.d("onKeyUp keyCode name = " + KeyEvent.keyCodeToString(keyCode));
        boolean isHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                openSupportedList();
                isHandled = true;
                break;
            }
            default: {
                return super.onKeyUp(keyCode, event);
            }
        }
        return isHandled;
    }

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent event) {
        int action = event.action;
        int keyCode = event.keyCode;

        LOG.d("handleKOKeyEvent() keyCode name = " + KeyEvent.keyCodeToString(keyCode));

        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU: {
                    openSupportedList();
                    return true;
                }

                case KeyEvent.KEYCODE_DPAD_UP: {
                    // While a wait is armed, further D-pad up downs skip slot handling and go to
                    // the superclass.
                    if (waitingLongPress) {
                        return super.handleKOKeyEvent(event);
                    }
                    View focusedview = getCurrentFocus();
                    if (focusedview != null) {
                        int viewId = focusedview.getId();
                        // Slot i counts as holding a pad only when more than i pads are listed.
                        // With 2 pads, slots 0 and 1 arm the wait, while slots 2 and 3 just
                        // swallow the press.
                        int gamepadsSize = gamePads == null ? 0 : gamePads.size();

                        if (viewId == R.id.my_game_pad_item_idx0) {
                            if (gamepadsSize > 0) {
                                navEnabled = false;
                                waitingLongPress = true;
                                // Message 257 reaches GamePadHandler after 1000 ms; navEnabled
                                // stays false until a later non-down D-pad up arrives.
                                handler.sendEmptyMessageDelayed(257, 1000);
                            }
                            return true;
                        } else if (viewId == R.id.my_game_pad_item_idx1) {
                            if (gamepadsSize > 1) {
                                navEnabled = false;
                                waitingLongPress = true;
                                handler.sendEmptyMessageDelayed(257, 1000);
                            }
                            return true;
                        } else if (viewId == R.id.my_game_pad_item_idx2) {
                            if (gamepadsSize > 2) {
                                navEnabled = false;
                                waitingLongPress = true;
                                handler.sendEmptyMessageDelayed(257, 1000);
                            }
                            return true;
                        } else if (viewId == R.id.my_game_pad_item_idx3) {
                            if (gamepadsSize > 3) {
                                navEnabled = false;
                                waitingLongPress = true;
                                handler.sendEmptyMessageDelayed(257, 1000);
                            }
                            return true;
                        }
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // The first non-down D-pad up after arming restores navEnabled and goes to the
            // superclass, leaving waitingLongPress set.
            if (!navEnabled) {
                navEnabled = true;
                return super.handleKOKeyEvent(event);
            }
        }
        // Reached by D-pad up events not consumed above, including non-down events while
        // navEnabled is already true. On a slot holding a pad, both flags are cleared, and slots 2
        // and 3 also record their view id in focusedIndex. Presses on any of the four slots are
        // consumed either way.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                View focusedview = getCurrentFocus();
                if (focusedview != null) {
                    int viewId = focusedview.getId();
                    int gamepadsSize = gamePads == null ? 0 : gamePads.size();
                    if (viewId == R.id.my_game_pad_item_idx0) {
                        if (gamepadsSize > 0) {
                            navEnabled = true;
                            waitingLongPress = false;
                        }
                        return true;
                    } else if (viewId == R.id.my_game_pad_item_idx1) {
                        if (gamepadsSize > 1) {
                            navEnabled = true;
                            waitingLongPress = false;
                        }
                        return true;
                    } else if (viewId == R.id.my_game_pad_item_idx2) {
                        if (gamepadsSize > 2) {
                            navEnabled = true;
                            waitingLongPress = false;
                            focusedIndex = R.id.my_game_pad_item_idx2;
                        }
                        return true;
                    } else if (viewId == R.id.my_game_pad_item_idx3) {
                        if (gamepadsSize > 3) {
                            navEnabled = true;
                            waitingLongPress = false;
                            focusedIndex = R.id.my_game_pad_item_idx3;
                        }
                        return true;
                    }
                }
            }
        }

        return super.handleKOKeyEvent(event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Set here, cleared in onResume and also set by openSupportedList, so a second menu press
        // before this activity resumes cannot start a second list.
        paused = true;
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // Unregistered on the same SDK condition under which onResume registered both
            // listeners, keeping the pairs balanced.
            GamePadManager.getInstance(getApplicationContext()).unregistOnPlayerListener(playerListener);
            GamePadManager.getInstance(getApplicationContext()).unregistOnGamePadListener(gamePadListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (VersionUtils.isShouldUseGamePadSdk()) {
            GamePadManager.getInstance(getApplicationContext()).registOnPlayerListener(playerListener);
            GamePadManager.getInstance(getApplicationContext()).registOnGamePadListener(gamePadListener);
        }
        // Every resume reloads and redraws, so pads connected while another screen was on top
        // appear on return.
        refreshGamePads();
        showGamePads(gamePads);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the background bitmap while the activity is not visible; the next showGamePads
        // loads the picture again.
        bgImage.setImageBitmap(null);
    }


    private void openSupportedList() {
        if (!paused) {
            Intent intent = new Intent();
            intent.setClass(MyGamePadActivity.this, GamePadSupportedListActivity.class);
            startActivity(intent);
            // Marks the activity paused right away, before onPause runs, so repeated menu presses
            // are ignored.
            paused = true;
        }
    }

    private boolean paused = false;

    @Override
    public void finish() {
        super.finish();
    }


    private boolean firstFocus = true;
    /**
     * Registered with GamePadManager next to playerListener in onResume and removed in onPause.
     */
    private PlayerIdCallback gamePadListener = new GamePadListener(this);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
