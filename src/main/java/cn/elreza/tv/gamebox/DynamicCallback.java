/*
 * Handles the reply to a request for dynamic-log entries. Errors and failures are logged and
 * passed on to the base class. On success, the items held in one activity's list are removed from
 * the other's list, any returned entries are added, and the adapter is refreshed. Two activity
 * references are kept: a strong one, which supplies the items to remove and serves as the toast
 * context, and a weak one, whose list and adapter are updated.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.LogEvent;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DynamicCallback extends SimpleRequestCallback {
	final IndividualCenterActivity activity;
	WeakReference<IndividualCenterActivity> activityRef;
	
	public DynamicCallback(IndividualCenterActivity activity, IndividualCenterActivity activity2) {
		super();
		this.activity = activity;
		this.activityRef = new WeakReference<IndividualCenterActivity>(activity2);
	}

    @Override
	public void onRequestError(int pErrorCode, String pErrMsg) {
		IndividualCenterActivity.logger.dd("DynamicCallback onRequestError pErrorCode:%s pErrMsg:%s", pErrorCode, pErrMsg);
    	super.onRequestError(pErrorCode, pErrMsg);
    }
    
    @Override
	public void onResponseFailure(Response pResult) {
		IndividualCenterActivity.logger.dd("DynamicCallback onResponseFailure pResult:%s", pResult.rawJson);
    	super.onResponseFailure(pResult);
    }

    @Override
	public final void onResponseFailure(Object pResult) {
		// The untyped overload casts and forwards, so a result that is not a Response throws
		// ClassCastException.
		onResponseFailure((Response) pResult);
	}
    
	@Override
	public final void onResponseSucceed(Object pResult) {
		Response result = (Response) pResult;
		IndividualCenterActivity.logger.dd("DynamicCallback onResponseSucceed result.rawJson:%s", result.rawJson);
		// data must hold a LogEvent array or null; any other type fails this cast.
		LogEvent[] entrys = (LogEvent[]) result.data;
		IndividualCenterActivity activity2 = activityRef.get();
		// A null array and an empty array are handled alike by the else branch.
		if(entrys != null && entrys.length > 0) {
			IndividualCenterActivity.logger.dd("DynamicCallback onResponseSucceed entrys != null");
			// Every item the strong activity's list holds is removed from the weakly held
			// activity's list before the new entries are appended.
			activity2.dynamicList.removeAll(activity.dynamicList);
			List<LogEvent> list = new ArrayList<>();
			for(int i = 0; i < entrys.length; i ++) {
				list.add(entrys[i]);
			}
            if (activity2!=null) {
            	activity2.dynamicList.addAll(list);
                activity2.dynamicAdapter.notifyDataSetChanged();
            }
		} else {
			IndividualCenterActivity.logger.dd("DynamicCallback onResponseSucceed entrys == null");
            if (activity2!=null) {
            	activity2.dynamicList.removeAll(activity.dynamicList);
                activity2.dynamicAdapter.notifyDataSetChanged();
            }
			// The hint toast uses the strong reference as its context, so it still shows after the
			// weak one has been cleared.
			ToastUtils.showToast(activity, R.string.ko_no_dynamic_data_hint);
		}
	}
}
