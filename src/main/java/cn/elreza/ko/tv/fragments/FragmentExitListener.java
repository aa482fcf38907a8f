/*
 * Runs the activity launch requested by LobbyFragment.startAfterAnimation once the lobby exit
 * animation ends, keeping the fragment's transitioning flag true meanwhile so further requests are
 * ignored.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

final class FragmentExitListener extends AnimatorListenerAdapter {

        final LobbyFragment fragment;
        final Intent intent;

        boolean cancelled = false;

        FragmentExitListener(LobbyFragment fragment, Intent intent) {
            this.fragment = fragment;
            this.intent = intent;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            LobbyFragment.logger.dd(" out start: " + System.currentTimeMillis());
            fragment.transitioning = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            LobbyFragment.logger.dd(" out start: " + System.currentTimeMillis());
            fragment.transitioning = false;
            // No launch if the animation was cancelled or the fragment lost its activity in
            // onDestroy; transitioning has already been reset above.
            if (cancelled || fragment.lobbyActivity == null) {
                return;
            }
            fragment.lobbyActivity.startActivity(intent);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // Set before Animator delivers onAnimationEnd, which then skips the launch.
            cancelled = true;
            fragment.transitioning = false;
        }
    }
