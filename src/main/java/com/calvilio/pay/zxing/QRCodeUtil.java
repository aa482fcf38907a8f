/*
 * Encodes a text string as a 512x512 QR code bitmap with ZXing, using UTF-8 and error-correction
 * level H. Both createImage variants build a hint table, ask QRCodeWriter for a BitMatrix, then
 * copy it pixel by pixel into an ARGB bitmap, with set modules opaque black and the rest opaque
 * white. The second variant also passes a quiet-zone margin hint. Null or empty text returns null,
 * and a WriterException is printed and also yields null.
 */
package com.calvilio.pay.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class QRCodeUtil {

    /**
     * Output size in pixels; the writer is asked for a matrix of this size, and the pixel array
     * and the bitmap both use it.
     */
    private static final int QR_WIDTH = 512;
    private static final int QR_HEIGHT = 512;


    public static Bitmap createImage(String text) {
        Bitmap bitmap = null;
        try {
            // Null or empty text returns null without encoding.
            if (text == null || "".equals(text) || text.length() <= 0) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BarcodeFormat format = (BarcodeFormat) BarcodeFormat.QR_CODE;

            if (text.length() == 0) {
                throw new IllegalArgumentException("Found empty contents");
            } else if (format != BarcodeFormat.QR_CODE) {
                throw new IllegalArgumentException((new StringBuilder()).append("Can only encode QR_CODE, but got ").append(format).toString());
            }
            ErrorCorrectionLevel errorCorrectionLevel1 = (ErrorCorrectionLevel) null;
            // Reads back the level put into the table above, so H is used; L would apply only if
            // the hint were absent.
            Object errorCorrectionLevel = hints.get(EncodeHintType.ERROR_CORRECTION);
            if (errorCorrectionLevel != null) {
                errorCorrectionLevel1 = (ErrorCorrectionLevel) errorCorrectionLevel;
            } else {
                errorCorrectionLevel1 = ((ErrorCorrectionLevel) (ErrorCorrectionLevel.L));
            }
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel1);
            // 将编码结果渲染为点阵
            BitMatrix matrix = new QRCodeWriter().encode(text, format, QR_WIDTH, QR_HEIGHT, hints);
            // Row-major buffer: pixel (x, y) is stored at index y * QR_WIDTH + x, e.g. (3, 2) is
            // at 2 * 512 + 3 = 1027.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            // A stride of QR_WIDTH matches the row-major layout of pixels, so each row lands at
            // its own y.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成带 margin的二维码
     */
    public static Bitmap createImage(String text, int margin) {
        Bitmap bitmap = null;
        try {
            if (text == null || "".equals(text) || text.length() <= 0) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter qrCodeRenderer = new QRCodeWriter();
            // Quiet-zone width handed to ZXing in QR modules; the matrix is still scaled to fill
            // 512x512.
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = qrCodeRenderer.encode(text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
