/*
 * Runs after FadeOutAnimListener's delay and acts only while the fragment still has an activity,
 * showing the summary and battle info and then placing focus.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.bnet.BattleNetManager;

final class FocusRunnable implements Runnable {
    final FadeOutAnimListener parent;

    FocusRunnable(FadeOutAnimListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.fragment.getActivity() != null) {
            parent.fragment.showSummaryAndBattleInfo();
            // Exactly one entry in playerInfos makes continue unfocusable and focuses
            // backToLobbyButton; any other count, zero included, makes continue focusable and
            // focuses it.
            if (BattleNetManager.getInstance().playerInfos.size() == 1) {
                parent.fragment.continueButton.setFocusable(false);
                parent.fragment.continueButton.setFocusableInTouchMode(false);
                parent.fragment.backToLobbyButton.requestFocus();
            } else {
                parent.fragment.continueButton.setFocusable(true);
                parent.fragment.continueButton.setFocusableInTouchMode(true);
                parent.fragment.continueButton.requestFocus();
            }
        }
    }
}
