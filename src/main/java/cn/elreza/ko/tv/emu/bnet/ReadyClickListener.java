/*
 * Click listener that asks the prepare activity to change room, but only while no game start is
 * pending.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

/**
 * 未处于待开始状态时响应点击
 */
final class ReadyClickListener implements View.OnClickListener {
    final BNetStageModePrepareActivity activity;

    private ReadyClickListener(BNetStageModePrepareActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor only forwards to the private one.
     */
    ReadyClickListener(BNetStageModePrepareActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.startPending) {
            BNetStageModePrepareActivity.changeRoom(this.activity);
        }
    }
}
