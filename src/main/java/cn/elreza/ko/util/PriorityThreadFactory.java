/*
 * Creates PriorityThread instances that hold a back-reference to this factory, so each new thread
 * reads the shared priority when it starts.
 */
package cn.elreza.ko.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class PriorityThreadFactory implements ThreadFactory {
  private final AtomicInteger counter;
  private final String namePrefix;
  final int priority;// 优先级
  final ThreadPoolUtils utils;

  public PriorityThreadFactory(ThreadPoolUtils threadPoolUtils, String namePrefix, int priority) {
    super();
    this.utils = threadPoolUtils;
    this.counter = new AtomicInteger();
    this.namePrefix = namePrefix;
    this.priority = priority;
  }

  @Override
  public Thread newThread(Runnable command) {
    // Names come out as prefix-0, prefix-1, and so on, and getAndIncrement keeps the numbers
    // distinct under concurrent creation.
    return new PriorityThread(this, command, namePrefix + '-' + counter.getAndIncrement());
  }
}
