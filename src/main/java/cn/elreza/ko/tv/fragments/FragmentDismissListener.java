/*
 * Tracks the lobby exit animation started by LobbyFragment.dismiss: it keeps the fragment's
 * transitioning flag true while the animation runs, and calls onDismissed when it ends unless it
 * was cancelled.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FragmentDismissListener extends AnimatorListenerAdapter {

        final LobbyFragment fragment;

        /**
         * Animator calls onAnimationCancel before onAnimationEnd, so this flag is already set when
         * the end callback checks it.
         */
        boolean cancelled = false;

        FragmentDismissListener(LobbyFragment fragment) {
            this.fragment = fragment;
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
            // Cleared before the cancel check, so a cancelled run still lets the next dismiss or
            // launch request through.
            fragment.transitioning = false;
            if (cancelled) {
                return;
            }
            fragment.onDismissed();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            cancelled = true;
            fragment.transitioning = false;
        }
    }
