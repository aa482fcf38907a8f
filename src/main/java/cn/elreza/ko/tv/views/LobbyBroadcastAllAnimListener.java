/*
 * Runs when the lobby broadcast's entrance animation ends. It reveals the top text and shows both
 * the battle and level-mode broadcasts. It then redraws with the data already held and requests
 * fresh game status.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LobbyBroadcastAllAnimListener extends AnimatorListenerAdapter {

    final LobbyBroadcastView view;

    public LobbyBroadcastAllAnimListener(LobbyBroadcastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.topTextLayout.setVisibility(View.VISIBLE);
        LobbyBroadcastView.showBattleBroadcast(view);
        LobbyBroadcastView.showLevelModeBroadcast(view);
        view.onUpdateGUI();
        view.requestGameStatus();
    }
}
