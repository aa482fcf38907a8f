/*
 * After each global layout of the dialog's root view, scrolls the reward strip and posts a focus
 * check on the receive button 500 ms later.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.ViewTreeObserver;

import cn.elreza.ko.core.R;

final class DailyLoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DailyLoginDialog dialog;

    DailyLoginLayoutListener(final DailyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        // Stages 2 and 3 scroll by the 210px dimension, every other stage by 160px.
        if (dialog.mStage == 2 || dialog.mStage == 3) {
            final int scrollX = (int) dialog.getResources().getDimension(R.dimen.ko_dimen_210px);
            dialog.rewardScroll.scrollTo(scrollX, 0);
        } else {
            final int scrollX = (int) dialog.getResources().getDimension(R.dimen.ko_dimen_160px);
            dialog.rewardScroll.scrollTo(scrollX, 0);
        }
        dialog.receiveButton.postDelayed(new DailyLoginFocusRunnable(this), 500);
    }
}
