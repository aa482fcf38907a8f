package cn.elreza.ko.drawable;

import android.content.Context;

import cn.elreza.ko.log.Logger;

import com.b.a.b.a.a_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpImageDownloader extends com.b.a.b.d.a {

    public HttpImageDownloader(Context context) {
        super(context, (byte) 0);
    }

    private static final Logger logger = Logger.getLogger(HttpImageDownloader.class);

    @Override
    protected final InputStream a(String imageUri) throws IOException {
        HttpURLConnection conn = b(imageUri);

        // follow the redirects manually
        int redirectCount = 0;
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 2) {
            conn = b(conn.getHeaderField("Location"));
            redirectCount++;
        }

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (IOException e) {
            com.b.a.c.c.a(conn.getErrorStream());
            throw e;
        }
        return new a_2(new BufferedInputStream(imageStream, 32 * 1024), conn.getContentLength());
    }
}
