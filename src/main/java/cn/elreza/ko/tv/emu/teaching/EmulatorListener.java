/*
 * Emulator-core callbacks for the novice teaching screen: onReady posts a ResetStepsRunnable to
 * the UI thread, and onResult stores each result as the activity's playerSide.
 */
package cn.elreza.ko.tv.emu.teaching;

import cn.elreza.emulator.arcade.EmulatorCallback;

/**
 * 模拟器核心的新手教学回调（在核心线程上调用）：对手被击倒时结束教学，位置变化时更新玩家侧。
 */
final class EmulatorListener implements EmulatorCallback {
    private final FbaNoviceTeachingActivity activity;

    EmulatorListener(FbaNoviceTeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.runOnUiThread(new ResetStepsRunnable(activity));
    }

    @Override
    public void onResult(int code, int result) {
        activity.playerSide = result;
    }
}
