package cn.elreza.ko.net;

import cn.elreza.ko.log.Logger;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * 重试策略
 */
public class KORetryPolicy implements RetryPolicy {

  private static final Logger LOG = Logger.getLogger(KORetryPolicy.class);

  /**
   * Timeout of each attempt, in milliseconds.
   */
  protected int mCurrentTimeoutMs = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;

  /**
   * Retries still allowed; each retry uses one.
   */
  protected int mCurrentRetryCount = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;

  /**
   * The timeout is in milliseconds.
   */
  public KORetryPolicy(int currentTimeoutMs, int currentRetryCount) {
    mCurrentRetryCount = currentRetryCount;
    mCurrentTimeoutMs = currentTimeoutMs;
  }

  /**
   * The timeout is copied from the existing policy, and the retries left too when it is a
   * KORetryPolicy, so a setter changes only the value it overrides.
   */
  public KORetryPolicy(RetryPolicy policy) {
    this.mCurrentTimeoutMs = policy.getCurrentTimeout();
    if (policy instanceof KORetryPolicy) {
      this.mCurrentRetryCount = policy.getCurrentRetryCount();
    }
  }

  public void setCurrentRetryCount(int currentRetryCount) {
    this.mCurrentRetryCount = currentRetryCount;
  }

  public void setCurrentTimeout(int currentTimeout) {
    this.mCurrentTimeoutMs = currentTimeout;
  }

  @Override
  public int getCurrentTimeout() {
    return mCurrentTimeoutMs;
  }

  @Override
  public int getCurrentRetryCount() {
    return mCurrentRetryCount;
  }

  @Override
  public void retry(VolleyError error) throws VolleyError {
    if (mCurrentRetryCount <= 0) {
      throw error;
    }
    mCurrentRetryCount--;
    LOG.dd("retry, %s left", mCurrentRetryCount);
  }

}
