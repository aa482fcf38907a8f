/*
 * Runs the resource install in the background and then calls the listener. If the install check
 * fails, resources are unpacked. The marker is written only when it was not valid, and by then
 * checkMarker inside isInstalled has already rewritten a wrong marker to "4".
 */
package cn.elreza.emulator.setup;

import android.content.Context;
import android.os.AsyncTask;

import cn.elreza.ko.util.FileSystemUtils;

import java.lang.ref.WeakReference;

/**
 * setup 任务.
 */
final class SetupTask extends AsyncTask<Object, Integer, Object> {

    /**
     * Weak, so the task does not keep the context alive; if it is gone, nothing is installed but
     * the listener still runs.
     */
    private WeakReference<Context> contextRef;
    private SetupListener listener;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param listener 安装完毕的监听器
     */
    public SetupTask(Context context, SetupListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Context context = contextRef.get();
        if (context != null) {
            if (!ResourceInstaller.isInstalled(context)) {
                String rootPath = FileSystemUtils.getAppSDCardRootPath(context);
                String _rootPath = rootPath + "/MAME";
                // With a valid marker the failed check came from the folders or files, which are
                // re-checked and unpacked again if still missing, leaving the marker as is.
                if (ResourceInstaller.checkMarker(_rootPath)) {
                    if (!ResourceInstaller.setupDirectories(context, rootPath)) {
                        ResourceInstaller.unzipResources(context, rootPath);
                    }
                } else {
                    ResourceInstaller.unzipResources(context, rootPath);
                    ResourceInstaller.writeMarker(_rootPath);
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        if (listener != null) {
            listener.onSetupComplete();
        }
    }
}
