/*
 * Click listener that, while no start is pending, copies the visibility of the middle check
 * button's image into the battle manager's allow-enter-in-trail setting.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;

/**
 * 切换可见性
 */
final class VisibilityToggleClickListener implements View.OnClickListener {
    final BNetStageModePrepareActivity activity;

    private VisibilityToggleClickListener(BNetStageModePrepareActivity activity) {
        this.activity = activity;
    }

    VisibilityToggleClickListener(BNetStageModePrepareActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.startPending) {
            // 0 is View.VISIBLE, so visible is true only while the check image is shown; INVISIBLE
            // or GONE gives false.
            boolean visible = this.activity.middleCheckButton.checkImage.getVisibility() == 0;
            BattleNetManager.getInstance().setAllowEnterInTrail(visible);
        }
    }
}
