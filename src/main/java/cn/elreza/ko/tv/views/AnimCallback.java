/*
 * Single-method callback that AnimEndCallbackListener notifies when an animation has ended.
 */
package cn.elreza.ko.tv.views;

public interface AnimCallback {
    void onAnimationDone();
}
