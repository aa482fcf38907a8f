package cn.elreza.ko.widget.focus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The focus frame of a screen: one view drawn with the frame drawable, laid over the content
 * container and moved onto whichever view takes focus. The space added around the focused view is
 * fadeEdgeWidth + focusMargin + padding + margin + frameMargin (+ frameOffset on the size), and the
 * frame is shifted right and down by offset.
 */
public class FocusFrameController {

    /**
     * 0 until the frame has been placed once; the first move after 0 jumps instead of sliding.
     */
    public static int state = 0;

    public final ViewGroup container;
    /**
     * The frame view itself.
     */
    public FrameLayout floatFocusView;
    /**
     * The view the frame is on, null when it is on none.
     */
    public View focusView;
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;
    public FocusStateCallback focusStateListener;
    /**
     * The frame follows focus only while active and enabled; focusEnabled false keeps it undrawn.
     */
    public boolean active = true;
    public boolean enabled = true;
    public boolean focusEnabled = true;
    public boolean inMenu = false;
    public int fadeEdgeWidth;
    public int focusMargin;
    public int padding;
    public int margin;
    public int frameMargin;
    public int frameOffset;
    public int offset;
    /**
     * Milliseconds before a move starts, and the length of the fade when the frame is hidden.
     */
    public int delay;
    public int fadeOutDuration = 200;
    public int moveDuration = 200;

    private final int drawableRes;
    private boolean listening;
    private boolean placed;
    private ObjectAnimator animator;

    public FocusFrameController(ViewGroup container, int drawableRes) {
        this.container = container;
        this.drawableRes = drawableRes;
        this.focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null && active && enabled) {
                    moveTo(newFocus);
                }
            }
        };
    }

    private void ensureFrameView() {
        if (floatFocusView == null && container != null) {
            floatFocusView = new FrameLayout(container.getContext());
            floatFocusView.setBackgroundResource(drawableRes);
            floatFocusView.setFocusable(false);
            floatFocusView.setVisibility(View.INVISIBLE);
            container.addView(floatFocusView, new FrameLayout.LayoutParams(0, 0));
        }
    }

    private void listen() {
        if (!listening && container != null) {
            container.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
            listening = true;
        }
    }

    /**
     * Attaches the frame and puts it on the view that has focus now.
     */
    public final void show() {
        ensureFrameView();
        listen();
        active = true;
        View focused = container.findFocus();
        if (focused != null) {
            moveTo(focused);
        }
        if (focusEnabled) {
            floatFocusView.setAlpha(1f);
            floatFocusView.setVisibility(View.VISIBLE);
        }
    }

    public final void hide() {
        if (floatFocusView != null) {
            if (fadeOutDuration > 0 && floatFocusView.getVisibility() == View.VISIBLE) {
                floatFocusView.animate().alpha(0f).setDuration(fadeOutDuration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        floatFocusView.setVisibility(View.INVISIBLE);
                        floatFocusView.setAlpha(1f);
                    }
                });
            } else {
                floatFocusView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void setVisibility(int visibility) {
        ensureFrameView();
        floatFocusView.animate().cancel();
        floatFocusView.setAlpha(1f);
        floatFocusView.setVisibility(visibility);
    }

    /**
     * Stops following focus until show() or the next resume.
     */
    public final void detach() {
        if (listening) {
            container.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
            listening = false;
        }
        focusView = null;
    }

    /**
     * Ends a running move, hides the frame and forgets its view.
     */
    public final void reset() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
        if (floatFocusView != null) {
            floatFocusView.setVisibility(View.INVISIBLE);
        }
        focusView = null;
    }

    public final void start() {
        active = true;
        listen();
    }

    public final void stop() {
        active = false;
    }

    /**
     * Puts the frame again, without sliding, on its view (after a layout or window change).
     */
    public final void refresh() {
        if (focusView != null) {
            place(focusView, 0);
        }
    }

    public final void update() {
        refresh();
    }

    public final void moveToMenu() {
        moveToFocused();
    }

    public final void moveToContent() {
        moveToFocused();
    }

    private void moveToFocused() {
        View focused = container.findFocus();
        if (focused != null) {
            moveTo(focused);
        }
    }

    /**
     * Slides the frame onto the view; the focus state listener hears onFocusLost when the move
     * starts and onFocusGained when it ends.
     */
    public final void moveTo(View view) {
        ensureFrameView();
        listen();
        if (view instanceof FocusedContentHolder) {
            view = ((FocusedContentHolder) view).getFocusedContent();
        }
        if (view == null) {
            return;
        }
        focusView = view;
        int duration = state == 0 || !placed ? 0 : moveDuration;
        state = 1;
        placed = true;
        place(view, duration);
    }

    private void place(final View view, int duration) {
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(target);
        container.getLocationInWindow(origin);
        int space = fadeEdgeWidth + focusMargin + padding + margin + frameMargin;
        float x = target[0] - origin[0] - space + offset;
        float y = target[1] - origin[1] - space + offset;
        int width = (int) (view.getWidth() * view.getScaleX()) + space * 2 + frameOffset;
        int height = (int) (view.getHeight() * view.getScaleY()) + space * 2 + frameOffset;
        if (animator != null) {
            animator.end();
        }
        if (focusStateListener != null) {
            focusStateListener.onFocusLost();
        }
        ViewGroup.LayoutParams params = floatFocusView.getLayoutParams();
        params.width = width;
        params.height = height;
        floatFocusView.setLayoutParams(params);
        animator = ObjectAnimator.ofPropertyValuesHolder(floatFocusView,
                PropertyValuesHolder.ofFloat("x", floatFocusView.getX(), x),
                PropertyValuesHolder.ofFloat("y", floatFocusView.getY(), y));
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (focusStateListener != null) {
                    focusStateListener.onFocusGained(view);
                }
            }
        });
        floatFocusView.bringToFront();
        animator.start();
    }
}
