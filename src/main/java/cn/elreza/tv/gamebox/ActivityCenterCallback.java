/*
 * Handles the result of a request for an EventConfig on behalf of ActivityCenterActivity. Each
 * failure path (cancellation, transport error, failed response) first lets the base callback run
 * and then shows the network-failure toast, with the error or response code as a format argument
 * where there is one. On success it builds an ActivityCenterAdapter over the config's events,
 * stores it in the activity's contentAdapter field, installs it on the activity's gridView and
 * slides the grid in.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.EventConfig;
import cn.elreza.ko.util.ToastUtils;

final class ActivityCenterCallback extends SimpleRequestCallback<EventConfig> {

    /**
     * The activity whose toasts, adapter field and grid view this callback updates; set once by
     * the constructor.
     */
    final ActivityCenterActivity activity;

    private ActivityCenterCallback(ActivityCenterActivity centerActivity) {
        activity = centerActivity;
    }

    /**
     * The byte argument is never read; it only gives a package-visible constructor that delegates
     * to the private one.
     */
    ActivityCenterCallback(ActivityCenterActivity centerActivity, byte ignored) {
        this(centerActivity);
    }

    public final void onRequestCancelled() {
        super.onRequestCancelled();
        ToastUtils.showToast(activity, R.string.ko_network_req_failed);
    }

    public final void onRequestError(int errorCode, String message) {
        super.onRequestError(errorCode, message);
        // The numeric code is turned into a String before it becomes the toast's format argument,
        // so 404 is passed as "404".
        ToastUtils.showToast(activity, R.string.ko_network_req_failed, new Object[]{String.valueOf(errorCode)});
    }

    public final void onResponseFailure(Response<EventConfig> response) {
        super.onResponseFailure(response);
        ToastUtils.showToast(activity, R.string.ko_network_req_failed, new Object[]{String.valueOf(response.code)});
    }

    public final void onResponseSucceed(Response<EventConfig> response) {
        new StringBuilder("onResponseSucceed() json = ").append(response.dataJson);
        EventConfig eventConfig = response.data;
        // The adapter is stored on the activity before setAdapter, so the activity and the grid
        // share the same instance.
        activity.contentAdapter = new ActivityCenterAdapter(activity, activity,
                eventConfig.events);
        activity.gridView.setAdapter(activity.contentAdapter);
        // Slide the grid in from the right
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        // The grid starts one full width of itself to the
        // right and ends at its laid-out position.
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // With a 350 ms start offset and a 400 ms duration, the grid begins moving 350 ms after
        // startAnimation and settles about 750 ms after it.
        translateAnimation.setStartOffset(350L);
        translateAnimation.setDuration(400L);
        activity.gridView.startAnimation(translateAnimation);
    }
}
