/*
 * Handles the online-time reply. It passes the data to the owning TaskManager as an OnlineInfo
 * only when the response is non-null, has status 0 and has data.
 */
package cn.elreza.ko.task;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.task.model.OnlineInfo;

public final class OnlineTimeCallback extends SimpleRequestCallback {
	final TaskManager owner;

	/**
	 * The byte argument is never read; it only gives callers a public constructor.
	 */
	public OnlineTimeCallback(TaskManager owner, byte unused) {
		this(owner);
	}
	
	private OnlineTimeCallback(TaskManager owner) {
		this.owner = owner;
	}

	@Override
    public final void onResponseSucceed(Object responseObj) {
		Response response = (Response) responseObj;
		if(response != null && response.status == 0 && response.data != null) {
			this.owner.notifyTaskInfo((OnlineInfo) response.data);
		}
	}
}
