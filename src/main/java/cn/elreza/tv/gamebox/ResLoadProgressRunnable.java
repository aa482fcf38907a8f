/*
 * Runnable that turns a step index and an offset within that step into overall percent progress on
 * LobbyResLoadActivity and shows it.
 */
package cn.elreza.tv.gamebox;

final class ResLoadProgressRunnable implements Runnable {
    /**
     * Activity
     */
    final LobbyResLoadActivity activity;
    /**
     * index
     */
    final int index;
    /**
     * offset
     */
    final float offset;

    ResLoadProgressRunnable(LobbyResLoadActivity activity, int index, float offset) {
        this.activity = activity;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public void run() {
        // index counts from 1, and offset is a percent within that step. For example, with
        // totalSteps 3, index 2 and offset 50: 100/3 + 50/3 = 50.
        this.activity.progress = (((float) (this.index - 1)) * 100.0f) / ((float) this.activity.totalSteps) + (this.offset / ((float) this.activity.totalSteps));
        // Shown with two decimals and a percent sign, for example "50.00 %".
        this.activity.progressText.setText(String.format("%.2f %%", new Object[]{Float.valueOf(this.activity.progress)}));
    }
}
