/*
 * An Animation.AnimationListener holding a ChatView reference; its start, end and repeat callbacks
 * take no action, so attaching it changes nothing about the animation.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

public final class ChatViewAnimationListener implements Animation.AnimationListener {

    final ChatView chatView;

    public ChatViewAnimationListener(ChatView view) {
        chatView = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
