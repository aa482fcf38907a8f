/*
 * Serves as the SetupListener handed to ResourceInstaller.install after unzipping: onSetupComplete
 * checks every downloaded library against the server's CIDs, saves the server info for later
 * offline checks and posts the finish message, or posts a failure when the check fails.
 */
package cn.elreza.emulator.setup;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;

import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

final class NativeLibCopyCallback implements SetupListener {
    final NativeLibUnzipListener listener;

    NativeLibCopyCallback(NativeLibUnzipListener unzipListener) {
        listener = unzipListener;
    }

    @Override
    public void onSetupComplete() {
        int msgType = NativeLibHandler.MSG_FINISH;
        // Passing true makes each missing (-1) or CID-mismatched (-2) library send its own failure
        // through sendFailedMsg, on top of the single code-0 failure sent in the else branch.
        boolean areLibsReady = listener.owner.validateNativeLibs(listener.owner.libsInfo, true);
        if (areLibsReady) {
            if (listener.owner.contextRef != null && listener.owner.contextRef.get() != null) {
                Context context = listener.owner.contextRef.get();
                // Saved the Json of DownloadInfo has changed.
                Gson gson = new Gson();
                String json = gson.toJson(listener.owner.libsInfo);
                // The key carries the app version code, so version 12 gives "libs_json_v12", the
                // key checkNativeLibsReady reads; the context reference is cleared after saving,
                // so this runs once until startDownload sets a new one.
                String jsonMdKey = "libs_json_v" + AppUtils.getVersionCode(context);
                SharedPreferenceUtils.setString(context, jsonMdKey, json);
                listener.owner.contextRef.clear();
                listener.owner.contextRef = null;
            }
            Message statusChangedMsg = listener.owner.handler.obtainMessage(msgType);
            statusChangedMsg.obj = listener.owner.libsInfo.nativeLibs;
            statusChangedMsg.sendToTarget();
        } else {
            listener.owner.sendFailedMsg(0, "unzip - onFinish(ArrayList<String> pPaths) validateNativeLibs  false");
        }
    }
}
