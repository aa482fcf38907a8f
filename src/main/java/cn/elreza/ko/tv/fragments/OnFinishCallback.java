/*
 * Single-method callback run after a view animation finishes, for example by
 * SlideEndCallbackListener.
 */
package cn.elreza.ko.tv.fragments;

public interface OnFinishCallback {
    void onFinish();
}
