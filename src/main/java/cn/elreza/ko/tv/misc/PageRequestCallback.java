/*
 * Request callback for the page fetched by VsDownloader: it stores the response text in the shared
 * DownloadState, triggers script parsing on success or the fallback on failure, and marks the
 * state loaded in all outcomes.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

/**
 * 网页加载请求CALLBACK
 * 
 */
final class PageRequestCallback extends SimpleRequestCallback {
	final DownloadState state;
	final String pageUrl;

	PageRequestCallback(DownloadState state, String pageUrl) {
		this.state = state;
		this.pageUrl = pageUrl;
	}

	private void finish(Object result) {
		Response response = (Response) result;
		// With null data nothing is parsed and no callback fires, but loaded is still set.
		if (response.data != null) {
			this.state.content = (String) response.data;
			this.state.owner.parseDownloadScript(this.state, this.pageUrl);
		}

		// Set after parsing, so a later onDownloadStart for the same URL reuses this content
		// instead of fetching again.
		this.state.loaded = true;
	}

	@Override
	public final void onResponseSucceed(Object result) {
		this.finish(result);
	}

	@Override
	public final void onResponseFailure(Response response) {
		super.onResponseFailure(response);
		// The fallback fires only when the failure response carries a body; a failure without data
		// only marks the state loaded.
		if (response.data != null) {
			this.state.content = (String) response.data;
			this.state.owner.callback.onDownloadFallback(this.pageUrl);
		}

		this.state.loaded = true;
	}

	@Override
	public final void onResponseFailure(Object result) {
		// Casts and delegates, so result must be a Response.
		this.onResponseFailure((Response)result);
	}
}
