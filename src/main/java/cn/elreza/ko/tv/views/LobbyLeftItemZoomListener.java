/*
 * Listener on a LobbyLeftItemView's slide-in animator. At start it makes navSelectedImage fully
 * transparent. At end it makes the image visible if it was not and clears
 * KoLobbyActivity.lobbyReady. On cancel it only logs. A cancelled Animator also reports its end,
 * so cancelling still runs the end steps.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cn.elreza.tv.gamebox.KoLobbyActivity;

final class LobbyLeftItemZoomListener extends AnimatorListenerAdapter {

	final LobbyLeftItemView view;

	LobbyLeftItemZoomListener(LobbyLeftItemView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		super.onAnimationCancel(animation);
		LobbyLeftItemView.logger.d("mAnimZoom onAnimationCancel " + view.index);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		LobbyLeftItemView.logger.d("mAnimZoom onAnimationEnd " + view.index + "  mNavSelectedIv.getVisibility() != View.VISIBLE " + (view.navSelectedImage.getVisibility() != View.VISIBLE));
		if (view.navSelectedImage.getVisibility() != View.VISIBLE) {
			view.navSelectedImage.setVisibility(View.VISIBLE);
		}

		KoLobbyActivity.lobbyReady = false;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		view.navSelectedImage.setAlpha(0);
	}
}
