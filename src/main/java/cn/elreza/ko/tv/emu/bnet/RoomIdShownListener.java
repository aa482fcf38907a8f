package cn.elreza.ko.tv.emu.bnet;

import android.animation.AnimatorListenerAdapter;

/**
 * End of the room id slide-in; the room id stays where it landed and nothing else follows.
 */
final class RoomIdShownListener extends AnimatorListenerAdapter {
    final BNetStageModePrepareActivity activity;

    RoomIdShownListener(BNetStageModePrepareActivity activity) {
        this.activity = activity;
    }
}
