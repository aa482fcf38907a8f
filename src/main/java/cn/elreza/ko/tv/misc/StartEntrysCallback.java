/*
 * Handles the background-entry reply from LaunchHelper.requestBackground. It saves the
 * ActivityBanner array to preferences under start_entrys and starts ImageDownloadTask to fetch the
 * banner images into a startImage folder in the image loader's cache directory. The error and
 * failure handlers only defer to the base class and never touch launch progress.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.ActivityBanner;
import cn.elreza.ko.util.SharedPreferenceUtils;

final class StartEntrysCallback extends SimpleRequestCallback {

    private Context context;

    public StartEntrysCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onRequestError(int pErrorCode, String pErrMsg) {
        super.onRequestError(pErrorCode, pErrMsg);
    }

    @Override
    public final void onResponseFailure(Response pErrorResponse) {
        super.onResponseFailure(pErrorResponse);
    }

    @Override
    public final void onResponseFailure(Object responseObj) {
        onResponseFailure((Response) responseObj);
    }

    @Override
    public final void onResponseSucceed(Object responseObj) {
        Response response = (Response) responseObj;
        if (response != null) {
            ActivityBanner[] banners = (ActivityBanner[]) response.data;
            SharedPreferenceUtils.setObject(context, "start_entrys", banners);
            // The true argument asks the image loader's StorageUtils to prefer the external cache
            // directory.
            final String storePath = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context, true).getAbsolutePath() + "/startImage/";
            new ImageDownloadTask(this, storePath).execute(banners);
        }
    }

}
