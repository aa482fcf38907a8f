/*
 * Closes the given MemoryCleanActivity by calling finish whenever the runnable executes.
 */
package cn.elreza.tv.gamebox;

final class FinishRunnable implements Runnable {

  FinishRunnable(MemoryCleanActivity activity) {
    this.activity = activity;
  }

  private MemoryCleanActivity activity;

    @Override
    public final void run() {
            this.activity.finish();
    }
}
