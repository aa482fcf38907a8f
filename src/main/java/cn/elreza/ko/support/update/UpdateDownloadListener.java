/*
 * Receives DownloadManager state events and passes those for the update's url on to the
 * UpdateChecker singleton's broadcasts. Events for any other url, or any event when no url was
 * captured, are dropped. Finish and failure both clear the checker's downloading flag. Failure
 * also cancels the pending download through the owner's pendingDownloadUrl.
 */
package cn.elreza.ko.support.update;

import android.text.TextUtils;

import cn.elreza.ko.download.DownloadListener2;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.download.task.DownloadException;
import cn.elreza.ko.download.task.DownloadState;

/**
 * 更新下载监听器
 * 
 */
final class UpdateDownloadListener implements DownloadListener2 {

	final UpdateChecker owner;

	private String downloadUrl;

	public UpdateDownloadListener(UpdateChecker owner, String pendingDownloadUrl) {
		this.owner = owner;
		this.downloadUrl = pendingDownloadUrl;
	}

	@Override
	public final void onEvent(DownloadState downloadState) {
		String url = downloadState.url;
		if (this.downloadUrl == null || !this.downloadUrl.equals(url)) {
			/* 只接受触发该升级事件的下载通知，其它下载的通知忽略 */
			return;
		}
		UpdateChecker checker = UpdateChecker.getInstance();
		int state = downloadState.status;
		long completedBytes = downloadState.length;
		// Listeners receive downloadState.length as the downloaded amount and
		// downloadState.finished as the total, in that order.
		long totalBytes = downloadState.finished;
		switch (state) {
			case 100:
			case 101:
				checker.broadcastDownloading(completedBytes, totalBytes);
				break;
			case 103:
				// Relies on the response saved by startDownload still being loadable, since ud is
				// dereferenced directly.
				UpdateInfo ud = checker.loadResponse();
				checker.broadcastDownloadFinish(ud.localPath);
				checker.downloading = false;
				break;
			// This case leaves downloading untouched; only cancelDownload clears it on this path.
			case 105:
				checker.broadcastDownloadCancel();
				break;
			case 107:
			case 108:
				// The flag is cleared first, then the manager's download is cancelled, and only
				// then do listeners get the error code and message.
				DownloadException exception = downloadState.error;
				checker.downloading = false;
				if (!TextUtils.isEmpty(owner.pendingDownloadUrl)) {
					DownloadManager.getInstance().cancelDownload(
							owner.pendingDownloadUrl);
				}
				checker.broadcastDownloadFail(exception.errorCode,
						exception.errorMessage);
				break;
			default:
				break;
		}
	}
}
