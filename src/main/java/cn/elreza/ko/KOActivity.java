/*
 * Activity base that tracks the request workers it starts and cancels all of them in onDestroy.
 * sendRequest and the deprecated sendRequestDefault both go through sendRequestWithWorker, which
 * refuses new requests once five workers are tracked. Otherwise it wraps the listener in an
 * ActivityRequestCallback, which adds the worker when the request starts and removes it when the
 * response ends. The watch-list methods let a worker register or unregister itself directly.
 */
package cn.elreza.ko;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.KORequestWorkerAttachable;
import cn.elreza.ko.net.SimpleRequestCallback;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for KO.
 */
public class KOActivity extends FragmentActivity implements KORequestWorkerAttachable {

    private final static Logger logger = Logger.getLogger(KOActivity.class);
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;
    /**
     * Package-private so that ActivityRequestCallback can add and remove workers; a worker is
     * listed from request start until response end.
     */
    List<KORequestWorker<?>> requestWorkers = new ArrayList<KORequestWorker<?>>();

    /**
     * 发送一个数据请求。</br>
     * <b>请使用{@link #sendRequest(KORequest, Class, SimpleRequestCallback)}</b>
     *
     * @param request         请求
     * @param responseType    回应类型
     * @param requestListener
     * @param <T>
     */
    @Deprecated
    public final <T> void sendRequestDefault(KORequest request, Class<T> responseType, SimpleRequestCallback<T> requestListener) {
        sendRequestWithWorker(request, responseType, requestListener, 0, 0);
    }

    /**
     * 发送一个数据请求。
     *
     * @param request         请求
     * @param responseType    回应类型
     * @param requestListener
     * @param <T>
     */
    public final <T> void sendRequestWithWorker(KORequest request, Class<T> responseType, SimpleRequestCallback<T> requestListener, int requestWorkerName, int requestWorkerTag) {
        // The list is recreated if it is null. With five or more tracked workers the request is
        // dropped without calling the listener, so a sixth request made while five are in flight
        // is never started.
        if (requestWorkers == null) {
            requestWorkers = new ArrayList<KORequestWorker<?>>();
        } else if (requestWorkers.size() >= 5) { // 同时只允许有5个请求存在
            return;
        }
        KORequestWorker<T> requestWorker = new KORequestWorker<T>(requestWorkerTag);
        // The same listener is passed both to the SimpleRequestCallback parent and as the target
        // that failures and successes are forwarded to.
        requestWorker.doRequest(this, request, responseType, requestWorkerName, new ActivityRequestCallback(this, requestListener, requestWorker, requestListener));
    }

    @Override
    public void addRequestWorker2WatchList(KORequestWorker<?> requestWorker) {
        // contains uses equals, so a worker already in the list is not added twice; from five
        // entries upward, the addition is logged as a warning.
        if (!requestWorkers.contains(requestWorker)) {
            requestWorkers.add(requestWorker);
            if (requestWorkers.size() >= 5) {
                logger.ww("ReqWatchList(size=%d): %s is added.", requestWorkers.size(), requestWorker.toString());
            } else {
                logger.dd("ReqWatchList(size=%d): %s is added.", requestWorkers.size(), requestWorker.toString());
            }
        }
    }

    /**
     * 发送一个数据请求
     *
     * @param request         请求
     * @param responseType    回应类型
     * @param requestListener
     * @param <T>
     */
    public final <T> void sendRequest(KORequest request, Class<T> responseType, SimpleRequestCallback<T> requestListener) {
        sendRequestWithWorker(request, responseType, requestListener, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消所有请求
        if (requestWorkers != null) {
            for (KORequestWorker<?> requestWorker : requestWorkers) {
                // Each tracked worker is cancelled with this activity as its argument before the
                // list is cleared.
                requestWorker.cancelRequest(this);
                logger.dd("Request '%s' is cancelled because Activity is destroy.", requestWorker.toString());
            }
            requestWorkers.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        new StringBuilder("onPause").append(toString()).append(resumed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        new StringBuilder("onResume").append(toString()).append(resumed);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void removeRequestWorkerFromWatchList(KORequestWorker<?> requestWorker) {
        // A worker that is not in the list is ignored; when five or more entries remain after a
        // removal, it is logged as a warning.
        if (requestWorkers.contains(requestWorker)) {
            requestWorkers.remove(requestWorker);
            if (requestWorkers.size() >= 5) {
                logger.ww("ReqWatchList(size=%d): %s is removed.", requestWorkers.size(), requestWorker.toString());
            } else {
                logger.dd("ReqWatchList(size=%d): %s is removed.", requestWorkers.size(), requestWorker.toString());
            }
        }
    }
}
