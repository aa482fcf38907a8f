/*
 * After the hide animation ends, removes the InsertCoinsView from layout. It then tells the
 * coinState callback that the animation finished.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 隐藏动画监听器
 */
final class InsertCoinsHideListener extends AnimationEndAdapter {

    final InsertCoinsView view;

    InsertCoinsHideListener(InsertCoinsView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // With no callback set, the view is still hidden; only the notification is skipped.
        if (view.coinState != null) view.coinState.onFinished();
    }
}
