/*
 * Repeats a task on the Looper of the thread that builds it. start posts a TIMER_ID message,
 * handleMessage runs the task and posts the next message intervalMillis later, and stop removes
 * every pending message. The running flag gates start, startDelayed and each tick, so a second
 * start while running is ignored and a message handled after stop does nothing.
 */
package cn.elreza.ko.resource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.elreza.ko.log.Logger;

/**
 * 基于Handler实现的定时任务器.
 */
public class HandlerTimer implements Handler.Callback {

    /**
     * The Constant TIMER_ID.
     */
    protected static final int TIMER_ID = 4097;
    /**
     * 是否已经运行中.
     */
    public boolean running = false;
    /**
     * The Constant logger.
     */
    private static final Logger logger = Logger.getLogger(HandlerTimer.class);
    /**
     * mHandler.
     */
    protected Handler handler = null;
    /**
     * 定时任务.
     */
    public Runnable task = null;

    /**
     * 间隔时间，单位毫秒, 默认值为1000毫秒.
     */
    private int intervalMillis = 1000;

    /**
     * 已经执行的次数.
     */
    private int executedCount = 0;
    /**
     * 目标执行次数. 0为无限执行
     */
    private int targetCount = 0;

    /**
     * Instantiates a new handler timer.
     *
     * @param targetInterval 间隔时间
     * @param runnable       定时任务
     */
    public HandlerTimer(final int targetInterval, final Runnable runnable) {
        // The byte argument only separates this signature from the public one; targetCount is left
        // at 0, so the timer repeats until stopped.
        this(targetInterval, runnable, (byte) 0);
    }

    /**
     * Instantiates a new handler timer.
     *
     * @param targetInterval 间隔时间
     * @param runnable       定时任务
     * @param unused         unused
     */
    private HandlerTimer(final int targetInterval, final Runnable runnable, final byte unused) {
        this.intervalMillis = targetInterval;
        this.task = runnable;
        this.targetCount = 0;
        // new Handler(this) binds to this thread's Looper, so a thread without one is rejected
        // before the handler is made.
        if (Looper.myLooper() == null) {
            throw new RuntimeException(
                    "Can not create HandlerTimer instance inside thread that has not Looper instance.");
        }
        this.handler = new Handler(this);
    }

    /**
     * Run Runable safely
     *
     * @param runnable Runable
     */
    private static void runSafely(final Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * 开始定时器
     */
    public final void start() {
        // Without this check a second start would queue a second TIMER_ID chain and the task would
        // run twice per interval.
        if (!this.running) {
            this.running = true;
            this.handler.sendEmptyMessage(TIMER_ID);
        }
    }

    /**
     * 开始定时器, 延迟1.5秒执行
     */
    public final void startDelayed() {
        if (!this.running) {
            this.running = true;
            this.handler.sendEmptyMessageDelayed(TIMER_ID, 1500L);
        }
    }

    /**
     * 停止定时器
     */
    public final void stop() {
        if (this.running) {
            // The null token clears every message and callback on this handler, including the next
            // tick; executedCount is reset so a later start counts from zero.
            this.handler.removeCallbacksAndMessages(null);
            this.running = false;
            this.executedCount = 0;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.Handler.Callback#handleMessage(android.os.Message)
     */
    @Override
    public final boolean handleMessage(final Message message) {
        if (this.running) {
            switch (message.what) {
                case TIMER_ID: {
                    if (this.targetCount == 0) {
                        HandlerTimer.runSafely(this.task);
                        // The next tick is posted after the task returns, so the real period is
                        // the task's run time plus intervalMillis.
                        this.handler.sendEmptyMessageDelayed(TIMER_ID,
                                this.intervalMillis);
                    } else {
                        logger.dd("mExecutedCount = %s mNeedExecuteCount = %s",
                                this.executedCount, this.targetCount);
                        this.executedCount++;
                        // With targetCount 3, ticks one to three run the task, and the fourth
                        // raises executedCount to 4 and stops, one interval after the last run.
                        if (this.executedCount > this.targetCount) {
                            stop();
                        } else {
                            HandlerTimer.runSafely(this.task);
                            this.handler.sendEmptyMessageDelayed(TIMER_ID,
                                    this.intervalMillis);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Returning true for every message keeps the Handler from passing it on to its own
        // handleMessage.
        return true;
    }
}
