/*
 * Callback run once a sequence of item animations has completed.
 */
package cn.elreza.ko.tv.views;

public interface OnAnimationsFinishedListener {
    void onFinished();
}
