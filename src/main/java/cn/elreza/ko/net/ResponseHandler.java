/*
 * Turns Volley outcomes for one KORequestWorker into KOResponseCallback calls, writing straight
 * into the worker's fields. Each ending calls afterResponseEnd when a callback is set, clears the
 * callback, sets isFinished and detaches, except on status 400, which instead resends the original
 * request 200 ms later. Successful responses with status 0 are also written to the cache.
 */
package cn.elreza.ko.net;

import android.content.Context;

import cn.elreza.ko.util.EncryptUtils;

import com.android.volley.ServerError;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;

/**
 * Handle response.
 */
class ResponseHandler extends VolleyCallback {

  final KORequestWorker worker;

  ResponseHandler(KORequestWorker worker) {
    this.worker = worker;
  }

  @Override
  public void onFailure(Throwable throwable, int statusCode, String msg) {
    KORequestWorker.LOG.e(msg, throwable);
    KORequestWorker.LOG.e(worker.mRequest.toString());
    // Failures that match no case below are reported with code 0.
    int err = 0;
    if (throwable instanceof SocketTimeoutException) {
      err = KORequestWorker.REQ_TIME_OUT;
    } else if (throwable instanceof UnknownHostException || KORequestWorker.CAN_T_RESOLVE_HOST.equals(
        msg)) {
      err = KORequestWorker.HOST_ERROR;
    } else if (throwable instanceof ServerError && statusCode == KORequestWorker.RESP_STATUS_CODE_400
        && worker.mContextRef.get() != null) {
      // Retry request after a delay.
      worker.doRequestDelay((Context) worker.mContextRef.get(), worker.mOriginalRequest, worker.mResultClazz, worker.mResponseCallback, 200);
      // Returns before ending, so the callback stays set and the delayed request reuses it;
      // doRequestDelay always sends it as POST.
      return;
    }
    if (worker.mResponseCallback != null) {
      worker.mResponseCallback.onRequestError(err, msg);
      worker.mResponseCallback.afterResponseEnd();
      worker.mResponseCallback = null;
    }
    worker.isFinished = true;
    worker.detachFromActivity();
  }

  @Override
  public void onStart() {
    if (worker.mResponseCallback != null) {
      worker.mResponseCallback.beforeRequestStart();
    }
  }

  /**
   * Steps run in this order: URL-decode, decrypt, then parse; a failure in any step is reported as
   * RESP_DECODE_ERROR.
   */
  @Override
  public void onSuccess(String strResponse) {
    Response result = null;
    String dataStr = strResponse;
    try {
      if (worker.needUrlDecodeResponse()) {
        dataStr = URLDecoder.decode(strResponse, "UTF-8");
      }

      // 支持数据加密
      String plainStr = dataStr;
      if (worker.isResponseEncrypted) {
        plainStr = EncryptUtils.decrypt(dataStr);
      }

      // build data
      result = worker.buildResultData(plainStr);
    } catch (Exception e) {
      KORequestWorker.LOG.e("KOResponseHandler.onSuccess.error ", e);
      if (worker.mResponseCallback != null) {
        worker.mResponseCallback.onRequestError(KORequestWorker.RESP_DECODE_ERROR, e.getMessage());
        worker.mResponseCallback.afterResponseEnd();
        worker.mResponseCallback = null;
        worker.isFinished = true;
        worker.detachFromActivity();
        return;
      }
    }

    if (worker.mResponseCallback != null) {
      if (result != null) {
        if (result.status == 0) {
          worker.mResponseCallback.onResponseSucceed(result);

          // 处理缓存更新
          if (worker.mCachePolicy != NetRequestCacheManager.CACHE_POLICY_NONE) {
            try {
              // Saves dataStr, which is URL-decoded but not decrypted, which is why
              // resolveViaCache decrypts what it reads; FORCE_REFRESH saves too.
              NetRequestCacheManager.save(worker.mRequest, dataStr);
            } catch (Exception e) {
              e.printStackTrace();
              KORequestWorker.LOG.ee("Failed to save cache: %s", e.getMessage());
            }
          }
        }
        else {
          worker.mResponseCallback.onResponseFailure(result);
        }
      } else {
        worker.mResponseCallback.onRequestError(KORequestWorker.PARSE_JSON_ERROR, "Invalid json format, failed to convert!");
      }
      // Checked again because code run from the callback, such as cancelRequest, can set
      // mResponseCallback to null.
      if (worker.mResponseCallback != null) {
        worker.mResponseCallback.afterResponseEnd();
      }
      worker.mResponseCallback = null;
    }
    worker.isFinished = true;
    worker.detachFromActivity();
  }

}
