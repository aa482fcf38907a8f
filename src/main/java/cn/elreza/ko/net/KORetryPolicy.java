package cn.elreza.ko.net;

import cn.elreza.ko.log.Logger;

import com.a.a.g;
import com.a.a.z;

/**
 * 重试策略
 */
public class KORetryPolicy extends g {

  private static final Logger LOG = Logger.getLogger(KORetryPolicy.class);

  /**
   * The timeout is in milliseconds.
   */
  public KORetryPolicy(int currentTimeoutMs, int currentRetryCount) {
    mCurrentRetryCount = currentRetryCount;
    mCurrentTimeoutMs = currentTimeoutMs;
  }

  /**
   * The timeout and retry count are copied from the existing policy, so a setter changes only the
   * value it overrides.
   */
  public KORetryPolicy(z policy) {
    this.mCurrentTimeoutMs = policy.getCurrentTimeout();
    this.mCurrentRetryCount = policy.getCurrentRetryCount();
  }

  public void setCurrentRetryCount(int currentRetryCount) {
    this.mCurrentRetryCount = currentRetryCount;
  }

  public void setCurrentTimeout(int currentTimeout) {
    this.mCurrentTimeoutMs = currentTimeout;
  }

}
