/*
 * Guides the user through pressing each of ten gamepad buttons on the pad being mapped, records
 * the raw key code received for each on-screen button, and saves the result through
 * GamePadManager. dispatchKeyEvent sees each key first and handles Menu and the early-confirm
 * keys; other presses reach onKeyUp, which fills keyCodes/keyMapped at currentStep. advanceToKey
 * then repaints the views and moves to the next unmapped slot found by findNextUnmapped. With six
 * slots mapped the user may confirm early, and with all ten mapped the flow ends by itself; either
 * way updateMappingBean turns the arrays into a MappingBean and saveMapping hands a code array to
 * GamePadManager. The started and inputLocked flags, set by lifecycle callbacks and by key
 * handling, decide which branch a key event takes.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.android.BaseActivity;
import cn.elreza.gamepad.bean.Mapping;
import cn.elreza.gamepad.bean.MappingBean;
import cn.elreza.gamepad.filter.IKeyEventFilter;
import cn.elreza.gamepad.utils.KeyCodeUtils;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.dialogs.QuitMappingDialog;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.FlickerView;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PadKeyMappingActivity extends BaseActivity {
    private static final String tag = PadKeyMappingActivity.class.getSimpleName();
    private static final Logger logger = Logger.getLogger(PadKeyMappingActivity.class);

    /* 手柄按钮的ID */
    private static final int[] buttonIds = new int[]{
            R.id.pad_key_mapping_btn_b, R.id.pad_key_mapping_btn_a,
            R.id.pad_key_mapping_btn_x, R.id.pad_key_mapping_btn_y,
            R.id.pad_key_mapping_btn_select, R.id.pad_key_mapping_btn_start,
            R.id.pad_key_mapping_btn_l1, R.id.pad_key_mapping_btn_r1,
            R.id.pad_key_mapping_btn_l2, R.id.pad_key_mapping_btn_r2
    };
    // 标准手柄键码定义
    private static final int[] standardKeyCodes = IKeyEventFilter.STAND_MAPPING_KEY_DEFINE;
    /**
     * Ten slots; keyViews, keyCodes and keyMapped are all sized by this and indexed in buttonIds
     * order (B, A, X, Y, Select, Start, L1, R1, L2, R2), which is also the order of the switch
     * cases in the view helpers.
     */
    private final int keyCount = buttonIds.length;

    /**
     * Receives delayed messages 257 and 258; onDestroy nulls it, so the code that posts to it
     * recreates it when it is null.
     */
    private Handler handler = new PadKeyMappingHandler(this);
    private OnPlayerListener playerListener = new PadPlayerListener(this);

    /**
     * Created on the first Back/Escape from another device while mapping is incomplete, then
     * reused; onDestroy cancels it if it is still showing.
     */
    private Dialog quitDialog = null;
    int deviceId;
    private View saveMappingLayout;
    private Animation blinkAnimation;
    /**
     * Set when a press is accepted for mapping and when the flow finishes; while true, onKeyUp
     * records no further presses and the not-started paths do not close the activity.
     */
    boolean inputLocked;
    /**
     * True from onStart until onMappingFinished; while false, keys go to the Menu/exit handling
     * instead of the mapping logic.
     */
    boolean started;
    private FlickerView[] keyViews;
    private GamePad gamePad;
    Animation windowLeftInAnimation, windowRightOutAnimation;
    /**
     * Guards the one-time B/A swap in updateMappingBean, which runs twice on an early confirm
     * (directly and again from onMappingFinished); without it the second run would swap the pair
     * back.
     */
    private boolean initialized;
    /**
     * Slot waiting for a press, starting at 0 (B); only advanceToKey changes it, setting it to the
     * next unmapped slot unless every slot is mapped.
     */
    private int currentStep;
    /**
     * Starts at 1 and advanceToKey adds one per accepted press, including presses that take a code
     * over from another slot; reported as stepNum.
     */
    private int stepCount = 1;
    private boolean pendingRefresh;

    private View rootView;
    private TextView guideText;
    private TextView padNameText;
    private TextView processText;

    /**
     * Raw code per slot, meaningful only where keyMapped is true; updateMappingBean zeroes the
     * other entries before saving.
     */
    private int[] keyCodes;
    private boolean[] keyMapped;
    private MappingBean mappingBean;
    private View finishedView;
    /**
     * True only when all ten slots got mapped; decides whether Back from another device asks to
     * quit or simply closes.
     */
    private boolean mappingComplete;
    /**
     * Refreshed by every isEnoughMapped call; onMappingFinished reads it for the progress text and
     * the stats event.
     */
    private int mappedCount;

    /**
     * Ends the flow: started=false and inputLocked=true send later keys down the not-started paths
     * without letting them close the screen at once, the mapping is rebuilt and saved, message 257
     * is queued for 600 ms later, and the progress line is chosen from mappedCount: 6 or 7 shows
     * the count with 80, 8 or 9 with 90, and any other count such as 10 hides it. The stats event
     * carries mappedCount as validNum and stepCount as stepNum.
     */
    @SuppressLint("InflateParams")
    private void onMappingFinished() {
        // Inflated once and labelled with the pad's label, falling back to its name.
        if (finishedView == null) {
            finishedView = getLayoutInflater().inflate(R.layout.ko_pad_key_mapping_finished_layout, null, false);
            TextView t = (TextView) finishedView.findViewById(R.id.pad_key_mapping_finished_tv_gpad_name);
            if (gamePad != null) {
                if (gamePad.label != null) {
                    t.setText(gamePad.label);
                } else {
                    t.setText(gamePad.name);
                }
            }
        }
        if (handler == null) {
            handler = new PadKeyMappingHandler(this);
        }
        started = false;
        inputLocked = true;
        updateMappingBean();
        handler.sendEmptyMessageDelayed(257, 600);
        blinkAnimation.cancel();
        switch (mappedCount) {
            case 6:
            case 7:
                processText.setText(getString(R.string.ko_map_finished_process, mappedCount, 80));
                break;
            case 8:
            case 9:
                processText.setText(getString(R.string.ko_map_finished_process, mappedCount, 90));
                break;
            default:
                processText.setVisibility(View.INVISIBLE);
                break;
        }
        HashMap<String, String> kv = new HashMap<String, String>();
        kv.put("descriptor", gamePad.descriptor);
        kv.put("name", gamePad.name);
        kv.put("brand", gamePad.brandName);
        kv.put("validNum", mappedCount + "");
        kv.put("stepNum", stepCount + "");
        StatReporter.onEvent(this, "tv_Gamepad_Mapping_Operation", kv);
    }

    /**
     * Removes the background of a slot whose key code another slot has just taken over, so it no
     * longer shows the done image; every case and both SDK branches make the same call, and an
     * index outside 0..9 is ignored.
     */
    @SuppressLint("NewApi")
    private void clearKeyBackground(int index) {
        switch (index) {
            case 0: // b键
            case 1: // a键
            case 2: // x键
            case 3: // y键
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    keyViews[index].setBackgroundDrawable(null);
                } else {
                    keyViews[index].setBackgroundDrawable(null);
                }
                break;
            case 4: // select键
            case 5: // start键
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    keyViews[index].setBackgroundDrawable(null);
                } else {
                    keyViews[index].setBackgroundDrawable(null);
                }
                break;
            case 6: // l1键
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    keyViews[index].setBackgroundDrawable(null);
                } else {
                    keyViews[index].setBackgroundDrawable(null);
                }
                break;
            case 7: // r1键
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    keyViews[index].setBackgroundDrawable(null);
                } else {
                    keyViews[index].setBackgroundDrawable(null);
                }
                break;
            case 8: // l2键
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    keyViews[index].setBackgroundDrawable(null);
                } else {
                    keyViews[index].setBackgroundDrawable(null);
                }
                break;
            case 9: // r2键
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    keyViews[index].setBackgroundDrawable(null);
                } else {
                    keyViews[index].setBackgroundDrawable(null);
                }
                break;
        }
    }

    /**
     * Shows currentIndex as done (done image, flicker stopped) and nextIndex as active (normal
     * image, flicker started), shows or hides the save hint, then either finishes or moves
     * currentStep. nextIndex is -1 when findNextUnmapped found no free slot; the second switch
     * then does nothing and the completeness check below sees every slot mapped.
     */
    private void advanceToKey(int currentIndex, int nextIndex) {
        stepCount++;
        switch (currentIndex) {
            case 0: // b键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 1: // a键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 2: // x键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 3: // y键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 4: // select键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_menu_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 5: // start键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_menu_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 6: // l1键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_l1_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 7: // r1键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_r1_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 8: // l2键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_l2_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
            case 9: // r2键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_r2_done.png", keyViews[currentIndex]);
                keyViews[currentIndex].stopFlicker();
                break;
        }
        switch (nextIndex) {
            case 0: // b键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 1: // a键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 2: // x键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 3: // y键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 4: // select键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_menu.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 5: // start键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_menu.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 6: // l1键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_l1.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 7: // r1键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_r1.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 8: // l2键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_l2.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
            case 9: // r2键
                ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_r2.png", keyViews[nextIndex]);
                keyViews[nextIndex].startFlicker();
                pendingRefresh = true;
                break;
        }
        if (isEnoughMapped()) { // 按键大于等于6个的时候可以保存
            // Restarting the animation only when the hint was hidden keeps each later press from
            // resetting the blink.
            if (saveMappingLayout.getVisibility() != View.VISIBLE) {
                saveMappingLayout.setVisibility(View.VISIBLE);
                blinkAnimation.reset();
                saveMappingLayout.startAnimation(blinkAnimation);
            }
        } else {
            saveMappingLayout.setVisibility(View.INVISIBLE);
            blinkAnimation.cancel();
        }
        // All ten mapped ends the flow with RESULT_OK; otherwise the next unmapped slot becomes
        // current.
        boolean complete = true;
        for (boolean v : keyMapped) {
            if (!v) {
                complete = false;
                break;
            }
        }
        if (complete) {
            setResult(Activity.RESULT_OK);
            mappingComplete = true;
            onMappingFinished();
        } else {
            currentStep = nextIndex;
        }
    }

    /**
     * Draws the starting state: guide text from currentStep (1/10 at start), the pad's friendly
     * name, slot 0 (B) flickering with its active image and every other slot on its normal
     * drawable; null views are skipped.
     */
    private void showPadInfo(GamePad pad) {
        int index = currentStep;
        String s = (index + 1) + "/" + keyCount;
        guideText.setText(s);
        TextView g = (TextView) findViewById(R.id.pad_key_mapping_finished_tv_gpad_name);
        if (pad != null) {
            padNameText.setText(pad.getFriendlyName());
            padNameText.setSelected(true);
            g.setText(pad.getFriendlyName());
        }
        for (int i = 0; i < keyCount; i++) {
            if (keyViews[i] == null) {
                continue;
            }
            switch (i) {
                case 0: // b键
                    ImageUtils.getInstance().showUiImageAsBackground("ico_set_gamehold_circle.png", keyViews[i]);
                    keyViews[i].startFlicker();
                    break;
                case 1: // a键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_circle_normal);
                    break;
                case 2: // x键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_circle_normal);
                    break;
                case 3: // y键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_circle_normal);
                    break;
                case 4: // select键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_menu_normal);
                    break;
                case 5: // start键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_menu_normal);
                    break;
                case 6: // l1键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_l1_normal);
                    break;
                case 7: // r1键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_r1_normal);
                    break;
                case 8: // l2键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_l2_normal);
                    break;
                case 9: // r2键
                    keyViews[i].setBackgroundResource(R.drawable.ko_ico_set_gamehold_r2_normal);
                    break;
            }
        }
    }

    /**
     * Reached by holding Menu while not started; shows a toast and saves whatever MappingBean
     * exists, and before updateMappingBean has run there is none, so saveMapping returns false.
     */
    private void uploadMapping() {
        ToastUtils.showToast(PadKeyMappingActivity.this, R.string.ko_map_toast_map_upload);
        boolean result = saveMapping();
        if (result) {
        }
    }

    /**
     * Callers pass currentStep + 1 after advanceToKey has already moved currentStep, so mapping
     * slot 0 and moving to slot 1 shows 2/10.
     */
    private void updateGuideText(int currentStep) {
        String s = currentStep + "/" + keyCount;
        guideText.setText(s);
    }

    /**
     * Clears inputLocked on the given activity and always returns false.
     */
    static boolean resetInputLock(PadKeyMappingActivity activity) {
        activity.inputLocked = false;
        return false;
    }

    /**
     * Returns the highest mapped slot already holding keyCode, or -1. Codes left in unmapped slots
     * never match because keyMapped is checked first; callers run it before writing the current
     * slot.
     */
    private int findKeyIndex(int keyCode) {
        for (int i = keyCount - 1; i >= 0; i--) {
            if (keyMapped[i] && (keyCode == keyCodes[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a code array in STAND_MAPPING_KEY_DEFINE order: entry i takes the raw code of the
     * mapping whose koCode equals the i-th standard code (the last match if several, 0 if none).
     * With the list built by updateMappingBean and distinct standard codes, entry i is keyCodes[i]
     * after the B/A swap. Returns false when the bean or pad is missing or an exception is thrown,
     * otherwise GamePadManager's result for this device id, UDID and pad identifier.
     */
    private boolean saveMapping() {
        try {
            if (mappingBean != null && gamePad != null) {
                int[] koCodes = new int[IKeyEventFilter.STAND_MAPPING_KEY_DEFINE.length];
                ArrayList<Mapping> mappings = mappingBean.getMapping();
                for (int i = 0; i < koCodes.length; i++) {
                    for (int j = 0; j < mappings.size(); j++) {
                        if (mappings.get(j).getKoCode() == IKeyEventFilter.STAND_MAPPING_KEY_DEFINE[i]) {
                            koCodes[i] = mappings.get(j).getRawCode();
                        }
                    }
                }
                return GamePadManager.getInstance(getApplicationContext()).saveMapping(gamePad.deviceId, DeviceUtils.getUDID(this), gamePad.getIdentifier(), koCodes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Walks forward from the slot after from, wrapping from the last slot to 0, for at most
     * keyCount checks, and returns the first unmapped slot or -1 if all are mapped. Example: from
     * = 9 with slot 0 mapped and slot 1 free checks 0, then 1, and returns 1. The slot from itself
     * is checked last.
     */
    private int findNextUnmapped(int from) {
        boolean foundUnmapped = false;
        int select = from;
        int counts = 0;
        do {
            select++;
            if (select == keyCount) {
                select = 0;
            }
            if (!keyMapped[select]) {
                foundUnmapped = true;
                break;
            }
            counts++;
        } while (counts != keyCount);
        return foundUnmapped ? select : -1;
    }

    /**
     * Counts mapped slots, stores the count in mappedCount as a side effect, and reports whether
     * at least six are mapped.
     */
    private boolean isEnoughMapped() {
        int mapped = 0;
        for (boolean b : keyMapped) {
            if (b) {
                mapped++;
            }
        }
        mappedCount = mapped;
        return mapped >= 6;
    }

    /**
     * Copies the slot arrays into mappingBean and saves it, toasting success or failure. On its
     * first run it zeroes unmapped codes and swaps slots 0 and 1, so the code pressed for
     * on-screen B is paired with standardKeyCodes[1] and the one for A with standardKeyCodes[0].
     * Slot i becomes a Mapping of its raw code (0 when unmapped) and standardKeyCodes[i]. With
     * fewer than six mapped slots, saveMapping is not called and the failure toast is shown.
     */
    private void updateMappingBean() {
        if (!initialized) {
            for (int i = 0; i < 10; i++) {
                if (!keyMapped[i]) {
                    keyCodes[i] = 0;
                }
            }
            // 交换前两个键（B 与 A）的键码和状态
            int t = keyCodes[0];
            keyCodes[0] = keyCodes[1];
            keyCodes[1] = t;
            boolean b = keyMapped[0];
            keyMapped[0] = keyMapped[1];
            keyMapped[1] = b;
            initialized = true;
        }
        if (mappingBean == null) {
            mappingBean = new MappingBean();
        }
        ArrayList<Mapping> maps = mappingBean.getMapping();
        if (maps == null) {
            maps = new ArrayList<Mapping>(10);
            mappingBean.setMapping(maps);
        }
        // A list that already has ten or more entries is rewritten in place rather than appended
        // to, so the second call on an early confirm does not add another ten.
        if (maps.size() < 10) {
            // Indexing standardKeyCodes up to 9 requires it to hold at least ten codes.
            for (int i = 0; i < 10; i++) {
                if (keyMapped[i]) {
                    maps.add(new Mapping(keyCodes[i], standardKeyCodes[i]));
                } else {
                    maps.add(new Mapping(0, standardKeyCodes[i]));
                }
            }
        } else {
            for (int i = 0; i < 10; i++) {
                Mapping mapping = maps.get(i);
                if (keyMapped[i]) {
                    mapping.setKoCode(standardKeyCodes[i]);
                    mapping.setRawCode(keyCodes[i]);
                } else {
                    mapping.setKoCode(standardKeyCodes[i]);
                    mapping.setRawCode(0);
                }
            }
            for (int i = 10; i < maps.size(); i++) {
                maps.remove(i);
            }
        }
        try {
            if (isEnoughMapped()) {
                if (saveMapping()) {
                    new StringBuilder("Keymap is save:").append(mappingBean);
                    ToastUtils.showToast(PadKeyMappingActivity.this, R.string.ko_map_toast_map_save_success);
                } else {
                    ToastUtils.showToast(PadKeyMappingActivity.this, R.string.ko_map_toast_map_save_failed);
                }
            } else {
                ToastUtils.showToast(PadKeyMappingActivity.this, R.string.ko_map_toast_map_save_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(PadKeyMappingActivity.this, R.string.ko_map_toast_map_save_failed);
        }
    }

    /**
     * Sees each key event before onKeyUp. While not started (before onStart or after the flow
     * ends), Menu is consumed here and never reaches onKeyUp, uploading when its repeat count is
     * exactly 5; any key KeyCodeUtils reports as a keyblock press closes the screen unless input
     * is locked. While mapping, releasing Enter or D-pad center with six or more slots mapped
     * saves and finishes early, so those keys cannot be recorded then; everything else goes to
     * normal dispatch and on to onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res = true;
        int keyCode = event.getKeyCode();
        int repeat = event.getRepeatCount();
        int action = event.getAction();
        new StringBuilder("dispatchKeyEvent: ").append(event);
        if (!started) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (repeat == 5) {
                    uploadMapping();
                }
                return res;
            } else {
                boolean isKeyblockPressed = KeyCodeUtils.isKeyblockPressed(event.getKeyCode());
                if (isKeyblockPressed && !started && (keyCode != KeyEvent.KEYCODE_MENU) && (!inputLocked)) {
                    finish();
                    return res;
                }
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (isEnoughMapped() && action == KeyEvent.ACTION_UP) {
                    updateMappingBean();
                    onMappingFinished();
                    return res;
                }
            }
        }
        res = super.dispatchKeyEvent(event);
        return res;
    }

    /**
     * Requires a GamePad extra under ExtraKeys.gamePadKey, dereferenced right after reading. Sizes
     * the slot arrays, binds the ten FlickerViews in buttonIds order, registers the player
     * listener (removed in onDestroy), builds the save-hint blink (alpha 1.0 to 0.5 over one
     * second, reversing without end), draws the starting state and reports a start event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gamePad = (GamePad) bundle.get(ExtraKeys.gamePadKey);
        }
        deviceId = gamePad.deviceId;
        rootView = getLayoutInflater().inflate(R.layout.ko_pad_key_mapping_activity, null);
        windowLeftInAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_window_left_in);
        windowRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_window_right_out);
        keyViews = new FlickerView[buttonIds.length];
        keyCodes = new int[keyCount];
        keyMapped = new boolean[keyCount];
        GamePadManager.getInstance().registOnPlayerListener(playerListener);
        setContentView(rootView);
        for (int i = 0; i < buttonIds.length; i++) {
            int id = buttonIds[i];
            keyViews[i] = (FlickerView) findViewById(id);
        }
        guideText = (TextView) findViewById(R.id.pad_key_mapping_tv_guide);
        padNameText = (TextView) findViewById(R.id.pad_key_mapping_tv_pad_name);
        saveMappingLayout = findViewById(R.id.pad_key_mapping_layout_save_mapping);
        Animation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        blinkAnimation = animation;
        processText = (TextView) findViewById(R.id.pad_key_mapping_finished_tv_process);
        showPadInfo(gamePad);
        HashMap<String, String> kv = new HashMap<String, String>();
        kv.put("descriptor", gamePad.descriptor);
        kv.put("name", gamePad.name);
        kv.put("brand", gamePad.brandName);
        StatReporter.onEvent(this, "tv_Start_Key_Mapping", kv);
    }

    /**
     * Drops view and handler references and cancels a quit dialog that is still showing; code that
     * posts afterwards recreates the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rootView = null;
        finishedView = null;
        keyViews = null;
        handler = null;
        guideText = null;
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.cancel();
            quitDialog = null;
        }
        GamePadManager.getInstance().unregistOnPlayerListener(playerListener);
    }

    /**
     * Main mapping path. When not started it repeats dispatchKeyEvent's exit handling. Events from
     * a device whose identifier differs from the pad's are never recorded: Back/Escape from a
     * device with no player opens the quit dialog or, once all ten slots are mapped, closes; other
     * keys only toast. From the pad itself, unknown codes are ignored, D-pad arrows go to default
     * handling, and any other key fills the current slot.
     */
    @TargetApi(16)
    @Override
    public boolean onKeyUp(int keycode, KeyEvent e) {
        boolean bRet = true;
        int repeat = e.getRepeatCount();
        new StringBuilder("onKeyUp: ").append(e);
        if (!started) {
            if (keycode == KeyEvent.KEYCODE_MENU) {
                if (repeat == 5) {
                    uploadMapping();
                }
                return bRet;
            } else {
                boolean isKeyblockPressed = KeyCodeUtils.isKeyblockPressed(e.getKeyCode());
                if (isKeyblockPressed && !started && (keycode != KeyEvent.KEYCODE_MENU) && (!inputLocked)) {
                    finish();
                    return bRet;
                }
            }
        }
        int action = e.getAction();
        // With started false this closes the screen unless input is locked; a locked event goes on
        // to the else branch, where the inputLocked check below keeps it from being recorded.
        if (!started && keycode != KeyEvent.KEYCODE_MENU && !inputLocked) {
            finish();
        } else {
            if ((keycode == KeyEvent.KEYCODE_MENU) && (action == KeyEvent.ACTION_UP) && started) {
                return bRet;
            }
            if (action == KeyEvent.ACTION_DOWN) {
                return bRet;
            }
            int deviceId = e.getDeviceId();
            String gamePadIdentify = gamePad.getIdentifier();
            InputDevice device = e.getDevice();
            // Null when the event carries no InputDevice; a null never equals a non-null pad
            // identifier, so such events take the mismatch branch, and a null pad identifier skips
            // the check entirely.
            String device2Identify = device == null ? null : GamePadManager.getInstance(getApplicationContext()).getDevice(deviceId);
            if (gamePadIdentify != null && !gamePadIdentify.equals(device2Identify)) {
                boolean hasMapping = GamePadManager.getInstance(getApplicationContext()).getPlayer(deviceId) != null;
                if (hasMapping == false && (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_ESCAPE)) {
                    if (!mappingComplete) {
                        if (quitDialog == null) {
                            quitDialog = new QuitMappingDialog(this, new PadModeDialogCallback(this));
                        }
                        if (!quitDialog.isShowing()) {
                            quitDialog.show();
                        }
                    } else {
                        finish();
                        if (!AppUtils.IS_APP_AS_PLUGIN) {
                            overridePendingTransition(0, R.anim.ko_window_right_out);
                        }
                    }
                } else {
                    if (GamePad.isRemoteCtrlAsGamePad(gamePadIdentify)) {
                        ToastUtils.showToast(this, R.string.ko_switch_to_lanscape_mode);
                    } else {
                        ToastUtils.showToast(this, R.string.ko_map_wrong_game_pad);
                    }
                }
                return bRet;
            }
            switch (keycode) {
                case KeyEvent.KEYCODE_UNKNOWN:
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (GamePad.isRemoteCtrlAsGamePad(gamePadIdentify)) {
                        ToastUtils.showToast(this, R.string.ko_switch_to_lanscape_mode);
                    }
                    bRet = super.onKeyUp(keycode, e);
                    break;
                default:
                    // The lock blocks further presses until inputLocked is cleared; message 258 is
                    // queued for 250 ms later, and onPause drops it if still pending.
                    if (!inputLocked) {
                        inputLocked = true;
                        if (handler == null) {
                            handler = new PadKeyMappingHandler(this);
                        }
                        handler.sendEmptyMessageDelayed(258, 250);
                        // Here advanceToKey has already moved currentStep before the guide is
                        // updated, so the guide names the next slot: mapping slot 2 with slot 3
                        // free shows 4/10.
                        if (currentStep >= 0 && currentStep < 9) { // 前面几个键
                            int duplicateIndex = findKeyIndex(keycode);
                            if (duplicateIndex == -1) {
                                keyCodes[currentStep] = keycode;
                                keyMapped[currentStep] = true;
                                int next = findNextUnmapped(currentStep);
                                advanceToKey(currentStep, next);
                                updateGuideText(currentStep + 1);
                            } else { // 重复键
                                // The code moves from the other slot to this one: that slot is
                                // unmarked and its background cleared, so findNextUnmapped can
                                // come back to it, and the mapped count stays the same.
                                keyCodes[currentStep] = keycode;
                                keyMapped[duplicateIndex] = false;
                                keyMapped[currentStep] = true;
                                clearKeyBackground(duplicateIndex);
                                int next = findNextUnmapped(currentStep);
                                advanceToKey(currentStep, next);
                                updateGuideText(currentStep + 1);
                            }
                        } else if (currentStep == 9) { // 最后一个键
                            int duplicateIndex = findKeyIndex(keycode);
                            if (duplicateIndex == -1) {
                                // For the last slot without a duplicate, the guide is updated
                                // before advanceToKey, so it reads 10/10 rather than the next
                                // slot.
                                keyCodes[currentStep] = keycode;
                                keyMapped[currentStep] = true;
                                updateGuideText(currentStep + 1);
                                int next = findNextUnmapped(currentStep);
                                advanceToKey(currentStep, next);
                            } else { // 重复键
                                keyCodes[currentStep] = keycode;
                                keyMapped[duplicateIndex] = false;
                                keyMapped[currentStep] = true;
                                clearKeyBackground(duplicateIndex);
                                int next = findNextUnmapped(currentStep);
                                advanceToKey(currentStep, next);
                                updateGuideText(currentStep + 1);
                            }
                        }
                        new StringBuilder("dispatchKeyEvent() mPadKeyCodes = ").append(Arrays.toString(keyCodes));
                        new StringBuilder("dispatchKeyEvent() mIsOK = ").append(Arrays.toString(keyMapped));
                    }
                    break;
            }
        }
        return bRet;
    }

    /**
     * Drops pending 257/258 messages so they cannot fire while paused, and switches the manager to
     * mode 1; onResume sets mode 2 again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Handler h = handler;
        if (h.hasMessages(258)) {
            h.removeMessages(258);
        }
        if (h.hasMessages(257)) {
            h.removeMessages(257);
        }
        GamePadManager.getInstance(getApplicationContext()).setMode(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pendingRefresh = false;
        GamePadManager.getInstance(getApplicationContext()).setMode(2);
    }

    /**
     * Enables the mapping paths in dispatchKeyEvent and onKeyUp.
     */
    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
