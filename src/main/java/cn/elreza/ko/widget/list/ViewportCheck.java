package cn.elreza.ko.widget.list;

/**
 * 准心检测设置回调
 */
public interface ViewportCheck {
    /**
     * 准心所在位置是否触发缩放动画和sha坏动画
     *
     * @return true执行动画，false不执行动画
     */
    boolean isInViewport();
}
