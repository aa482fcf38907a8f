/*
 * A Button whose text counts down once per second, showing the prefix with the remaining seconds,
 * then restores the prefix and notifies a TimeoutListener. startCountdown lazily creates one
 * CountdownTask and one Handler and posts the task one second later. The task reads and decrements
 * remainingSeconds and reposts itself through the same handler until the count reaches zero.
 * stopCountdown removes the pending task and restores the prefix without notifying the listener.
 * The button and the task share remainingSeconds, countingTextPrefix, handler and timeoutListener
 * as package-private fields.
 */
package cn.elreza.ko.widget.button;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

/**
 * 具有倒计时功能的Button
 */
public class CountdownButton extends Button {

    /**
     * 日志对象
     */
    private static final Logger log = Logger.getLogger(CountdownButton.class);
    /**
     * Checked only when a countdown starts; clearing it does not stop a countdown that is already
     * running.
     */
    public boolean countdownEnabled = true;          //是否允许倒计时
    /**
     * 倒计时前的默认按钮文字
     */
    String countingTextPrefix;
    /**
     * 倒计时时间
     *
     * @see #setTimeoutInSeconds(int)
     */
    private int timeoutInSeconds = 10;               //倒计时的秒数
    /**
     * 倒计时剩余时间
     */
    int remainingSeconds = timeoutInSeconds;            //倒计时剩余的时间
    /**
     * 主线程的Handler
     */
    Handler handler;                     //UI主线程的Handler
    /**
     * 倒计时过程里，用来处理文字更新逻辑的task
     */
    CountdownTask tickRunnable;             //做为倒计时过程的任务
    /**
     * 倒计时完成后触发的回调接口
     */
    TimeoutListener timeoutListener;    //倒计时完成后触发的回调接口

    /**
     * 构造方法
     *
     * @param context Activity上下文
     */
    public CountdownButton(Context context) {
        // Leaves countingTextPrefix null until one of its setters is called.
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context Activity上下文
     * @param attrs   属性集合
     */
    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The text set in XML becomes the prefix shown before and after counting.
        if (getText() != null)
            setCountingTextPrefix(getText().toString());

    }

    /**
     * 构造方法
     *
     * @param context  Activity上下文
     * @param attrs    属性集合
     * @param defStyle 默认风格
     */
    public CountdownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (getText() != null)
            setCountingTextPrefix(getText().toString());
        // Only this constructor sets the background drawable.
        this.setBackgroundResource(R.drawable.ko_focus_down);

    }

    /**
     * 开始倒计时
     *
     * @see #startCountdown(int)
     */
    public final void startCountdown() {

        startCountdown(timeoutInSeconds);
    }

    /**
     * 开始倒计时
     *
     * @param duration 倒计时时间
     */
    public final void startCountdown(int duration) {

        if (countdownEnabled) {
            if (tickRunnable == null) {
                tickRunnable = new CountdownTask(this);
            }

            // new Handler() binds to the calling thread's Looper, so the first start must come
            // from a thread that has one, such as the UI thread.
            if (handler == null)
                handler = new Handler();

            // Storing duration in timeoutInSeconds as well makes a later no-arg start reuse it:
            // startCountdown(5) followed by startCountdown() counts from 5 again.
            this.remainingSeconds = duration;
            this.timeoutInSeconds = duration;
            // Removing the pending task first restarts the count instead of running two chains of
            // ticks at once.
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    /**
     * 停止倒计时
     */
    public final void stopCountdown() {

        // If no countdown was ever started, handler is null and the text is left unchanged.
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
            setText(countingTextPrefix);

        }

    }

    /**
     * 得到倒计时前的默认按钮文字
     *
     * @return 倒计时前的默认按钮文字
     */
    public String getCountingTextPrefix() {
        return countingTextPrefix;
    }

    /**
     * 获取倒计时时间
     *
     * @return 倒计时时间
     */
    public int getTimeoutInSeconds() {
        return timeoutInSeconds;
    }

    /**
     * 设置能否倒计时
     *
     * @param countdownEnabled 能否倒计时
     */
    public void setCountdownEnable(boolean countdownEnabled) {
        this.countdownEnabled = countdownEnabled;
    }

    /**
     * 设置倒计时前的默认按钮文字
     *
     * @param resId 倒计时前的默认按钮文字ID
     */
    public void setCountingTextPrefix(int resId) {
        if(getResources().getText(resId)!=null){
            countingTextPrefix = getResources().getText(resId).toString();
        }
    }

    /**
     * 设置倒计时前的默认按钮文字
     *
     * @param countingTextPrefix 倒计时前的默认按钮文字
     */
    public void setCountingTextPrefix(String countingTextPrefix) {
        this.countingTextPrefix = countingTextPrefix;
    }

    /**
     * 设置倒计时时间
     *
     * @param timeoutInSeconds 倒计时时间
     */
    public void setTimeoutInSeconds(int timeoutInSeconds) {
        // Affects only the next startCountdown() call; a running count reads remainingSeconds
        // instead.
        this.timeoutInSeconds = timeoutInSeconds;
    }

    /**
     * 设置倒计时完成后触发的回调接口
     *
     * @param timeoutListener 倒计时完成后触发的回调接口
     */
    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }
}
