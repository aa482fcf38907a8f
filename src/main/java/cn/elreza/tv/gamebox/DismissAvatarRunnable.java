/*
 * Closes the given ModifyAvatarActivity by calling finish whenever the runnable executes.
 */
package cn.elreza.tv.gamebox;

final class DismissAvatarRunnable implements Runnable {

  DismissAvatarRunnable(ModifyAvatarActivity activity) {
    this.activity = activity;
  }

  private ModifyAvatarActivity activity;

    @Override
    public final void run() {
            this.activity.finish();
    }
}
