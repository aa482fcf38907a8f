package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.elreza.tv.gamebox.TaskListActivity;

/**
 * Confirm button of the "broke" prompt: opens the task list, where the subsidy is claimed.
 */
final class SubsidyConfirmListener implements View.OnClickListener {

    final KoCoreBaseActivity owner;
    final Activity activity;
    final int level;

    SubsidyConfirmListener(KoCoreBaseActivity owner, Activity activity, int level) {
        this.owner = owner;
        this.activity = activity;
        this.level = level;
    }

    @Override
    public final void onClick(View v) {
        owner.startActivityWithBlur(new Intent(activity, TaskListActivity.class));
    }
}
