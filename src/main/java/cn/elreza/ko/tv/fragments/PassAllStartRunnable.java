/*
 * Delayed start for the item animations of BNetPassAllFragment: it does nothing if the fragment
 * has no activity or is detached, or if BattleNetManager reports no room, no own player or a
 * player without a user ID; otherwise it calls startItemAnimations.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;

/**
 * 开始动画可运行实例
 */
final class PassAllStartRunnable implements Runnable {
    /**
     * 引用
     */
    final BNetPassAllFragment fragment;

    PassAllStartRunnable(BNetPassAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() == null || fragment.isDetached()) {
            return;
        }
        // 必须在房间以及有我
        final boolean inRoom = BattleNetManager.getInstance().isInRoom();
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        if ((!inRoom) || (playerStats == null) || (playerStats.userID == null)) {
            return;
        }
        BNetPassAllFragment.startItemAnimations(fragment);
    }
}
