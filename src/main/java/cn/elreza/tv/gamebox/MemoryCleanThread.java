/*
 * Background thread that runs MemoryCleanActivity.cleanMemory for its activity off the UI thread.
 */
package cn.elreza.tv.gamebox;

final class MemoryCleanThread extends Thread {

  MemoryCleanThread(MemoryCleanActivity activity) {
    this.activity = activity;
  }

  private MemoryCleanActivity activity;

    @Override
    public final void run() {
      MemoryCleanActivity.cleanMemory(this.activity);
    }
}
