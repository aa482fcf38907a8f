/*
 * Base class for the TV dialogs. It routes key, motion and touch input through a gamepad layer
 * when VersionUtils allows, and manages a focus frame drawn over the dialog content. onStart
 * caches the content container and its first child and, unless a subclass turns it off through
 * useBuiltInFocusManager, creates one FocusFrameController per dialog. Touch shows that frame,
 * window attribute changes refresh it and dismiss detaches it. Gamepad key events arrive through
 * handleKOKeyEvent, which drops repeats of the same key and action and sends direction keys to
 * focus movement first.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.gp.vo.KOCombKeyEvent;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.animation.FocusKeyHandler;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.widget.dialog.KOWidgetDialog;
import cn.elreza.ko.widget.focus.FocusFrameController;

public class KoTvBaseDialog extends KOWidgetDialog implements GamePad2 {
    static final Logger LOG = Logger.getLogger(KoTvBaseDialog.class);

    /**
     * Created in onStart and kept across shows. It is null until the first start, and stays null
     * when the built-in manager is off.
     */
    public FocusFrameController mFocusManager;
    protected ViewGroup mContentContainerView;
    protected View mContentView;
    /**
     * Set to 12 on every start and copied into the focus frame when the frame is created.
     */
    protected int mFocusFrameFadeEdgeWidth;

    /**
     * Key code and action of the last event handled, starting as KEYCODE_UNKNOWN (0) with action up.
     */
    private int lastHKeyCode = KeyEvent.KEYCODE_UNKNOWN;

    private int lastHKeyAction = KeyEvent.ACTION_UP;

    protected KoTvBaseDialog(Context context) {
        super(context);
    }

    public KoTvBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detached after super.dismiss, but the controller object is kept, so a later start reuses
        // it instead of building a new one.
        if (useBuiltInFocusManager() && (mFocusManager != null)) {
            mFocusManager.detach();
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // The event translated by the gamepad manager, not the raw one, goes on to the base
            // dispatch.
            return super.dispatchGenericMotionEvent(GamePadManager.getInstance(getContext()).dispatchGenericMotionEvent(ev));
        } else {
            return super.dispatchGenericMotionEvent(ev);
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        LOG.d("dispatchKeyEvent event:" + event + " , deviceId:" + event.getDeviceId() + "deviceName:" + (event.getDevice() == null ? "" : event.getDevice().getName()));
        LOG.d("dispatchKeyEvent Device:" + event.getDevice());
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // Mode 1 is forced on every key event, so if anything else changes the mode, it is set
            // back at the next key.
            if (GamePadManager.getInstance(getContext()).getMode() != 1) {
                GamePadManager.getInstance(getContext()).setMode(1);
            }
            return super.dispatchKeyEvent(GamePadManager.getInstance(getContext()).dispatchKeyEvent(event));
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch shows the focus frame.
        if (useBuiltInFocusManager() && (mFocusManager != null)) {
            mFocusManager.show();
        }
        return super.dispatchTouchEvent(ev);
    }

    protected int getDefaultFocusWindowDrawable() {
        return R.drawable.ko_vs_focus;
    }

    @Deprecated
    public int getGameType() {
        return 0;
    }

    public boolean handleKOCombKeyEvent(KOCombKeyEvent event) {
        return false;
    }

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent event) {
        KeyEvent keyEvent = event.getKeyEvent();

        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();

        // Example: a down on key 21 followed by another down on 21 returns true without
        // dispatching. The following up differs in action and passes. Held-key auto-repeats are
        // therefore swallowed.
        if ((action == lastHKeyAction) && (keyCode == lastHKeyCode)) {
            return true;
        }

        this.lastHKeyAction = action;
        this.lastHKeyCode = keyCode;
        LOG.d("handleKOKeyEvent: " + event);
        boolean result = true;
        // A direction key first tries to move focus inside the content view. Only when that fails
        // is the key sent on a separate thread, and the method still returns true.
        if (KeyCodes.isDirectionKey(keyEvent.getKeyCode())) {
            if (!FocusKeyHandler.dispatchDirectionalKey(keyEvent, mContentView)) {
                new SendKeyEventThread(this, keyEvent).start();
            }
        } else {
            // Keys other than directions go through the normal dispatch, and its result is
            // returned.
            result =  super.dispatchKeyEvent(keyEvent);
        }
        return result;
    }

    public boolean handleKOMotionEvent(KOMotionEvent event) {
        return false;
    }

    protected boolean interruptDispatchingKeyMotionEvent() {
        return true;
    }

    public boolean needMotion2Key() {
        return false;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read after super.onStart, so a subclass that sets its layout in onCreate already has a
        // child at index 0 here.
        mContentContainerView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        mContentView = mContentContainerView.getChildAt(0);
        mFocusFrameFadeEdgeWidth = 12;
        LOG.d("Focus Frame fadeEdgeWidth= " + mFocusFrameFadeEdgeWidth);

        if (useBuiltInFocusManager()) {
            if (mFocusManager == null) {
                mFocusManager = new FocusFrameController(mContentContainerView, getDefaultFocusWindowDrawable());
                mFocusManager.fadeEdgeWidth = mFocusFrameFadeEdgeWidth;
                // Resets a static state shared by every FocusFrameController, but only when a new
                // controller is built.
                FocusFrameController.state = 0;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        LOG.d("onWindowAttributesChanged:" + params);
        // Runs on every window params change whenever a controller exists, even if the built-in
        // manager is switched off.
        if (mFocusManager != null) {
            mFocusManager.refresh();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return super.onWindowStartingActionMode(callback);
    }

    @Override
    public void reset() {
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Shows the focus frame over the new content. The controller itself is created in onStart.
        if (useBuiltInFocusManager()) {
            mFocusManager.show();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Subclasses return false to skip the focus frame. Creating, showing on touch and detaching
     * all check this first.
     */
    protected boolean useBuiltInFocusManager() {
        return true;
    }
}
