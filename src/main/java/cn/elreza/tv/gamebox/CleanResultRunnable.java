/*
 * Runs on the UI thread after cleaning and calls MemoryCleanActivity.launchGame with the activity
 * held by its callback.
 */
package cn.elreza.tv.gamebox;

final class CleanResultRunnable implements Runnable {

  CleanResultRunnable(CleanCallbackImpl cleanCallback) {
    this.callback = cleanCallback;
  }

  private CleanCallbackImpl callback;

    @Override
    public final void run() {
      MemoryCleanActivity.launchGame(this.callback.activity);
    }
}
