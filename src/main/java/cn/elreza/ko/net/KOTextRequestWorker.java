package cn.elreza.ko.net;

import android.text.TextUtils;

/**
 * Extended worker to process responses with pure text(include html, xml, json string easal).
 */
public class KOTextRequestWorker extends KORequestWorker<String> {

  /**
   * Text responses are not decrypted.
   */
  public KOTextRequestWorker() {
    super(false);
  }

  /**
   * {@link KOResponseCallback#onResponseSucceed(Object)} will response with {@link java.lang.String} instance.
   *
   * @param respStr source input string.
   */
  @Override
  protected Response<String> buildResultData(String respStr) {
    Response<String> response = null;
    // Every non-empty body becomes a status-0 success, with the whole text as data. An empty body
    // returns null, which the caller reports as PARSE_JSON_ERROR.
    if (!TextUtils.isEmpty(respStr)) {
      try {
        response = new Response<String>(0, "", respStr);
        response.rawJson = respStr;
      } catch (Exception e) {
        LOG.e("Invalid data format, failed to convert!", e);
        e.printStackTrace();
      }
    }
    return response;
  }

  /**
   * The raw text is passed on without URL decoding.
   */
  @Override public boolean needUrlDecodeResponse() {
    return false;
  }
}
