/*
 * Handles the reply to a subsidy request for one subsidyId. A failure with code 7000 removes the
 * matching product type from the owner's downloadTasks and reports the task as done. A success
 * whose AchieveInfo has achieveFlag other than -1 refreshes the player stats for that subsidy.
 */
package cn.elreza.ko.task;


import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.task.model.AchieveInfo;

final class SubsidyCallback extends SimpleRequestCallback {
	private int flag = 0;
	private int subsidyId = 0;

	final TaskManager owner;

	/**
	 * subsidyId is later mapped to a product type and passed to notifyTaskDone and
	 * refreshPlayerStats.
	 */
	public SubsidyCallback(TaskManager owner, int subsidyId, int flag) {
		this.owner = owner;
		this.subsidyId = subsidyId;
		this.flag = flag;
	}

	@Override
    public final void onRequestError(int errorCode, String errorDescription) {
		super.onRequestError(errorCode, errorDescription);
	}

	@Override
    public final void onResponseFailure(Response response) {
		super.onResponseFailure(response);

		new StringBuilder("OnSubsidyCallback:").append(response.rawJson);
		if(response.code == 7000) {
			// downloadTasks.remove gets the product type derived from the subsidy id, not the id
			// itself.
			int productType = ProductUsage.toProductType(subsidyId);
			this.owner.downloadTasks.remove(productType);
			// Reports code 7000 with no data, together with the subsidy this callback was created
			// for.
			this.owner.notifyTaskDone(response.code, null, this.subsidyId);
		}
	}

	@Override
    public final void onResponseFailure(Object response) {
		// Casts and forwards to the Response overload.
		onResponseFailure((Response)response);
	}

	@Override
    public final void onResponseSucceed(Object responseObj) {
		Response response = (Response) responseObj;
		new StringBuilder("OnSubsidyCallback onResponseSucceed").append(response.rawJson);
		if(response.data != null) {
			AchieveInfo data = (AchieveInfo) response.data;
			// An achieveFlag of -1 skips the refresh. Any other value, 0 included, passes the data
			// on.
			if(data.achieveFlag != -1) {
				owner.refreshPlayerStats(data, this.subsidyId);
			}
		}
	}
}
