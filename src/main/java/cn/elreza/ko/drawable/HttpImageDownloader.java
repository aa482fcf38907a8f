/*
 * Opens image streams over HTTP for the image loader. Redirects are followed by hand, and the
 * caller gets back a buffered stream that carries the response's content length.
 */
package cn.elreza.ko.drawable;

import android.content.Context;

import cn.elreza.ko.log.Logger;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpImageDownloader extends BaseImageDownloader {

    public HttpImageDownloader(Context context) {
        super(context);
    }

    private static final Logger logger = Logger.getLogger(HttpImageDownloader.class);

    @Override
    protected final InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri, extra);

        // follow the redirects manually
        int redirectCount = 0;
        // Any 3xx status reconnects to the Location header, at most twice; on a third redirect the
        // loop stops and that 3xx response goes on to getInputStream below.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 2) {
            conn = createConnection(conn.getHeaderField("Location"), extra);
            redirectCount++;
        }

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (IOException e) {
            // The error body is read and closed before the original exception is rethrown to the
            // loader.
            IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }
        return new ContentLengthInputStream(new BufferedInputStream(imageStream, 32 * 1024), conn.getContentLength());
    }
}
