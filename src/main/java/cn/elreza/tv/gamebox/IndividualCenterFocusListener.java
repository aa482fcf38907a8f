/*
 * Handles focus changes in IndividualCenterActivity. The user-head view shows its focus text and
 * hides the settings icon after a 180 ms delay. Every other view switches its background between
 * the selected, held and normal drawables.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * description：主菜单焦点变化监听
 */
final class IndividualCenterFocusListener implements View.OnFocusChangeListener {
    /**
     * 个人中心界面
     */
    final IndividualCenterActivity activity;

    private IndividualCenterFocusListener(IndividualCenterActivity individualCenterActivity) {
        this.activity = individualCenterActivity;
    }

    IndividualCenterFocusListener(IndividualCenterActivity individualCenterActivity, byte marker) {
        this(individualCenterActivity);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (id == R.id.individual_center_iv_user_head) {
            if (hasFocus) {
                // The delay runs on the activity's handler, so focus that passes over the head
                // quickly never shows the focus text.
                this.activity.handler.postDelayed(new HeadFocusRunnable(this), 180L);
            } else {
                // Removing callbacks and messages with a null token cancels a pending
                // HeadFocusRunnable, and also anything else posted on the same handler.
                this.activity.handler.removeCallbacksAndMessages(null);
                this.activity.userFocusText.setVisibility(View.INVISIBLE);
                this.activity.settingIcon.setVisibility(View.VISIBLE);
            }
        } else if (hasFocus) {
            view.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_selected);
        } else if (id == this.activity.currentTabId) {
            view.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_hold);
        } else {
            view.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
        }
    }
}
