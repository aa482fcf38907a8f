/*
 * Turns the video list request's outcome into a VideosShowActivity.updateVideoList call.
 * Cancellation, request errors and failed responses each pass null after the base handling. A
 * successful response's content array is copied in order into a new list.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoPageResult;

import java.util.ArrayList;

/**
 * 视频列表接口请求回调
 */
final class VideosRequestCallback extends SimpleRequestCallback {
    /** Field Declaration */
    final VideosShowActivity activity;

    /**
     * {@link VideosRequestCallback} constructor
     */
    private VideosRequestCallback(VideosShowActivity activity) {
        this.activity = activity;
    }

    VideosRequestCallback(VideosShowActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onRequestCancelled() {
        super.onRequestCancelled();
        //加载完成
        VideosShowActivity.updateVideoList(activity, null);
    }

    @Override
    public final void onRequestError(int requestCode, String msg) {
        super.onRequestError(requestCode, msg);
        //加载完成
        VideosShowActivity.updateVideoList(activity, null);
    }

    @Override
    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        //加载完成
        VideosShowActivity.updateVideoList(activity, null);
    }

    @Override
    public final void onResponseSucceed(Object resultList) {
        // The argument is cast to Response and its data to VideoPageResult, so a response of any
        // other shape fails with ClassCastException.
        Response response = (Response) resultList;
        // 赋值
        final ArrayList<VideoInfo> all = new ArrayList<VideoInfo>();
        VideoInfo[] entries = null;
        // Only non-null data with a non-null content array leads to updateVideoList. An empty
        // array still passes an empty list, unlike the null sent on failure, while missing data or
        // content makes no call at all.
        if (response.data != null) {
            entries = ((VideoPageResult) response.data).content;
            if (entries != null) {
                final int size = entries.length;
                for (int i = 0; i < size; i++) {
                    new StringBuilder("onResponseSucceed:entrie").append(entries[i]);

                    all.add(entries[i]);
                }
                //加载完成
                VideosShowActivity.updateVideoList(activity, all);
            }
        }
    }
}
