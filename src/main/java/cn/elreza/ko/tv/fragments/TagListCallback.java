package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.TagListResult;
import cn.elreza.ko.tv.data2.VideoTag;

import java.util.ArrayList;

/**
 * Collects the VideoTag list into an ArrayList for access$3800. Cancel, error and failure all pass
 * null instead.
 */
final class TagListCallback extends SimpleRequestCallback<Response> {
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
    TagListCallback(LobbySNSFragment fragment2, byte b) {
        this(fragment2);
    }

    @Override
    final public void onRequestCancelled() {
        super.onRequestCancelled();
        LobbySNSFragment.access$3800(this.fragment, null);
    }

    @Override
    final public void onRequestError(int i, String str) {
        super.onRequestError(i, str);
        LobbySNSFragment.access$3800(this.fragment, null);
    }

    @Override
    final public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        LobbySNSFragment.access$3800(this.fragment, null);
    }

    /**
     * access$3800 is reached only when both data and content are non-null. An empty content array
     * gives an empty list, not null.
     */
    @Override
    final public void onResponseSucceed(Response response) {
        ArrayList arrayList = new ArrayList();
        if (response.data != null) {
            VideoTag[] videoTagArr = ((TagListResult) response.data).content;
            if (videoTagArr != null) {
                for (VideoTag videoTag : videoTagArr) {
                    Logger logger = LobbySNSFragment.logger;
                    new StringBuilder("onResponseSucceed:entrie").append(videoTag);
                    arrayList.add(videoTag);
                }
                LobbySNSFragment.access$3800(this.fragment, arrayList);
            }
        }
    }
}
