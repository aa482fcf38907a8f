/*
 * Runnable for ModifySexActivity whose run does nothing and only keeps the activity reference.
 */
package cn.elreza.tv.gamebox;

final class EmptySexRunnable implements Runnable {

  EmptySexRunnable(ModifySexActivity activity) {
    this.activity = activity;
  }

  private ModifySexActivity activity;

    @Override
    public final void run() { /* 空实现. */


    }
}
