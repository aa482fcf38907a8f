/*
 * Passes search results from the server to SearchGameActivity, holding the activity weakly so an
 * open request does not keep it alive. A successful reply passes its GameSearchResult through as
 * it is. Request errors and failure responses both build an empty result, so the screen still gets
 * a result on those paths.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameSearchResult;
import cn.elreza.ko.tv.data2.GameInfo;

import java.lang.ref.WeakReference;

final class SearchGameListCallback extends SimpleRequestCallback {
    private WeakReference<SearchGameActivity> activityRef;

    public SearchGameListCallback(SearchGameActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    /**
     * These overrides only call the base class, so a cancelled request sends nothing to the
     * activity.
     */
    public final void afterResponseEnd() {
        super.afterResponseEnd();
    }

    public final void onLoading(long total, long loaded) {
        super.onLoading(total, loaded);
    }

    public final void onRequestCancelled() {
        super.onRequestCancelled();
    }

    public final void onRequestError(int errorType, String errorMsg) {
        super.onRequestError(errorType, errorMsg);
        SearchGameActivity activity = this.activityRef.get();
        if (activity != null) {
            // Fields are set to an empty array and an empty keyword instead of null, so the
            // activity receives a search with no matches.
            GameSearchResult result = new GameSearchResult();
            result.gamesList = new GameInfo[0];
            result.searchKeyword = "";
            SearchGameActivity.onSearchResult(activity, result);
        }
    }

    public final void onResponseFailure(Object object) {
        onResponseFailure((Response) object);
    }

    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        SearchGameActivity activity = this.activityRef.get();
        if (activity != null) {
            GameSearchResult result = new GameSearchResult();
            result.gamesList = new GameInfo[0];
            result.searchKeyword = "";
            SearchGameActivity.onSearchResult(activity, result);
        }
    }

    public final void onResponseSucceed(Object object) {
        Response<GameSearchResult> response = (Response) object;
        SearchGameActivity activity = this.activityRef.get();
        if (activity != null) {
            SearchGameActivity.onSearchResult(activity, (GameSearchResult) response.data);
        }
    }
}
