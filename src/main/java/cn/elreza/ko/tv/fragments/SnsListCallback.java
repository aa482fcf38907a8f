package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameVideo;
import cn.elreza.ko.tv.data2.GameVideoList;

import java.util.ArrayList;

/**
 * Turns the SNS list response into an ArrayList of GameVideo for the fragment. Cancel, error and
 * failure all pass null to onFriendVideosLoaded.
 */
final class SnsListCallback extends SimpleRequestCallback<GameVideoList> {
    final LobbySNSFragment fragment;

    /**
     * Instantiates a new sns list callback.
     *
     * @param fragment the fragment
     */
    private SnsListCallback(LobbySNSFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    SnsListCallback(LobbySNSFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    final public void onRequestCancelled() {
        super.onRequestCancelled();
        this.fragment.onFriendVideosLoaded(null);
    }

    @Override
    final public void onRequestError(int errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
        this.fragment.onFriendVideosLoaded(null);
    }

    @Override
    final public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        this.fragment.onFriendVideosLoaded(null);
    }

    /**
     * onFriendVideosLoaded is reached only when both data and contents are non-null. An empty contents
     * array gives an empty list, not null.
     */
    @Override
    final public void onResponseSucceed(Response response) {
        ArrayList arrayList = new ArrayList();
        if (response.data != null) {
            GameVideo[] gameVideoArr = ((GameVideoList) response.data).contents;
            if (gameVideoArr != null) {
                for (GameVideo gameVideo : gameVideoArr) {
                    new StringBuilder("onResponseSucceed:entrie").append(gameVideo);
                    arrayList.add(gameVideo);
                }
                this.fragment.onFriendVideosLoaded(arrayList);
            }
        }
    }
}
