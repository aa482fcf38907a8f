/*
 * Posted by RewardsDialog.show; when it runs, it dismisses the dialog only if the dialog is still
 * visible and not detached.
 */
package cn.elreza.ko.tv.dialogs;

/**
 * 任务奖励自动消失定时
 */
final class RewardsDismissTask implements Runnable {

    final RewardsDialog dialog;

    RewardsDismissTask(RewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.isVisible() && !dialog.isDetached()) {
            dialog.dismissAllowingStateLoss();
        }
    }

}
