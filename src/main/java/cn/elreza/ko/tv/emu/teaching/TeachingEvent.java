/*
 * Value object for one expected key press, whose time window starts when it is constructed.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.os.SystemClock;

/**
 * 教学事件：一个教学步骤等待的按键。keyCode 为已按下的前一个键（0 表示单键步骤），nextKeyCode 为
 * 期待的下一个键；该步骤从创建起在 [minDelay, maxDelay] 毫秒内有效（组合键的时间窗口）。
 */
final class TeachingEvent {
    /**
     * 已按下的前一个键，0 表示单键步骤
     */
    final int keyCode;
    /**
     * 期待的下一个键
     */
    final int nextKeyCode;
    private final long minDelay;
    private final long maxDelay;
    private final long createTime;

    TeachingEvent(FbaNoviceTeachingActivity activity, int keyCode, int nextKeyCode, long minDelay, long maxDelay) {
        this.keyCode = keyCode;
        this.nextKeyCode = nextKeyCode;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        // Taken once here; uptimeMillis leaves out deep sleep, so time asleep doesn't count toward
        // the window.
        this.createTime = SystemClock.uptimeMillis();
    }

    /**
     * 当前是否仍在该步骤的时间窗口内
     */
    boolean isEffective() {
        long elapsed = SystemClock.uptimeMillis() - createTime;
        // Both bounds are inclusive. With minDelay 100 and maxDelay 500, 99 ms is too early, 100
        // to 500 ms is effective and 501 ms has expired.
        return elapsed >= minDelay && elapsed <= maxDelay;
    }
}
