/*
 * Callback contract through which VsDownloader and PageRequestCallback report game download
 * details parsed from a page or sent by page JavaScript, page completion, and fallback when no
 * download could be extracted.
 */
package cn.elreza.ko.tv.misc;

/**
 * Download Event handling
 * 
 */
public interface DownloadCallback {
	public void onDownload(int gameId, String gameTitle,
			String gameCenterDownloadUrl, String gameMD5, int gameSize,String gameVersion
	,String introVideo, String iconbytes);
	/**
	 * Invoked from VsDownloader.vdg with the arguments passed straight through; unlike onDownload,
	 * this receives a package name where onDownload receives a version.
	 */
	void onVdgDownload(int gameId, String gameTitle, String gameCenterDownloadUrl, String gameMd5, int gameSize,
					String gamePackName, String introVideo, String iconByte);
	public void onFinished(boolean reload);

	 /** Download Callback Fail */
	public void onDownloadFallback(final String currentUrl);
}
