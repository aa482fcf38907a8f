/*
 * Closes the given ModifyNickNameActivity by calling finish whenever the runnable executes.
 */
package cn.elreza.tv.gamebox;

final class FinishNickNameRunnable implements Runnable {

  FinishNickNameRunnable(ModifyNickNameActivity activity) {
    this.activity = activity;
  }

  private ModifyNickNameActivity activity;

    @Override
    public final void run() {
      this.activity.finish();
    }
}
