/*
 * On ACTION_DOWN over any attached view, reads the on-screen rectangles of the touched view and of
 * focusView, then animates focusView's position and size from the one to the other. Any other
 * action hides focusView. It returns false, so the touched view still receives the event for its
 * own clicks.
 */
package cn.elreza.ko.widget.focus2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

final class FocusTouchListener implements View.OnTouchListener {
    final FocusOverlay overlay;

    FocusTouchListener(FocusOverlay overlay) {
        this.overlay = overlay;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    final public boolean onTouch(View view, MotionEvent event) {
        //当前Event为按下View
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前控件在整个屏幕中的布局信息
            Rect nextFocusRect = new Rect();
            //获取焦点View当前在Global中的布局信息
            Rect currentFocusRect = new Rect();

            // getGlobalVisibleRect gives only the visible part, so a partly clipped view yields a
            // smaller target rectangle.
            view.getGlobalVisibleRect(nextFocusRect);
            overlay.focusView.getGlobalVisibleRect(currentFocusRect);

            int startX = currentFocusRect.left;
            int startY = currentFocusRect.top;
            int startWidth = currentFocusRect.width();
            int startHeight = currentFocusRect.height();

            int toWidth = nextFocusRect.width();
            int toHeight = nextFocusRect.height();

            int toX = nextFocusRect.left;
            int toY = nextFocusRect.top;

            // The highlight shows only when the target's left and top are both above 0; a view at
            // the screen's left or top edge hides it.
            if (toX > 0 && toY > 0) {
                if (overlay.focusView.getVisibility() != View.VISIBLE) {
                    overlay.focusView.setVisibility(View.VISIBLE);
                }
            } else {
                overlay.focusView.setVisibility(View.INVISIBLE);
            }

            // Width and height are animated as ints and applied by FocusUpdateListener through
            // layout params.
            PropertyValuesHolder pvhW = PropertyValuesHolder.ofInt("width", startWidth, toWidth);
            PropertyValuesHolder pvhH = PropertyValuesHolder.ofInt("height", startHeight, toHeight);
            // Global coordinates are shifted by the parent's window offset, since x and y are
            // relative to the parent.
            int[] parentLocation = new int[2];
            ((View) overlay.focusView.getParent()).getLocationInWindow(parentLocation);
            // Example: with the parent at window x 20 and the target at global left 300, focusView
            // moves to x 280.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", startX - parentLocation[0], toX - parentLocation[0]);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", startY - parentLocation[1], toY - parentLocation[1]);

            // A duration of 0 makes the move take effect at once.
            ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(overlay.focusView, pvhX, pvhY, pvhW, pvhH).setDuration(0);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            set.addUpdateListener(new FocusUpdateListener(overlay));
            set.addListener(new FocusAnimatorListener(overlay));
            animatorSet.play(set);
            animatorSet.start();
        } else if (event.getAction() != MotionEvent.ACTION_DOWN) {
            //其他事件时隐藏焦点View
            overlay.focusView.setVisibility(View.GONE);
        }
        return false;
    }
}
