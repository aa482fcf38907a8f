package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoPageResult;

import java.util.ArrayList;

/**
 * Collects the popular VideoInfo page into an ArrayList for onPopVideosLoaded. Cancel, error and failure
 * all pass null instead.
 */
final class PopVideoCallback extends SimpleRequestCallback<VideoPageResult> {
    final LobbySNSFragment fragment;

    /**
     * Instantiates a new pop video callback.
     *
     * @param fragment the fragment
     */
    private PopVideoCallback(LobbySNSFragment fragment) {
        super();
        this.fragment = fragment;
    }

    PopVideoCallback(LobbySNSFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    final public void onRequestCancelled() {
        super.onRequestCancelled();
        this.fragment.onPopVideosLoaded(null);
    }

    @Override
    final public void onRequestError(int errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
        this.fragment.onPopVideosLoaded(null);
    }

    @Override
    final public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        this.fragment.onPopVideosLoaded(null);
    }

    @Override
    final public void onResponseSucceed(Response response) {
        // The raw JSON is logged before the null checks, so it appears in the log even when data
        // is null.
        LobbySNSFragment.logger.dd("PopVideoList:%s", response.dataJson);
        ArrayList arrayList = new ArrayList();
        // onPopVideosLoaded gets a list only when both data and content are non-null. An empty content
        // array gives an empty list.
        if (response.data != null) {
            VideoInfo[] videoInfoArr = ((VideoPageResult) response.data).content;
            if (videoInfoArr != null) {
                for (VideoInfo videoInfo : videoInfoArr) {
                    new StringBuilder("onResponseSucceed:entrie").append(videoInfo);
                    arrayList.add(videoInfo);
                }
                this.fragment.onPopVideosLoaded(arrayList);
            }
        }
    }
}
