/*
 * Supplies one process-wide executor with a single worker thread. Tasks wait in an unbounded deque
 * and run one at a time in submission order. The worker is a PriorityThread at Android background
 * priority.
 */
package cn.elreza.ko.util;

import cn.elreza.ko.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

  private static final int CORE_POOL_SIZE = 1;// 核心线程数
  private static final int MAX_POOL_SIZE = 1;// 最大线程数
  /**
   * Applies only to threads above the core count, so with core and maximum both 1 the single
   * worker is not timed out.
   */
  private static final long KEEP_ALIVE_TIME = 60;// 闲置线程存活时间

  private final Executor mExecutor;// 线程池执行器
  private static ThreadPoolUtils mThreadPoolUtils;
  private static final Object mLock = new Object();
  private static final Logger LOG = Logger.getLogger(ThreadPoolUtils.class);

  public static ThreadPoolUtils getInstance() {
    // The lock lets exactly one ThreadPoolUtils be built even when several threads make their
    // first call together.
    synchronized (mLock) {
      if (mThreadPoolUtils == null) {
        mThreadPoolUtils = new ThreadPoolUtils();
      }
    }
    return mThreadPoolUtils;
  }

  private ThreadPoolUtils() {
    ThreadFactory threadFactory = new PriorityThreadFactory(this, "thread-pool",
        android.os.Process.THREAD_PRIORITY_BACKGROUND);// 线程创建工厂
    BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingDeque<Runnable>();// 队列

    mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
        TimeUnit.SECONDS, poolWorkQueue, threadFactory);
  }

  public void execute(Runnable run) {
    mExecutor.execute(run);
  }
}
