/*
 * Receives the hot keyword list for HotSearchFragment and hands it to the fragment's
 * MoveListAdapter. The cancel, error and failure paths only defer to the base class, so the list
 * keeps its previous contents.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.KeywordItem;
import cn.elreza.ko.tv.data2.KeywordSearchResult;

import java.lang.ref.WeakReference;

final class HotSearchCallback extends SimpleRequestCallback {

    /**
     * Held weakly so a pending request does not keep the fragment alive; a result that arrives
     * after the fragment is collected is dropped.
     */
    private WeakReference<HotSearchFragment> fragmentRef;

    public HotSearchCallback(HotSearchFragment fragment) {
        fragmentRef = new WeakReference<HotSearchFragment>(fragment);
    }

    @Override
    public void onRequestCancelled() {
        super.onRequestCancelled();
    }

    @Override
    public void onRequestError(int code, String message) {
        super.onRequestError(code, message);
    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
    }

    @Override
    public void onResponseSucceed(Object o) {
        //noinspection unchecked
        Response<KeywordSearchResult> ret = (Response<KeywordSearchResult>) o;
        HotSearchFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // The response's language id is copied into each keyword's hits field, which
            // HotSearchItemClickListener later reports as lanid.
            int langId = ret.data.langId.getValue();
            KeywordItem[] keywords = ret.data.keywords;
            for (KeywordItem k : keywords) {
                k.hits = langId;
            }
            // Replaces the whole array, then tells the list to redraw from it.
            fragment.adapter.moves = ret.data.keywords;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
