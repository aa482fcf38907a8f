/*
 * Each run lowers the activity's countdown by one and shows it after the base text on the back
 * button; for example, "Back" at countdown 5 becomes "Back(4)". scheduleCountdown then receives
 * the unmodified base text, so the suffixes never stack.
 */
package cn.elreza.tv.gamebox;

/**
 * 倒计时执行
 */
final class WeiXinCountdownRunnable implements Runnable {
    /** activity Field Declaration */
    final WeiXinOperateResultActivity activity;
    /** text Field Declaration */
    final String text;

    WeiXinCountdownRunnable(WeiXinOperateResultActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.countdown -= 1;
        String text1 = text;
        text1 = text1 + "(" + activity.countdown + ")";
        activity.backButton.setText(text1);
        activity.scheduleCountdown(text);
    }
}
