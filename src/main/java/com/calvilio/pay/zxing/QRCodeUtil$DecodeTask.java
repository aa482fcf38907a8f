/*
 * Renders a QR code off the main thread. doInBackground passes the first string argument to
 * QRCodeUtil.createImage, and onPostExecute puts the resulting bitmap, which may be null, into the
 * ImageView given at construction.
 */
package com.calvilio.pay.zxing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class QRCodeUtil$DecodeTask extends AsyncTask<String, Void, Bitmap> {
    private ImageView mQRCodeImage;

    QRCodeUtil$DecodeTask(ImageView pQRCodeImage) {
        this.mQRCodeImage = pQRCodeImage;
    }

    @Override
    protected Bitmap doInBackground(String... pParams) {
        return QRCodeUtil.createImage(pParams[0]);
    }

    @Override
    protected void onPostExecute(Bitmap pBitmap) {
        this.mQRCodeImage.setImageBitmap(pBitmap);
    }
}
