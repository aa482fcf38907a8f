package cn.elreza.ko.tv.dialogs;

/**
 * 对话框消失回调
 */
public interface DismissCallback {
    /**
     * 对话框消失
     */
    void onDismissed();
}
