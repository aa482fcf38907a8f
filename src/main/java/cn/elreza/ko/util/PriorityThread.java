/*
 * Thread that applies its factory's Android priority to itself as it starts.
 */
package cn.elreza.ko.util;

/**
 * 以工厂指定的优先级运行的线程
 */
class PriorityThread extends Thread {
  final PriorityThreadFactory owner;

  PriorityThread(PriorityThreadFactory factory, Runnable command, String name) {
    super(command, name);
    this.owner = factory;
  }

  @Override
  public void run() {
    // Runs on the new thread itself, so the priority is set for that thread and not for the one
    // that created it.
    android.os.Process.setThreadPriority(this.owner.priority);
    super.run();
  }
}
