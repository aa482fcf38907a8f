/*
 * Keeps the refresh loop going by posting message 1001 again to the owner's handler after each
 * reply. Request errors and replies without data retry after 10 seconds, and failures pick a delay
 * from their code. A successful reply reschedules using the server's interval and then passes the
 * ArenaStatus to the owner.
 */
package cn.elreza.ko.task;

import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class RefreshCallback extends SimpleRequestCallback {
	final TaskManager owner;

	RefreshCallback(TaskManager owner, byte unused) {
		this(owner);
	}

	private RefreshCallback(TaskManager owner) {
		this.owner = owner;
	}

	@Override
    public final void onRequestError(int errorCode, String errorDescription) {
		super.onRequestError(errorCode, errorDescription);
		// 10000 ms is the same 10-second retry used for a reply that has no data.
		this.owner.handler.sendEmptyMessageDelayed(1001, 10000);
	}

	@Override
    public final void onResponseFailure(Response response) {
		super.onResponseFailure(response);

		if(response != null) {
			 // retry later depending on the failure code; 8003 stops refreshing
			 switch (response.code) {
	         case 8001:
	        	 // 60000 / 2 gives 30000 ms, a 30-second retry.
	        	 this.owner.handler.sendEmptyMessageDelayed(1001, 60000 / 2);
	             break;
	         case 8002:
	        	 // 60000 * 5 gives 300000 ms, a five-minute retry.
	        	 this.owner.handler.sendEmptyMessageDelayed(1001, 60000 * 5);
	             break;
	         case 8003:
	             // Drops any queued 1001, so no further refresh runs from this callback. Any other
	             // code, or a null response, schedules nothing here.
	             this.owner.handler.removeMessages(1001);
	             break;
			 }
		}
	}

	@Override
    public final void onResponseFailure(Object response) {
		// Casts and forwards, so both failure entry points share one retry policy.
		onResponseFailure((Response)response);
	}

	@Override
    public final void onResponseSucceed(Object responseObj) {
		Response response = (Response) responseObj;
		if (response != null) {
			ArenaStatus arenaStatus = (ArenaStatus) response.data;
			if (arenaStatus == null) {
				// Absent data retries the refresh (message 1001) after 10 seconds.
				this.owner.handler.sendEmptyMessageDelayed(1001, 10000);
				return;
			}
			// The interval is in minutes, so 2 gives 120000 ms.
			this.owner.handler.sendEmptyMessageDelayed(1001, arenaStatus.nextRefreshInterval.getValue() * 1000 * 60);
			// The owner is notified only after the next refresh is already queued.
			owner.notifyPendingTaskResult(arenaStatus);
		}
	}
}
