/*
 * Draws a floating frame, a FrameLayout added to a container, and animates its position and size
 * onto whichever view gains focus. It works in two modes: with a FocusProvider, the owner forwards
 * key events to dispatchKeyEvent, which asks the provider for the next view on D-pad key release;
 * without one, attach registers GlobalFocusChangeListener, which calls moveFocusTo as focus
 * changes. Every move goes through showFocus, which computes the target bounds, stops the previous
 * animation and starts a new ObjectAnimator on x, y, width and height. FocusUpdateListener and
 * FocusAnimatorListener copy the animated size into the frame's layout params. Nothing is drawn
 * until attach has set attached, because showFocus checks it.
 */
package cn.elreza.ko.widget.focus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.widget.R;
import cn.elreza.ko.widget.views.ZoomScalable;

public class FloatFocusManager {
    static final Logger LOGGER = Logger.getLogger(FloatFocusManager.class);
    private static String NO_FOCUS_TAG;

    static {
        String defaultTag = "KO_NO_FOCUS";
        // The tag is read from a string resource; if that lookup throws for any reason, the
        // literal default is kept.
        try {
            defaultTag = AppBootstrap.getInstance().application.getString(R.string.ko_no_focus_tag);
        } catch (Exception e) {
            // fall back to the default tag
        }
        NO_FOCUS_TAG = defaultTag;
    }

    public FocusProvider focusProvider;
    public GlobalFocusChangeListener globalFocusListener = new GlobalFocusChangeListener(this);
    /**
     * Pixels added on each side of the target, so the frame is 28 pixels wider and taller than the
     * view it surrounds.
     */
    public int focusPadding = 14;
    /**
     * Duration in milliseconds used by moveFocusTo; forced moves pass 0 instead.
     */
    public int animDuration = 200;
    public ViewGroup container;
    public FrameLayout focusView;
    public boolean bringFocusToFront;
    /**
     * Set by attach and cleared by detach; showFocus does nothing while this is false.
     */
    public boolean attached;
    public FloatFocusListener listener;
    /**
     * The view the frame was last moved to, also read by the NoAnimation check in showFocus and by
     * forceShowFocusView().
     */
    View currentFocused;
    View targetView;
    private AnimatorSet animatorSet;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float scaleFactor = 1.1f;
    private boolean firstFocus = true;
    /**
     * Final animated bounds, written by FocusAnimatorListener; the initial values match the 50x50
     * frame that ensureFocusView places at -50,-50.
     */
    int currentWidth = 50;
    int currentHeight = 50;
    float currentX = -50;
    float currentY = -50;
    private int focusDrawableResId;

    FocusLayoutChangeListener layoutChangeListener = new FocusLayoutChangeListener(this);
    public boolean animateEnabled = true;
    private boolean isNoFocusTag;


    /**
     * Uses the activity's content view, cast to FrameLayout, as the container; the frame is
     * created at once only when a provider is given.
     */
    public FloatFocusManager(Activity rootActivity, int focusDrawableResId, FocusProvider focusProvider) {
        container = (FrameLayout) rootActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.focusDrawableResId = focusDrawableResId;
        this.focusProvider = focusProvider;
        screenWidth = DeviceUtils.getScreenWidth(rootActivity);
        screenHeight = DeviceUtils.getScreenHeight(rootActivity);
        if (focusProvider != null) {
            ensureFocusView();
        }
    }

    /**
     * focusProvider is null here, so the frame is created only when attach runs, and focus
     * tracking uses the global focus listener.
     */
    public FloatFocusManager(ViewGroup container, int focusDrawableResId) {
        this.container = container;
        this.focusDrawableResId = focusDrawableResId;
        this.focusProvider = null;
        screenWidth = DeviceUtils.getScreenWidth(container.getContext());
        screenHeight = DeviceUtils.getScreenHeight(container.getContext());
        if (focusProvider != null) {
            ensureFocusView();
        }
    }

    /**
     * The animDuration parameter shadows the field, so the first-focus rule below changes only
     * this call's duration.
     */
    private synchronized void showFocus(View targetFocusView, int animDuration) {
        if (targetFocusView != null && focusView != null && attached) {
            if (listener != null) {
                listener.onFocusMoveStart();
            }
            targetView = targetFocusView;
            int currNextFocusX, currNextFocusY;
            int currFocusX, currFocusY;
            int currFocusWidth, currFocusHeight;
            float toX, toY;
            int toWidth, toHeight;
            int[] nextFocusScreenLocation = new int[2];
            int[] currFocusScreenLocation = new int[2];
            targetView.getLocationOnScreen(nextFocusScreenLocation);
            focusView.getLocationOnScreen(currFocusScreenLocation);
            //左右上下无限滚动时，坐标工具唯一
            currNextFocusX = (nextFocusScreenLocation[0] % screenWidth + screenWidth) % screenWidth;
            // Negative y is kept as is, so a view above the screen stays above it; other values
            // wrap like x, so with a height of 1080, 1200 becomes 120.
            currNextFocusY = (nextFocusScreenLocation[1] < 0) ? nextFocusScreenLocation[1] : (nextFocusScreenLocation[1] % screenHeight + screenHeight) % screenHeight;

            currFocusX = currFocusScreenLocation[0];
            currFocusY = currFocusScreenLocation[1];
            currFocusWidth = focusView.getWidth();
            currFocusHeight = focusView.getHeight();
            if (targetFocusView instanceof ZoomScalable) {
                scaleFactor = ((ZoomScalable) targetFocusView).getZoomScale();
                toWidth = (int) (targetView.getWidth() * scaleFactor + focusPadding * 2);
                toHeight = (int) (targetView.getHeight() * scaleFactor + focusPadding * 2);
                // Grows the frame around the target's scaled size, centred; for a 200-pixel-wide
                // view at scale 1.1 with padding 14, toWidth is 248 and toX is the view's x minus
                // 24.
                toX = currNextFocusX - focusPadding - (scaleFactor - 1) * targetView.getWidth() / 2f;
                toY = currNextFocusY - focusPadding - (scaleFactor - 1) * targetView.getHeight() / 2f;
            } else {
                toWidth = targetView.getWidth() + focusPadding * 2;
                toHeight = targetView.getHeight() + focusPadding * 2;
                toX = currNextFocusX - focusPadding;
                toY = currNextFocusY - focusPadding;
            }
            int fromWidth = currFocusWidth;
            int fromHeight = currFocusHeight;
            float fromX = currFocusX;
            float fromY = currFocusY;

            // When the previously focused view is tagged NoAnimation, the animation starts at the
            // destination, so the frame jumps there.
            if (currentFocused != null && currentFocused.getTag() != null && currentFocused.getTag().toString().equals("NoAnimation")) {
                fromWidth = toWidth;
                fromHeight = toHeight;
                fromX = toX;
                fromY = toY;
            }
            isNoFocusTag = false;
            if (targetFocusView.getTag() instanceof String) {
                isNoFocusTag = NO_FOCUS_TAG.equals(targetFocusView.getTag());
            }
            // Hides the frame for the no-focus tag, or when the frame would start at or left of or
            // above the origin and end entirely off the left or top edge; for example, toX of -300
            // with toWidth 248 ends at -52 and is hidden.
            if (isNoFocusTag || (!isNoFocusTag && ((toX <= 0 || toY <= 0) && (toWidth + toX <= 0 || toHeight + toY <= 0)))) {
                focusView.setVisibility(View.INVISIBLE);
            } else {
                // Only makes the frame visible while animateEnabled is set; otherwise its
                // visibility is left unchanged.
                if (focusView.getVisibility() != View.VISIBLE && animateEnabled) {
                    focusView.setVisibility(View.VISIBLE);
                }
            }
            focusView.clearAnimation();
            if (animatorSet != null) {
                // Listeners are removed before end() so that finishing the old animation does not
                // write its final size into the layout params or report onFocusMoveEnd for the old
                // target.
                for (Animator childAnim : animatorSet.getChildAnimations()) {
                    childAnim.removeAllListeners();
                    if (childAnim instanceof ValueAnimator) {
                        ((ValueAnimator) childAnim).removeAllUpdateListeners();
                    }
                }
                animatorSet.removeAllListeners();
                animatorSet.end();
                animatorSet.cancel();
            }
            PropertyValuesHolder pvhW = PropertyValuesHolder.ofInt("width", fromWidth, toWidth);
            PropertyValuesHolder pvhH = PropertyValuesHolder.ofInt("height", fromHeight, toHeight);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", fromX, toX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", fromY, toY);
            // The first shown focus jumps with duration 0 instead of sliding in from the
            // off-screen start position.
            if (firstFocus && !isNoFocusTag) {
                firstFocus = false;
                animDuration = 0;
            }
            ObjectAnimator focusAnim = ObjectAnimator.ofPropertyValuesHolder(focusView, pvhX, pvhY, pvhW, pvhH).setDuration(animDuration);
            if (bringFocusToFront) {
                focusView.bringToFront();
            }
            animatorSet = new AnimatorSet();
            focusAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            focusAnim.addUpdateListener(new FocusUpdateListener(this, (byte) 0));
            focusAnim.addListener(new FocusAnimatorListener(this, (byte) 0));
            animatorSet.play(focusAnim);
            animatorSet.start();
            // Recorded after the animation starts, so the next call's NoAnimation check looks at
            // this view.
            currentFocused = targetFocusView;
        }
    }

    final void moveFocusTo(View newFocusedView) {
        showFocus(newFocusedView, animDuration);
    }

    /**
     * Creates the frame once, as a 50x50 invisible child placed off-screen at -50,-50.
     */
    private void ensureFocusView() {
        if (focusView == null && container != null) {
            focusView = new FrameLayout(container.getContext());
            focusView.setDrawingCacheEnabled(false);
            focusView.setAnimationCacheEnabled(false);
            if (focusDrawableResId > 0) {
                focusView.setBackgroundResource(focusDrawableResId);
            } else {
                LOGGER.e(this.hashCode() + " focusDrawableResId is invalid!");
            }
            if (container.indexOfChild(focusView) < 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 50);
                container.addView(focusView, params);
                focusView.setX(-50.0f);
                focusView.setY(-50.0f);
                focusView.setVisibility(View.INVISIBLE);
                if (bringFocusToFront && focusView.getVisibility() == View.INVISIBLE) {
                    focusView.bringToFront();
                }
                // If something in the container already has focus, the frame snaps to it, but only
                // when attached is already true.
                View foucsView = container.findFocus();
                if (foucsView != null) {
                    showFocus(foucsView, 0);
                }
            }
        }
    }

    /**
     * Any existing frame is removed and rebuilt, so repeated attach calls leave one frame in the
     * container.
     */
    public final void attach() {
        if (focusView != null && container != null) {
            container.removeView(focusView);
            focusView = null;
        }
        // Must be set before ensureFocusView so that its snap to the current focus passes the
        // attached check in showFocus.
        this.attached = true;
        ensureFocusView();
        if (focusProvider == null) {
            // Removing before adding keeps the listener registered once when attach is called
            // again.
            container.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
            container.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
        }
        // The frame is set to GONE until the container holds focus; a later showFocus call makes
        // it visible again if animateEnabled is set.
        if (!container.hasFocus()) {
            hideFloatFocusView();
        }
    }

    public final void forceShowFocusView(View pNewFocusView) {
        if (pNewFocusView != null) {
            showFocus(pNewFocusView, 0);
        }
    }

    /**
     * Returns true only when a D-pad arrow is released and the provider returns a target; the
     * provider is asked for every key-up event before the key code is checked.
     */
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (focusProvider == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (currentFocused == null) {
                // Seeds currentFocused from the container's focused child the first time a key
                // arrives.
                currentFocused = container.getFocusedChild();
            }
            View newTargetFocusView = focusProvider.getNextFocus(event);
            if (newTargetFocusView instanceof FocusedContentHolder) {
                newTargetFocusView = ((FocusedContentHolder) newTargetFocusView).getFocusedContent();
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (newTargetFocusView != null) {
                        moveFocusTo(newTargetFocusView);
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Clearing attached makes later showFocus calls do nothing; the frame itself stays in the
     * container.
     */
    public final void detach() {
        if (focusProvider == null) {
            container.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        }
        attached = false;
    }

    public final void hideFloatFocusView() {
        if (focusView != null) {
            focusView.setVisibility(View.GONE);
        }
    }

    public final void showFloatFocusView() {
        if (focusView != null) {
            focusView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Snaps the frame back onto the last focused view with no animation.
     */
    public final void forceShowFocusView() {
        if (currentFocused != null) {
            showFocus(currentFocused, 0);
        }
    }

    /**
     * Prefers the provider's default view, otherwise the container's direct child that holds
     * focus; holder views are replaced by their focused content.
     */
    public final void showDefaultFocus() {
        View defaultFocus = null;
        if (focusProvider != null) {
            defaultFocus = focusProvider.getDefaultFocus();
        } else if (container != null && container.getChildCount() > 0) {
            defaultFocus = container.getFocusedChild();
        }
        if (defaultFocus != null) {
            View focusContentView = defaultFocus;
            if (defaultFocus instanceof FocusedContentHolder) {
                focusContentView = ((FocusedContentHolder) defaultFocus).getFocusedContent();
            }
            moveFocusTo(focusContentView);
        }
    }
}
