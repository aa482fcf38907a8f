/*
 * Wraps a request listener for a KOActivity. It adds the worker to the activity's tracked list
 * when the request starts and removes it when the response ends. It forwards success and failure
 * to the listener, and after any failure it also runs the shared error handling against the
 * activity.
 */
package cn.elreza.ko;

import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class ActivityRequestCallback extends SimpleRequestCallback {

	final KOActivity activity;
	final KORequestWorker worker;
	final SimpleRequestCallback callback;

	ActivityRequestCallback(KOActivity activity, SimpleRequestCallback callback, KORequestWorker worker, SimpleRequestCallback listener) {
		super(callback);
		this.activity = activity;
		this.worker = worker;
		this.callback = listener;
	}

	@Override
	public final void afterResponseEnd() {
		super.afterResponseEnd();
		// Tracking is skipped when the activity's list is null.
		if (activity.requestWorkers != null) {
			activity.requestWorkers.remove(this.worker);
		}
	}

	@Override
	public final void beforeRequestStart() {
		super.beforeRequestStart();
		if (activity.requestWorkers != null) {
			activity.requestWorkers.add(this.worker);
		}
	}

	@Override
	public final void onRequestError(int code, String message) {
		if (callback != null) {
			callback.onRequestError(code, message);
		}
		SimpleRequestCallback.handleRequestError(activity, code, message);
	}

	@Override
	public final void onResponseFailure(Response response) {
		if (callback != null) {
			callback.onResponseFailure(response);
		}
		SimpleRequestCallback.handleResponseError(activity, response);
	}

	@Override
	public final void onResponseFailure(Object o) {
		// The object is cast to Response; any other type throws ClassCastException.
		onResponseFailure((Response) o);
	}

	@Override
	public final void onResponseSucceed(Object o) {
		Response response = (Response) o;
		if (callback != null) {
			callback.onResponseSucceed(response);
		}
	}
}
