/*
 * WebChromeClient for the download page. Both overrides only call the superclass, so alert and
 * progress handling follow the platform defaults.
 */
package cn.elreza.tv.gamebox;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DownLoadWebChromeClient extends WebChromeClient {
    final DownLoadWebActivity activity;

    /**
     * The byte argument is never read. It only reaches the private constructor.
     */
    DownLoadWebChromeClient(DownLoadWebActivity activity, byte b) {
        this(activity);
    }

    private DownLoadWebChromeClient(DownLoadWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
