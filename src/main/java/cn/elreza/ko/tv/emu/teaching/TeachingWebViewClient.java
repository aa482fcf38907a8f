/*
 * WebViewClient with no overridden callbacks, so default WebViewClient behavior applies.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.webkit.WebViewClient;

/**
 * 步骤图片页在教学界面的 WebView 内打开（不交给外部浏览器）
 */
final class TeachingWebViewClient extends WebViewClient {
    TeachingWebViewClient(ImageTypeTeachStepsActivity activity) {
    }
}
