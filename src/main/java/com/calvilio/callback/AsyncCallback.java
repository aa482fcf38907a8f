package com.calvilio.callback;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Raw-response callback: parses the body into T (the subclass's type argument) and reports the
 * result on the main thread through onSuccess(raw, obj) or onFail(code, msg).
 */
public abstract class AsyncCallback<T> extends ProgressCallback<String> {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(String pOriginData, T responseObject);

    public abstract void onFail(int pErrorCode, String pErrorMsg);

    protected String unFormatContent(String content) throws Exception {
        return content;
    }

    void onFailureInGLThread(Exception e) {
        onFail(-1, e.getMessage());
    }

    @Override
    public void onSuccess(String responseBody) {
        Type type = getClass().getGenericSuperclass();
        type = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
        mainHandler.post(new ParseTask(this, responseBody, type));
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        mainHandler.post(new FailureTask(this, new Exception(strMsg, t)));
    }
}
