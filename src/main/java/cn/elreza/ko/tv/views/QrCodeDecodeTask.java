/*
 * Builds a QR code bitmap from a string on a background thread, then puts it in an ImageView. If a
 * bitmap came back, it reports a ShowWechatQRCode event with the ChatView's gameId.
 * QrCodeResponseCallback creates and runs it with the string from the server response.
 */
package cn.elreza.ko.tv.views;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;

import com.calvilio.pay.zxing.QRCodeUtil;

@SuppressLint("NewApi")
public final class QrCodeDecodeTask extends AsyncTask<String, Object, Bitmap> {

    final ChatView chatView;

    @Override
    protected final Bitmap doInBackground(String... params) {
        // Only the first argument is used, so execute must be given at least one string.
        return QRCodeUtil.createImage(params[0], 2);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        // A null result still goes to setImageBitmap and clears the image; only the report depends
        // on success.
        imageView.setImageBitmap(bitmap);
        if (bitmap != null) {
            // 显示二维码时，上报统计，显示二维码
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId("ShowWechatQRCode");
            reportEvent.addParam("gameid", String.valueOf(chatView.gameId));
            StatReporter.report(chatView.context, reportEvent);
        }
    }

    QrCodeDecodeTask(ChatView view, ImageView imageView) {
        chatView = view;
        this.imageView = imageView;
    }

    private ImageView imageView;
}
