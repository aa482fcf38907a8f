/*
 * Shared per-downloader record of the page URL last fetched, its text content and whether its
 * request has completed.
 */
package cn.elreza.ko.tv.misc;

/**
 * Download the game center状态
 * 
 */
final class DownloadState {
	final VsDownloader owner;
	String url;

	/**
	 * Html下载的内容
	 */
	String content;
	boolean loaded;

	private DownloadState(VsDownloader owner) {
		this.owner = owner;
		this.loaded = false;
	}

	/**
	 * The byte argument only picks this package-visible constructor; loaded starts false until a
	 * request callback sets it.
	 */
	DownloadState(VsDownloader owner, byte unused) {
		this(owner);
	}
}
