/*
 * Receives resource download events in plugin mode. Progress is mapped onto the launch bar by
 * LaunchHelper.reportProgress. Readiness posts the level request with the stored hardware level,
 * defaulting to 1. Failure ends the launch with a retry tip, an error report and a reset.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.core.R;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.ResourceLoadListener;
import cn.elreza.ko.util.SharedPreferenceUtils;

final class ResourceDownloadListener implements ResourceLoadListener {

    private Context context;
    private int step;
    /**
     * Holds the last step and whole-number progress seen, used only for the failure report; e.g.
     * 37.8 is stored as 37.
     */
    private int progress;

    public ResourceDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onReady() {
        LaunchHelper.postLevelRequest(context, SharedPreferenceUtils.getInt(context, "hardware_level", 1));
    }

    @Override
    public void onProgress(final int step, final float progress) {
        this.step = step;
        this.progress = (int) progress;
        LaunchHelper.reportProgress(step, progress);
    }

    @Override
    public void onFailed(final String failedInfo) {
        if ( LaunchHelper.listener != null ) {
            LaunchHelper.listener.onUpdate(4, -1, -1.0F, context.getString(R.string.ko_loading_failed_retry_tips));
        }
        StringBuilder reportInfo = new StringBuilder();
        reportInfo.append("DownloadResourceError:");
        reportInfo.append(" step:" + step);
        reportInfo.append(" progress:" + progress);
        reportInfo.append(" message:" + failedInfo);
        StatReporter.reportError(context, reportInfo.toString());
        LaunchHelper.logger.r("LazyLoadRes Fial Message:" + reportInfo.toString());
        // Runs after the final state-4 update, so no later callback reports to this launch's
        // listener.
        LaunchHelper.reset();
    }

}
