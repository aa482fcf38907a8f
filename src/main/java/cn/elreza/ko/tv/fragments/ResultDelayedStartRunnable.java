/*
 * Posted by PassAllResultFragment.onResume with a 500 ms delay; it calls delayedStart only while
 * the fragment still has an activity and is not detached, the user is in a room and their own
 * player has a user ID.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;

final class ResultDelayedStartRunnable implements Runnable {
    /**
     * 引用
     */
    final PassAllResultFragment owner;

    ResultDelayedStartRunnable(PassAllResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.getActivity() == null || owner.isDetached()) {
            return;
        }
        // 必须在房间以及有我
        final boolean inRoom = BattleNetManager.getInstance().isInRoom();
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        if ((!inRoom) || (playerStats == null) || (playerStats.userID == null)) {
            return;
        }
        PassAllResultFragment.delayedStart(owner);
    }
}
