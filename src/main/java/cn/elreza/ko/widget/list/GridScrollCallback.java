/*
 * Callback for grid scroll progress and offset changes, plus a switch that turns scroll animation
 * off.
 */
package cn.elreza.ko.widget.list;

/**
 * 滚动动画回调
 */
public interface GridScrollCallback {
    void onGridScrolled(AnimationGridView view, int totalVisibleCount);

    void onOffsetChanged(int offsetX, int offsetY);

    /**
     * 动画是否有效，禁用的情况下不做滚动动画支持
     * @return true为可用，false为禁用
     */
    boolean shouldAnimate();
}
