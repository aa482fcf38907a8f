/*
 * Routes clicks on IndividualCenterActivity's video tab, dynamic tab and user head to the
 * activity's matching actions. Clicks on any other view do nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * description：个人中心界面的点击监听
 */
final class IndividualCenterClickListener implements View.OnClickListener {
    /**
     * 个人中心界面
     */
    final IndividualCenterActivity activity;

    private IndividualCenterClickListener(IndividualCenterActivity individualCenterActivity) {
        this.activity = individualCenterActivity;
    }

    /**
     * Package-visible way into the private constructor; the byte value has no effect on the
     * result.
     */
    IndividualCenterClickListener(IndividualCenterActivity individualCenterActivity, byte marker) {
        this(individualCenterActivity);
    }

    @Override
    public final void onClick(View view) {
        // Ids are compared one by one, so a view whose id matches none of the three falls through
        // without any action.
        int id = view.getId();
        if (id == R.id.individual_center_tv_video) {
            this.activity.showVideoFragment();
        } else if (id == R.id.individual_center_tv_dynamic) {
            this.activity.showDynamicFragment();
        } else if (id == R.id.individual_center_iv_user_head) {
            IndividualCenterActivity.toAccountSetting(this.activity);
        }
    }
}
