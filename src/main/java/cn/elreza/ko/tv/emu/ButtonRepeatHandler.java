/*
 * Presses and releases the Start button for player 0 several times in a row, using messages this
 * handler posts to itself. Message 9999 presses Start and posts 9988 half a second later. Message
 * 9988 releases Start, then either posts another press or posts 9977 to reset the count. The loop
 * only starts when a 9999 arrives from outside.
 */
package cn.elreza.ko.tv.emu;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

/**
 * 反复向游戏发送开始键的按下和抬起
 */
final class ButtonRepeatHandler extends Handler {

    private int startBtnDownCount = 0;

    /**
     * The activity is held weakly, so delayed messages still queued do not keep it alive.
     */
    private WeakReference<FbaMainActivity> activityRef;

    public ButtonRepeatHandler(FbaMainActivity activity) {
        activityRef = new WeakReference<FbaMainActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        FbaMainActivity engineMainActivity = activityRef.get();
        // Once the activity has been collected, the message is dropped and nothing new is posted,
        // so the cycle stops here.
        if (engineMainActivity == null) {
            return;
        }
        switch (msg.what) {
            // 重置计数
            case 9977:
                startBtnDownCount = 0;
                break;
            // 抬起开始键
            case 9988:
                engineMainActivity.deliverKey(0, KeyEvent.KEYCODE_BUTTON_START, KeyEvent.ACTION_UP);
                // Trace: the presses take the count to 1, 2 and 3, and each of those releases
                // schedules another press. The fourth press makes it 4, so after that release the
                // cycle resets. That gives four presses in all.
                if (startBtnDownCount <= 3) {
                    this.sendEmptyMessageDelayed(9999,
                            500L);
                } else {
                    this.sendEmptyMessage(9977);
                }
                break;
            // 按下开始键
            case 9999:
                engineMainActivity.deliverKey(0, KeyEvent.KEYCODE_BUTTON_START, KeyEvent.ACTION_DOWN);
                startBtnDownCount++;
                FbaMainActivity.logger.dd("mDeliverStartBtnDownCount = %s", startBtnDownCount);
                this.sendEmptyMessageDelayed(9988,
                        500L);
                break;
        }
    }
}
