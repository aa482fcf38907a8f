/*
 * Reacts to the lobby's show and hide lifecycle events and does nothing once the activity is
 * destroyed. On show, it refreshes the current page, or loads the fragment when the selected nav
 * index differs from the current one. On hide, it re-enables key events and then either plays the
 * first nav intro, which widens the first left item, or switches to the selected fragment.
 */
package cn.elreza.tv.gamebox;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import cn.elreza.ko.tv.fragments.LobbyFragment;
import cn.elreza.ko.tv.misc.LifecycleListener;
import cn.elreza.ko.tv.views.LeftItemExpandListener;
import cn.elreza.ko.tv.views.LobbyLeftItemView;

final class PageChangeCallback implements LifecycleListener {
    final KoLobbyActivity activity;

    private PageChangeCallback(final KoLobbyActivity lobbyActivity) {
        activity = lobbyActivity;
    }

    PageChangeCallback(final KoLobbyActivity lobbyActivity, byte b) {
        this(lobbyActivity);
    }

    @Override
    public final void onShow() {
        if (!activity.destroyed) {
            if (activity.selectedNavIndex == activity.currentNavIndex) {
                // Index 0 maps to game type 0, and index n reads navItems[n - 1], so navItems is
                // offset by one from the nav indexes; e.g. index 2 reads navItems[1].
                int focusGameType = (activity.selectedNavIndex == 0 ? 0
                        : (activity.navItems[activity.selectedNavIndex - 1]).gameType);
                // Game types 1, 2 and 3 start the broadcast slide, but only when the broadcast
                // view exists and is not yet visible.
                if (((focusGameType == 1) || (focusGameType == 2)
                        || (focusGameType == 3))
                        && ((activity.broadcastView != null)) && (activity.broadcastView.getVisibility() != View.VISIBLE)) {
                    activity.broadcastSlide.start();
                }
                LobbyFragment fV = (LobbyFragment) activity.fragments.get(activity.selectedNavIndex);
                fV.onHidden();
            } else {
                KoLobbyActivity.loadFragment(activity, activity.selectedNavIndex);
            }
        }
    }

    @Override
    public final void onHide() {
        // Cleared before the destroyed check, so keys are unblocked even after destroy.
        activity.keyEventBlocked = false;
        if (!activity.destroyed) {
            if (activity.firstNavIntro) {
                KoLobbyActivity.prepareLeftMenuAnims(activity);
                // expand the first left item to its target width after a short delay
                LobbyLeftItemView firstItem = activity.navViews[0];
                int expandedWidth = activity.expandedWidth;
                ActionCallback callback = new ActionCallback(activity, (byte) 0);
                firstItem.zoomWidth = expandedWidth;
                // Animates an int from 0 to expandedWidth over 300 ms after a 400 ms delay. The
                // same listener receives both frame updates and start and end events.
                ValueAnimator anim = ObjectAnimator.ofInt(0, expandedWidth).setDuration(300L);
                LeftItemExpandListener expandListener = new LeftItemExpandListener(firstItem, callback);
                anim.addUpdateListener(expandListener);
                anim.addListener(expandListener);
                anim.setStartDelay(400L);
                anim.start();
                // Every nav view then gets rightKeyListenerA as its focus listener, replacing any
                // earlier one.
                for (final LobbyLeftItemView navView : activity.navViews) {
                    navView.setOnFocusChangeListener(activity.rightKeyListenerA);
                }
            } else if (activity.selectedNavIndex != activity.currentNavIndex) {
                activity.switchToFragment(activity.selectedNavIndex);
            }
        }
    }
}
