/*
 * Resolves game download details for a WebView, both as its DownloadListener and as a JavaScript
 * bridge. When a download starts, it fetches the page at downloadUrl through a shared request
 * worker; PageRequestCallback stores the page text in the shared DownloadState and calls
 * parseDownloadScript, which looks for the window.game.down(...) call for the current URL and
 * sends its fields to onDownload, or to onDownloadFallback when none parse. The bridge methods
 * forward page calls straight to the callback, and down also stamps lastDownloadTime. Callers must
 * set downloadUrl before a download starts, or nothing is fetched.
 */
package cn.elreza.ko.tv.misc;

import android.app.Application;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;

import cn.elreza.ko.bnet.request.ResultWorker;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理游戏列表下载逻辑
 */
public class VsDownloader implements DownloadListener {
	private static final Logger log = Logger.getLogger(VsDownloader.class);
	public String downloadUrl;
	private DownloadState state;
	public String currentUrl;
	public long lastDownloadTime;
	/**
	 * Window after a JavaScript down() call in which WebView download events are ignored.
	 */
	private long minIntervalMillis = 20000; // 20 seconds
	final DownloadCallback callback;
	/**
	 * Static, so one worker is created lazily and shared by all instances.
	 */
	static KORequestWorker requestWorker;

	public VsDownloader(DownloadCallback callback) {
		this.callback = callback;
		this.state = new DownloadState(this, (byte) 0);
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
								String contentDisposition, String mimeType, long contentLength) {
		// Recorded before the throttle and null checks, so currentUrl changes even when the event
		// is ignored.
		this.currentUrl = url;

		// Example: down() at t=100000 ms and an event at t=115000 gives 15000 <= 20000, so the
		// event is dropped; at t=121000 it proceeds.
		if (System.currentTimeMillis() - this.lastDownloadTime <= minIntervalMillis)
			return;
		if (this.currentUrl == null || state == null)
			return;

		// When the same page was already fetched and completed, the stored content is parsed again
		// for the new URL without a network request.
		if (downloadUrl != null
				&& state.url != null
				&& downloadUrl.equals(state.url)
				&& state.loaded) {
			parseDownloadScript(state, currentUrl);
			return;
		}

		// Local copies are captured for the request callback so later changes to the fields do not
		// affect this request.
		final DownloadState state = this.state;
		final String downloadUrl = this.downloadUrl;
		final String currentUrl = this.currentUrl;

		state.url = downloadUrl;
		// Content is cleared before the request; loaded is left as it was.
		state.content = "";

		if (downloadUrl != null) {
			if (requestWorker == null) {
				requestWorker = new ResultWorker<String>();
			}

			KORequest request = new KORequest("");
			request.host = downloadUrl;
			request.clearAsGETParams();

			Application application = KoCoreApplicationImpl.getInstance().application;
			requestWorker.doGetRequest(application, request, String.class,
				new PageRequestCallback(state, currentUrl));
		}
	}

	final void parseDownloadScript(final DownloadState state,
			final String currentUrl) {
		String content = state.content;
		// Matches a whole line containing window.game.down(<digits>,'<currentUrl>...) and captures
		// the argument list; Pattern.quote keeps URL characters such as '?' and '.' literal.
		String re = ".*window.game.down\\((\\d+,'" + Pattern.quote(currentUrl)
				+ "[^)]*)\\).*";
		Pattern p = Pattern.compile(re);
		boolean mismatch = false;
		String params = "";
		// Only the first matching line is used; with no match params stays empty and the split
		// yields one field, which leads to the fallback.
		String lines[] = content.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			Matcher m = p.matcher(line);
			if (m.matches()) {
				params = m.group(1);
				break;
			}
		}

		try {
			// Quotes are removed before splitting on commas, so a field that itself contains a
			// comma shifts every later field.
			String[] arr = params.replace("'", "").split(",");
			//id, title, url, md5, size, name, introVideo， iconbytes
			if(arr.length==9||arr.length==8){
				int id;
				String title = "";
				String url="";
				String md5 = "";
				int size = 0;
				String name = "";
				String introVideo = null;
				String iconbytes = "";
				double timer = 0;
				// A non-numeric id, size or timer throws, and the catch turns it into the
				// fallback.
				id = Integer.valueOf(arr[0]);
				title = arr[1];
				url = arr[2];
				md5 = arr[3];
				size = Integer.valueOf(arr[4]);
				name = arr[5];
				// With eight fields introVideo stays null when passed to onDownload.
				if (arr.length == 8) {
					iconbytes = arr[6];
					timer = Double.valueOf(arr[7]);
				}else{
					introVideo = arr[6];
					iconbytes = arr[7];
					timer = Double.valueOf(arr[8]);
				}
				callback.onDownload(id, title, url, md5, size,name,introVideo,iconbytes);
			}else{
				mismatch=true;
			}
		} catch (Exception e) {
			mismatch = true;
		}
		// Reported with the page URL of this attempt so the callback can try another route.
		if (mismatch)
			callback.onDownloadFallback(currentUrl);
	}

	/**
	 * Callable from page JavaScript; forwards without updating lastDownloadTime, so it does not
	 * suppress later download events.
	 */
	@JavascriptInterface
	public void vdg(int id, String title, String url, String md5, int size, String name, String introVideo, String iconbytes, double timer) {
		callback.onVdgDownload(id, title, url, md5, size, name, introVideo, iconbytes);
	}

	@JavascriptInterface
	public void down(int id, String title, String url, String md5, int size,
			String gameVersion, String iconbytes, double timer) {
		// Stamps the time that makes onDownloadStart ignore WebView download events for the next
		// 20 seconds.
		lastDownloadTime = System.currentTimeMillis();
		// This overload has no intro video argument, so null is passed for it.
		callback.onDownload(id, title, url, md5, size,gameVersion,null,iconbytes);
	}

	@JavascriptInterface
	public void down(int id, String title, String url, String md5, int size,String gameVersion,String introVideo,
					 String iconbytes, double timer){
		lastDownloadTime = System.currentTimeMillis();
		callback.onDownload(id, title, url, md5, size,gameVersion,introVideo,iconbytes);
	}

	@JavascriptInterface
	public void finish(boolean reload) {
		callback.onFinished(reload);
	}
}
