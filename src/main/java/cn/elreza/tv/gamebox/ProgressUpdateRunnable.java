package cn.elreza.tv.gamebox;

/**
 * Shows the overall progress of PspResLoadActivity: step index (1-based) of totalSteps, offset 0 to 100 within it.
 */
final class ProgressUpdateRunnable implements Runnable {
    final PspResLoadActivity activity;
    final int index;
    final float offset;

    ProgressUpdateRunnable(PspResLoadActivity activity, int index, float offset) {
        this.activity = activity;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public void run() {
        this.activity.progress = ((float) (this.index - 1)) * 100.0f / this.activity.totalSteps + this.offset / this.activity.totalSteps;
        this.activity.progressText.setText(String.format("%.2f %%", this.activity.progress));
    }
}
