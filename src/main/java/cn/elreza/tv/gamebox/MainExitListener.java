/*
 * Exit callback: hides the loading view, then finishes MainActivity.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.ExitCallback;

final class MainExitListener implements ExitCallback {
    final MainActivity activity;

    MainExitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void execute() {
        this.activity.hideLoading();
        this.activity.finish();
    }
}
