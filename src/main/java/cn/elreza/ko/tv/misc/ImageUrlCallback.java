/*
 * Receives the reply to the level request posted by LaunchHelper.postLevelRequest and turns it
 * into a list of image URLs for preloading. Each handler ends in one call to
 * LaunchHelper.onUrlsCollected, which decrements the pending-request count. Failures pass null, so
 * image loading proceeds with whatever URLs were already gathered.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameSkinConfig;

import java.util.ArrayList;
import java.util.List;

final class ImageUrlCallback extends SimpleRequestCallback {

    final Context appContext;

    ImageUrlCallback(Context context) {
        appContext = context;
    }

    @Override
    public final void onRequestError(int errCode, String errMsg) {
        super.onRequestError(errCode, errMsg);
        LaunchHelper.logger.r("errorCode:" + errCode + ";ErrMsg:" + errMsg);
        LaunchHelper.onUrlsCollected(null);
    }

    @Override
    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        if ( response != null ) {
            LaunchHelper.logger.r("errorCode:" + response.code + ";ErrMsg:" + response.message);
        }
        LaunchHelper.onUrlsCollected(null);
    }

    @Override
    public final void onResponseFailure(Object responseObj) {
        // The untyped failure delegates to the Response overload, so logging and the null hand-off
        // live in one place.
        onResponseFailure((Response) responseObj);
    }

    @Override
    public final void onResponseSucceed(Object responseObj) {
        List<String> allImgUrls = null;
        Response response = (Response) responseObj;
        if ( response != null ) {
            // data is read as the GameSkinConfig array the worker was asked to parse; a missing or
            // empty array leaves the list null.
            GameSkinConfig[] gameSkinConfigs = (GameSkinConfig[]) response.data;
            if ( gameSkinConfigs != null && gameSkinConfigs.length > 0 ) {
                allImgUrls = new ArrayList<String>();
                for (GameSkinConfig viewItem : gameSkinConfigs) {
                    if ( viewItem == null ) {
                        continue;
                    }
                    // Each config adds its top image when set, and adds its background image only
                    // when position is 1. So a config at position 1 with both images adds two
                    // URLs, and one elsewhere adds at most one.
                    String picUrl = viewItem.topImg;
                    if (!TextUtils.isEmpty(picUrl)) {
                        allImgUrls.add(picUrl);
                    }
                    if( viewItem.position.getValue() == 1 ) {
                        picUrl = viewItem.bgImg;
                        if ( !TextUtils.isEmpty(picUrl) ) {
                            allImgUrls.add(picUrl);
                        }
                    }
                }
            }
        }
        LaunchHelper.onUrlsCollected(allImgUrls);
    }

}
