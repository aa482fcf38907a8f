/*
 * Drives the activity's canExit flag from the scan page's resource loads. Each page start resets
 * canExit to false. inQrPage turns on when the QR connect URL loads and turns off on the unbind
 * callback URL. While inQrPage is on, loading the popup icon sets canExit to true. Link
 * navigations stay inside this WebView.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WeiXinScanWebViewClient extends WebViewClient {
    final WeiXinScanActivity activity;
    /**
     * Persists across page loads. Only the two URL matches in onLoadResource change it.
     */
    private boolean inQrPage = false;

    public WeiXinScanWebViewClient(WeiXinScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (url.contains("http://open.gamehost.example/wc3/ubindback.do")) {
            this.inQrPage = false;
        } else if (url.contains("https://long.open.showFlag.qq.com/connect/l/qrconnect?uuid=")) {
            this.inQrPage = true;
        }
        // The check runs after this same URL has updated inQrPage, so the icon only counts after a
        // QR connect load and before an unbind callback.
        if (this.inQrPage && url.contains("icon_popup19fb81.png")) {
            this.activity.canExit = true;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.canExit = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of proceeding.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps every navigation inside this view.
        view.loadUrl(url);
        return true;
    }
}
