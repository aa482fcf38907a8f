/*
 * Keeps one static Volley RequestQueue bound to an application context. It is created on first use
 * and replaced, after stopping the old one, when a different application context arrives. add and
 * cancelAll both go through get, so they always use the current queue.
 */
package cn.elreza.ko.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the application. Adding a request first tells its
 * {@link VolleyCallback} that it starts.
 */
public final class VolleyQueue {

    private static RequestQueue queue;
    private static Context queueContext;

    /**
     * Synchronized, so concurrent first calls create only one queue.
     */
    public static synchronized RequestQueue get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return queue;
    }

    public static void add(Context context, Request<?> request) {
        // onStart runs on the caller's thread before the request is queued, and only when the
        // error listener is a VolleyCallback.
        if (request.getErrorListener() instanceof VolleyCallback) {
            ((VolleyCallback) request.getErrorListener()).onStart();
        }
        get(context).add(request);
    }

    public static void cancelAll(Context context, Object tag) {
        get(context).cancelAll(tag);
    }
}
