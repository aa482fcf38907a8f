/*
 * Handler that, on message 1, gives nextButton focus when previousButton isn't visible; other
 * message codes do nothing.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 步骤切换后（消息 1）：上一步按钮隐藏时把焦点交给下一步按钮。弱引用界面，不延长其生命周期。
 */
final class WeakActivityHandler extends Handler {
    private final WeakReference<ImageTypeTeachStepsActivity> activityRef;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, so the handler
     * must be created on a looper thread.
     */
    WeakActivityHandler(ImageTypeTeachStepsActivity activity) {
        activityRef = new WeakReference<ImageTypeTeachStepsActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // This is null once the activity has been collected, and the message is then dropped.
        ImageTypeTeachStepsActivity activity = activityRef.get();
        if (activity != null && msg.what == 1 && activity.previousButton.getVisibility() != View.VISIBLE) {
            activity.nextButton.requestFocus();
        }
    }
}
