/*
 * Receives the QR code request started by ChatView.requestQrCode. On success it reads the "data"
 * string from the response JSON and starts a new QrCodeDecodeTask into the ChatView's qrCodeView,
 * keeping the task in qrCodeTask.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.net.KOResponseCallback;
import cn.elreza.ko.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class QrCodeResponseCallback implements KOResponseCallback {

    final ChatView chatView;

    QrCodeResponseCallback(ChatView view) {
        chatView = view;
    }

    @Override
    public final void beforeRequestStart() {
    }

    @Override
    public final void onLoading(long total, long current) {
    }

    @Override
    public final void onRequestCancelled() {
    }

    @Override
    public final void onRequestError(int statusCode, String msg) {
    }

    @Override
    public final void onResponseFailure(Object o) {
        Response response = (Response) o;
    }

    @Override
    public final void onResponseSucceed(Object o) {
        Response response = (Response) o;
        String str;
        try {
            // A missing "data" key or text that is not JSON throws JSONException, which is
            // printed, and the QR view is left unchanged.
            str = new JSONObject(response.dataJson).getString("data");
            // An AsyncTask can run only once, so each success builds a new task and replaces the
            // field with it.
            chatView.qrCodeTask = new QrCodeDecodeTask(chatView, chatView.qrCodeView);
            chatView.qrCodeTask.execute(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void afterResponseEnd() {
    }
}
