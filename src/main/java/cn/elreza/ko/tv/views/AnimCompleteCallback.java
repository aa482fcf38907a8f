/*
 * Single-method callback interface for signalling that an animation has finished.
 */
package cn.elreza.ko.tv.views;

public interface AnimCompleteCallback {
    void onAnimationFinished();
}
