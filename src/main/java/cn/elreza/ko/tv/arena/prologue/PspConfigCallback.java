/*
 * Receives the HardwareInfo answer to requestHardwareInfo. Errors and failures are only logged and
 * passed to the base class. A response with data schedules PspIniWriter with its frame skip and
 * resolution values, then stores its level as an int under hardware_level.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.content.Context;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.HardwareInfo;
import cn.elreza.ko.util.SharedPreferenceUtils;

final class PspConfigCallback extends SimpleRequestCallback {

    /**
     * Application context passed in by requestHardwareInfo, used for both the ini update and the
     * preference write.
     */
    private Context context;

    public PspConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onRequestError(int pErrorCode, String pErrMsg) {
        ProloguesFragment.logger.r("requestPspConfig " + "pErrorCode:" + pErrorCode + ",pErrMsg:" + pErrMsg);
        super.onRequestError(pErrorCode, pErrMsg);
    }

    @Override
    public final void onResponseFailure(Response pResult) {
        if (pResult != null) {
            ProloguesFragment.logger.r("requestPspConfig " + "pErrorCode:" + pResult.code + ",ErrMsg:" + pResult.message);
        }
        super.onResponseFailure(pResult);
    }

    @Override
    public final void onResponseSucceed(Object t) {
        Response<HardwareInfo> result = (Response<HardwareInfo>) t;
        // A success with null data changes nothing.
        if (result.data != null) {
            HardwareInfo pspConfig = result.data;
            ProloguesFragment.logger.d("pspConfig:" + pspConfig.toString());
            ProloguesFragment.applyPspConfig(this.context, pspConfig);
            int level = pspConfig.level.getValue();
            SharedPreferenceUtils.setInt(context, "hardware_level", level);
        }
    }
}
