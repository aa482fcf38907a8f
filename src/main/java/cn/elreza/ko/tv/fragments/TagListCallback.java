package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.TagListResult;
import cn.elreza.ko.tv.data2.VideoTag;

import java.util.ArrayList;

/**
 * Collects the VideoTag list into an ArrayList for onVideoTagsLoaded. Cancel, error and failure all pass
 * null instead.
 */
final class TagListCallback extends SimpleRequestCallback<TagListResult> {
    final LobbySNSFragment fragment;

    /**
     * Instantiates a new tag list callback.
     *
     * @param fragment the fragment
     */
    private TagListCallback(LobbySNSFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    TagListCallback(LobbySNSFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    final public void onRequestCancelled() {
        super.onRequestCancelled();
        this.fragment.onVideoTagsLoaded(null);
    }

    @Override
    final public void onRequestError(int errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
        this.fragment.onVideoTagsLoaded(null);
    }

    @Override
    final public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        this.fragment.onVideoTagsLoaded(null);
    }

    /**
     * onVideoTagsLoaded is reached only when both data and content are non-null. An empty content array
     * gives an empty list, not null.
     */
    @Override
    final public void onResponseSucceed(Response response) {
        ArrayList arrayList = new ArrayList();
        if (response.data != null) {
            VideoTag[] videoTagArr = ((TagListResult) response.data).content;
            if (videoTagArr != null) {
                for (VideoTag videoTag : videoTagArr) {
                    new StringBuilder("onResponseSucceed:entrie").append(videoTag);
                    arrayList.add(videoTag);
                }
                this.fragment.onVideoTagsLoaded(arrayList);
            }
        }
    }
}
