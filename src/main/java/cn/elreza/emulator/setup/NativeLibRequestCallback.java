/*
 * Handles the server's answer to the library-info request sent by
 * NativeLibsManager.requestNativeLibs. Request errors and failed responses go to sendFailedMsg,
 * which may schedule a retry. A good response is stored on the manager and checked against the
 * files already in libsDir. When they all match, the info is saved and the finish message posted
 * without any download. When they don't, and there is enough free space, the zip size is posted
 * and libs.zip is queued on the shared DownloadManager, whose listener carries the flow on to
 * unzipping.
 */
package cn.elreza.emulator.setup;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import com.google.gson.Gson;

import cn.elreza.emulator.download.DownloadInfo;
import cn.elreza.ko.R;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

/**
 * Api request callback of native library<p/>
 */
final class NativeLibRequestCallback extends SimpleRequestCallback<DownloadInfo> {
    final NativeLibsManager owner;

    NativeLibRequestCallback(NativeLibsManager manager) {
        owner = manager;
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg) {
        super.onRequestError(errorCode, errorMsg);
        owner.sendFailedMsg(errorCode, "onRequestError msg = " + errorMsg);

    }

    @Override
    public void onResponseFailure(Response<DownloadInfo> pResult) {
        super.onResponseFailure(pResult);
        // pResult may be null here; the message then says " null " in place of the raw JSON.
        owner.sendFailedMsg(0, "onResponseFailure(Response<NativeLibsDownloadInfo> pResult)"
                + ((pResult != null) ? pResult.rawJson : " null "));
    }

    @Override
    public void onResponseSucceed(Response<DownloadInfo> pResult) {
        if (pResult.data != null) {

            owner.libsInfo = pResult.data;
            // False means a mismatch sends no per-library failure messages and simply leads to a
            // fresh download.
            boolean areLibsReady = owner.validateNativeLibs(owner.libsInfo, false);
            if (!areLibsReady) {
                // Free space on the data partition is compared with originSize, not zipSize, and
                // must be strictly larger: 50 MB free against an originSize of 50 MB fails.
                long availsize = FileSystemUtils.getUsableSpace(Environment.getDataDirectory().getAbsolutePath());
                long filesize = owner.libsInfo.originSize;
                boolean available = filesize < availsize;
                if (!available) {
                    NativeLibsManager.logger.e("内存不足，无法下载!");
                    NativeLibsManager.logger.rr("data/内存不足，无法下载支持数据  usableSpace:%s, filesize:%s", availsize, filesize);
                    // The toast also raises the retry counter to its limit, so the failure sent
                    // below reaches listeners at once and the request is not retried.
                    owner.showStopToast(R.string.ko_download_fail_out_of_space);
                }
                if (!available) {
                    owner.sendFailedMsg(0, "onResponseSucceed(), Out of disk space，can not download ");
                    return;
                }
                NativeLibDownloadListener downloadListener = new NativeLibDownloadListener(owner);

                // Add a download task: libs.zip
                DownloadManager.Task task = new DownloadManager.Task();
                task.fileName = "libs.zip";
                // The zip goes to the manager's libsDir, the same directory the unzip task
                // extracts into and validateNativeLibs reads.
                task.filePath = owner.libsDir;
                task.url = owner.libsInfo.downloadUrl;
                // The size message is queued before the download task is added, so it comes ahead
                // of any progress message from that task.
                int msgType = NativeLibHandler.MSG_SIZE;
                Message statusChangedMsg = owner.handler.obtainMessage(msgType);
                statusChangedMsg.obj = owner.libsInfo.zipSize;
                statusChangedMsg.sendToTarget();
                DownloadManager.getInstance().setDownloadListener(downloadListener);
                DownloadManager.getInstance().addDownloadTask(1, task);
            } else {
                NativeLibsManager.logger.r("There is no change between local so and remote.");
                // Update the persistent storage

                if (owner.contextRef != null && owner.contextRef.get() != null) {
                    Context context = owner.contextRef.get();
                    // Saved the Json of DownloadInfo has changed.
                    Gson gson = new Gson();
                    String json = gson.toJson(owner.libsInfo);
                    // This is the same versioned key that NativeLibCopyCallback writes and
                    // checkNativeLibsReady reads; the context reference is dropped after saving.
                    String jsonMdKey = "libs_json_v" + AppUtils.getVersionCode(context);
                    SharedPreferenceUtils.setString(context, jsonMdKey, json);
                    owner.contextRef.clear();
                    owner.contextRef = null;
                }
                int msgType = NativeLibHandler.MSG_FINISH;
                Message statusChangedMsg = owner.handler.obtainMessage(msgType);
                statusChangedMsg.obj = owner.libsInfo.nativeLibs;
                statusChangedMsg.sendToTarget();
                // These fields are set here as well as in the handler's MSG_FINISH case, so they
                // already read as finished before the message is handled.
                owner.downloading = false;
                owner.progress = 100;
            }
        } else {
            owner.sendFailedMsg(0, "onResponseSucceed(), response data is null");
        }
    }
}
