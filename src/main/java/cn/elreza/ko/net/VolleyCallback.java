package cn.elreza.ko.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.net.SocketTimeoutException;

/**
 * One object as both Volley listeners, handing results on as onStart / onSuccess(body) /
 * onFailure(cause, http status, message). A timeout comes as SocketTimeoutException; other
 * network failures come as their cause (e.g. UnknownHostException); HTTP error statuses as the
 * VolleyError itself (ServerError) with its status.
 */
public abstract class VolleyCallback implements Response.Listener<String>, Response.ErrorListener {

    public abstract void onStart();

    public abstract void onSuccess(String response);

    public abstract void onFailure(Throwable throwable, int statusCode, String msg);

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse resp = error.networkResponse;
        int statusCode = resp != null ? resp.statusCode : 0;
        Throwable cause = error;
        if (error instanceof TimeoutError) {
            cause = new SocketTimeoutException(String.valueOf(error.getMessage()));
        } else if (error.getCause() != null) {
            cause = error.getCause();
        }
        onFailure(cause, statusCode, cause.getMessage() != null ? cause.getMessage() : cause.toString());
    }
}
