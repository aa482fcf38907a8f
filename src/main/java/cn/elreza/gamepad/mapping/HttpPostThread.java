/*
 * Performs one HTTP POST on its own thread and reports the result through a Handler. Message what
 * 0 carries the response body as a String. Message what 1 carries either the non-200 status code
 * or an exception message. The caller builds it with the URL, the body fragments and the handler,
 * then calls start().
 */
package cn.elreza.gamepad.mapping;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpPostThread extends Thread {
    private final Handler handler;
    private final String[] params;
    private final String url;

    HttpPostThread(String url, String[] params, Handler handler) {
        this.url = url;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BufferedReader in = null;
        HttpURLConnection connection = null;
        try {
            // 设置路径
            URL url = new URL(this.url);
            // 设置为post形式请求
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            // Fragments are written back to back with no separator, in the platform default
            // charset, so callers must include any '&' themselves.
            for (int i = 0; i < this.params.length; i++) {
                outputStream.write(this.params[i].getBytes());
            }
            outputStream.close();
            // 判断链接的状态
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {// 返回码为200,正常
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                String data = "";
                // readLine strips line breaks, so a multi-line body arrives joined into one line.
                while ((line = in.readLine()) != null) {
                    // 得到返回数据
                    data += line;
                }
                this.handler.sendMessage(Message.obtain(this.handler, 0, data));
                in.close();
            } else {
                // The status code is sent boxed as an Integer; ResultHandler turns it into text
                // with toString.
                this.handler.sendMessage(Message.obtain(this.handler, 1, connection.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage may return null; ResultHandler then passes an empty string to onError.
            this.handler.sendMessage(Message.obtain(this.handler, 1, e.getMessage()));
        }finally {
            if (in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
