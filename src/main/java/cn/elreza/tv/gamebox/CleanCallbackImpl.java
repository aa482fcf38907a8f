/*
 * Moves completion of a memory clean onto the activity's UI thread, where CleanResultRunnable
 * launches the game.
 */
package cn.elreza.tv.gamebox;

final class CleanCallbackImpl implements CleanCallback {

  CleanCallbackImpl(MemoryCleanActivity activity) {
    this.activity = activity;
  }

  final MemoryCleanActivity activity;

    @Override
    public final void onComplete() {
      this.activity.runOnUiThread(new CleanResultRunnable(this));
    }
}
