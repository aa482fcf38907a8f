/*
 * Animates the installing prompt by adding a dot pattern that is always padded to three
 * characters, so the string length stays constant. Each run sets btnPrompt and then reposts the
 * activity's installingTextTask.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;

final class InstallingTextAnimator implements Runnable {
    final NewGameDetailActivity activity;
    private int tick;

    @Override
    public final void run() {
        String text = activity.getString(R.string.ko_installing);
        // tick starts at 1, so the frames go ".  ", "..", "...", "   " and then repeat. After tick
        // passes Integer.MAX_VALUE the remainder turns negative and the blank default frame is
        // chosen.
        switch (tick++ % 4) {
            case 1:
                text = (new StringBuilder()).append(text).append(".  ").toString();
                break;
            case 2:
                text = (new StringBuilder()).append(text).append(".. ").toString();
                break;
            case 3:
                text = (new StringBuilder()).append(text).append("...").toString();
                break;
            default:
                text = (new StringBuilder()).append(text).append("   ").toString();
                break;
        }
        activity.btnPrompt.setText(text);
        // Reposts installingTextTask after 500 ms, not this runnable.
        activity.handler.postDelayed(activity.installingTextTask, 500L);
    }

    InstallingTextAnimator(NewGameDetailActivity activity) {
        this.activity = activity;
        tick = 1;
    }
}
