/*
 * Draws a movable highlight over a container. The constructor sets a touch listener on every leaf
 * view inside parent, then adds a 1x1 invisible focusView at the origin. The shared
 * FocusTouchListener moves and resizes focusView onto each touched view and hides it on other
 * touch actions. Views added to parent after construction get no listener unless
 * attachTouchListeners is called again.
 */
package cn.elreza.ko.widget.focus2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.elreza.ko.log.Logger;

/**
 * 处理在全局容器View中添加 焦点View 的Overlay
 */
public class FocusOverlay {

    /**
     * 日志对象
     */
    private static final Logger log = Logger.getLogger(FocusOverlay.class);
    /**
     * 焦点View背景drawable资源ID
     */
    public int drawableResId;
    /**
     * Activity容器，焦点View在此容器上移动
     */
    public ViewGroup parent;
    /**
     * 当前控件焦点View
     */
    View focusView;
    /**
     * 焦点移动时触摸事件的监听对象
     */
    private FocusTouchListener touchListener = new FocusTouchListener(this);

    /**
     * Overlay的构造函数，focusDrawableResId为当前焦点View的背景drawable资源
     *
     * @param parent              Activity容器
     * @param focusDrawableResId 焦点View的背景drawable资源ID
     */
    public FocusOverlay(ViewGroup parent, int focusDrawableResId) {
        this.parent = parent;
        this.drawableResId = focusDrawableResId;
        //给容器里的所有子控件添加touchListener
        attachTouchListeners(parent);
        // Listeners are attached before focusView is added, so focusView itself never gets one.
        initView();
    }

    /**
     * 初始化焦点View并添加到容器中
     */
    public final void initView() {
        if (focusView == null) {
            focusView = new View(parent.getContext());
        }
        if (drawableResId > 0) {
            focusView.setBackgroundResource(drawableResId);
        } else {
            log.e("focusDrawableResId is invalid!");
        }

        // Removing an existing copy lets initView be called again without adding focusView twice.
        if (parent.indexOfChild(focusView) >= 0) {
            parent.removeView(focusView);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1, 1);
        parent.addView(focusView, lp);
        focusView.setX(0);
        focusView.setY(0);
        focusView.setVisibility(View.INVISIBLE);


    }

    /**
     * 为容器内所有控件绑定TouchListener
     *
     * @param parent 容器view
     */
    public final void attachTouchListeners(View parent) {
        // Only leaf views receive the listener; ViewGroups are walked but get none themselves.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                attachTouchListeners(child);
            }
        } else {
            parent.setOnTouchListener(touchListener);
        }
    }


}
