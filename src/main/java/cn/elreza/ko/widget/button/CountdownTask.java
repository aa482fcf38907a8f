/*
 * Runs one tick of CountdownButton's countdown on the button's handler, reading and updating the
 * button's fields directly.
 */
package cn.elreza.ko.widget.button;

/**
 * 倒计时按钮倒计时任务
 *
 */
final class CountdownTask implements Runnable {
    final CountdownButton button;

    CountdownTask(CountdownButton countdownButton) {
        button = countdownButton;
    }

    @Override
    final public void run() {
        // With a start of 3, the text reads (3), (2) and (1) one second apart, and the fourth run
        // restores the prefix and fires onTimeout.
        if (button.remainingSeconds > 0) {
            button.handler.postDelayed(button.tickRunnable, 1000);

            button.setText(String.format("%s (%s)", button.countingTextPrefix, button.remainingSeconds));

            button.remainingSeconds--;
        } else {
            button.setText(button.countingTextPrefix);

            if (button.timeoutListener != null)
                button.timeoutListener.onTimeout();
        }
    }
}
