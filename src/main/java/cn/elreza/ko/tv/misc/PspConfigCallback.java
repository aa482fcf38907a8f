/*
 * Handles the hardware-info reply requested by LaunchHelper.reportHardwareInfo. A reply with data
 * starts the ini update, stores hardware_level and continues through handleLaunchIntent.
 * afterResponseEnd then reports the outcome to the listener, and in plugin mode goes on to the
 * storage check and resource download.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.HardwareInfo;
import cn.elreza.ko.util.SharedPreferenceUtils;

final class PspConfigCallback extends SimpleRequestCallback {

    private Context context;
    /**
     * Stays -1 unless onResponseSucceed receives data, so afterResponseEnd reports 0 only after a
     * usable reply.
     */
    private int resultCode;

    public PspConfigCallback(Context context) {
        this.context = context;
        this.resultCode = -1;
    }

    @Override
    public final void afterResponseEnd() {
        super.afterResponseEnd();
        if ( LaunchHelper.listener != null ) {
            // The network error text is attached only while resultCode is -1. The update is state
            // 2 during a launch and state 4 otherwise, with resultCode as errno.
            String errorMessage = resultCode == -1 ? context.getString(R.string.ko_net_not_good_data_load_fail) : "";
            if ( LaunchHelper.launched ) {
                LaunchHelper.listener.onUpdate(2, resultCode, 0, errorMessage);
            } else {
                LaunchHelper.listener.onUpdate(4, resultCode, 0, errorMessage);
            }
            // This sits inside the listener check, so with no listener the plugin-mode download is
            // not started.
            if ( LaunchHelper.isPluginMode ) {
                LaunchHelper.checkStorageAndDownload(context);
            }
        }

    }

    @Override
    public final void onRequestError(int pErrorCode, String pErrMsg) {
        LaunchHelper.logger.r("requestPspConfig pErrorCode:" + pErrorCode + ",pErrMsg:" + pErrMsg);
        super.onRequestError(pErrorCode, pErrMsg);
    }

    @Override
    public final void onResponseFailure(Response pErrorResponse) {
        if (pErrorResponse != null) {
            LaunchHelper.logger.r("requestPspConfig pErrorCode:" + pErrorResponse.code + ",ErrMsg:" + pErrorResponse.message);
        }
        super.onResponseFailure(pErrorResponse);
    }

    @Override
    public final void onResponseFailure(Object responseObj) {
        onResponseFailure((Response) responseObj);
    }

    @Override
    public final void onResponseSucceed(Object responseObj) {
        Response response = (Response) responseObj;
        if (response.data != null) {
            HardwareInfo config = (HardwareInfo) response.data;
            LaunchHelper.applyPspConfig(context, config);
            // Stored so ResourceDownloadListener.onReady can read it later; that read falls back
            // to 1 when the value is absent.
            SharedPreferenceUtils.setInt(context, "hardware_level", config.level.getValue());
            LaunchHelper.handleLaunchIntent(context, config.level.getValue());
            resultCode = 0;
        }
    }

}
