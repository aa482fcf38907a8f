/*
 * Drives DownLoadWebActivity's loading UI from WebView events. onPageStarted shows and animates
 * the loading view, takes focus away from the download button and schedules message 1 on
 * loadingHelper. onPageFinished cancels that message, hides the loading view, records the finished
 * URL on the activity's downloader when it differs from currentUrl, focuses the button and runs a
 * script that reports whether a given element exists. Construction sets the activity's
 * loadingPending flag, and onLoadResource clears it once a resource whose URL contains js/check.js
 * is requested.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elreza.ko.tv.misc.VsDownloader;

final class DownLoadWebViewClient extends WebViewClient {

    final DownLoadWebActivity activity;

    public DownLoadWebViewClient(DownLoadWebActivity webActivity) {
        activity = webActivity;
        activity.loadingPending = true;
    }

    public final void onLoadResource(WebView webView, String url) {
        if ((!TextUtils.isEmpty(url)) && (url.contains("js/check.js"))) {
            activity.loadingPending = false;
        }
    }

    public final void onPageFinished(WebView webView, String url) {
        // Removing message 1 first keeps the 10-second timeout from firing for a page that did
        // finish.
        activity.loadingHelper.removeMessages(1);
        super.onPageFinished(webView, url);
        VsDownloader downloader = activity.downloader;
        // downloadUrl changes only when the finished URL differs from currentUrl; finishing on a
        // different page updates it, finishing on currentUrl leaves it as it was.
        if (!url.equals(downloader.currentUrl)) {
            downloader.downloadUrl = url;
        }
        activity.downloadButton.setFocusable(true);
        activity.downloadButton.requestFocus();
        activity.loadingView.clearAnimation();
        activity.loadingView.setVisibility(View.GONE);
        // The script passes true to window.game.finish when the page has an element with id
        // game_list_first_view and false otherwise; it needs an object named game on the page's
        // window.
        activity.webView.loadUrl(
                "javascript:window.game.finish(document.getElementById('game_list_first_view') != null);");
        webView.clearCache(true);
    }

    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        activity.downloadButton.setFocusable(false);
        activity.loadingView.setVisibility(View.VISIBLE);
        DownLoadWebActivity.startLoadingAnimation(activity.loadingView);
        // Message 1 fires if the page has not finished loading within 10 seconds
        activity.loadingHelper.sendEmptyMessageDelayed(1, 10000L);
    }

    public final void onReceivedError(WebView webView, int errorCode, String description,
                                      String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        DownLoadWebActivity.LOGGER.e("errorCode :" + failingUrl);
        activity.downloadButton.setFocusable(false);
    }

    /**
     * Loading the URL here and returning true keeps link navigation inside this WebView instead of
     * handing it to another app.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
