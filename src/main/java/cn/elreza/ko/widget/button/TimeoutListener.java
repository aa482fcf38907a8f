package cn.elreza.ko.widget.button;

/**
 * 倒计时完成后触发的回调接口
 */
public interface TimeoutListener {
    /**
     * 倒计时完成后触发的回调
     */
    void onTimeout();
}
