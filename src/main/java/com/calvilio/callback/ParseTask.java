/*
 * Runnable that turns a raw response body into a callback result. The body always passes through
 * the callback's unFormatContent first; unless the body is null or the target type is String, Gson
 * then converts the unwrapped text to that type. Any exception from either step is passed to
 * onFailureInGLThread.
 */
package com.calvilio.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

final class ParseTask implements Runnable {

    final AsyncCallback callback;
    private final Type type;
    private final String responseBody;

    ParseTask(AsyncCallback callback, String responseBody, Type type) {
        this.callback = callback;
        this.responseBody = responseBody;
        this.type = type;
    }


    @Override
    public final void run() {
        try {
            if (responseBody == null || type == String.class) {
                callback.onSuccess(callback.unFormatContent(responseBody), null);
            } else {
                callback.onSuccess(responseBody,
                        new Gson().fromJson(callback.unFormatContent(responseBody),
                                type));
            }
        } catch (Exception e) {
            callback.onFailureInGLThread(e);
            e.printStackTrace();
        }
    }
}
