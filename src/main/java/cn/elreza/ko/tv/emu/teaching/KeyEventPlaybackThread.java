/*
 * Background thread that replays a fixed array of key events into the teaching activity, then asks
 * handler4 for message 101.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.view.KeyEvent;

/**
 * 防守教学：把对手（2P）的出招按键依次送入模拟器，出招结束后通知 handler4 检查防守结果（消息 101）。
 */
final class KeyEventPlaybackThread extends Thread {
    private final StepMessageHandler handler;
    private final KeyEvent[] events;

    KeyEventPlaybackThread(StepMessageHandler handler, KeyEvent[] events) {
        this.handler = handler;
        this.events = events;
    }

    @Override
    public void run() {
        FbaNoviceTeachingActivity activity = handler.activity;
        try {
            for (KeyEvent event : events) {
                activity.deliverKey(1, event.getKeyCode(), event.getAction());
                // Events are spaced 40 ms apart, so 5 events take about 200 ms.
                Thread.sleep(40L);
            }
        } catch (InterruptedException e) {
            // An interrupt stops playback here and skips message 101.
            return;
        }
        activity.handler4.sendEmptyMessageDelayed(101, 1000L);
    }
}
