/*
 * Sends one statistics event as an HTTP GET. run joins the params into a key=value query string
 * with URI-encoded values and appends it to the base URL after "?". It then opens the connection
 * and reads the response to end of stream before closing. Network failures are printed and
 * swallowed, so callers get no result.
 */
package cn.elreza.ko.plugin.stat;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Task to send an event report as a GET request
 */
final class EventPostTask implements Runnable {
    private final String url;
    /**
     * A raw map whose keys and values are cast to String while the query is built; that loop is
     * outside the try, so a non-String entry throws out of run.
     */
    private final HashMap params;

    EventPostTask(String url, HashMap params) {
        this.url = url;
        this.params = params;
    }

    @Override
    public final void run() {
        StringBuilder param = new StringBuilder();
        params.keySet().iterator();
        //组装参数
        for (Object entryObj : params.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            // Only values are encoded, so a value "a b" becomes "a%20b". A map {os=android,
            // eventID=host_launch} gives "os=android&eventID=host_launch" in HashMap iteration
            // order.
            param.append((String) entry.getKey()).append("=").append(Uri.encode((String) entry.getValue())).append("&");
        }
        if (param.length() > 0) {
            // Drops the trailing "&"; an empty map leaves the URL ending in "?".
            param.deleteCharAt(param.lastIndexOf("&"));
        }
        StringBuilder urlBuilder = new StringBuilder(url)
                .append("?").append(param.toString());
        try {
            // Open Connection.
            URL url = new URL(urlBuilder.toString());
            URLConnection urlConn = url.openConnection();
            BufferedInputStream inputStream = new BufferedInputStream(urlConn.getInputStream());
            try {
                byte[] buffer = new byte[1024];
                // The response is read in 1024-byte chunks until read returns -1; its content is
                // not kept.
                while (inputStream.read(buffer) != -1) {
                    new String(buffer);
                }
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
