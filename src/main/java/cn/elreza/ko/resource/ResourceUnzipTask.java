/*
 * Unzips ResourceLoader.zipPath into ResourceLoader.resourceDir on a background thread, then tells
 * ResourceLoader.listener whether loading worked. The outcome is not the return value:
 * onPostExecute reads the result that ResourceUnzipListener stored. Progress from that listener
 * reaches onProgressUpdate on the main thread and is reported as stage 2. The Context is held
 * weakly so the task does not keep it alive.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.os.AsyncTask;

import cn.elreza.ko.util.ZipUtils;

import java.lang.ref.WeakReference;

final class ResourceUnzipTask extends AsyncTask {
    WeakReference<Context> contextRef;

    public ResourceUnzipTask(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    protected final Object doInBackground(Object[] params) {
        ResourceLoader.logger.r("ResourceUnzipTask, doInBackground ");
        ZipUtils.unzip(ResourceLoader.zipPath, ResourceLoader.resourceDir,
                new ResourceUnzipListener(this));
        return null;
    }

    protected final void onPostExecute(Object result) {
        // doInBackground returns null, so this cast yields null, and success is judged from
        // isResourcesLoadSucceed instead.
        Boolean resultValue = (Boolean) result;
        super.onPostExecute(resultValue);
        if (this.contextRef.get() != null) {
            boolean status = ResourceLoader.isResourcesLoadSucceed(this.contextRef.get());
            ResourceLoader.logger.r("OnLoadResourceListener onfinish() status = " + status);
            if (status) {
                if (ResourceLoader.listener != null) {
                    ResourceLoader.listener.onReady();
                }
            } else if (ResourceLoader.listener != null) {
                ResourceLoader.listener.onFailed("Load resource failed!");
            }
            this.contextRef.clear();
        } else {
            ResourceLoader.logger
                    .r("ResourceUnzipTask onPostExecute mContextRef = null ");
        }
    }

    protected final void onProgressUpdate(Object[] values) {
        Float[] progress = (Float[]) values;
        super.onProgressUpdate(progress);
        // Only the first value is read, since the listener publishes one value at a time.
        float percent = progress[0].floatValue();
        if (ResourceLoader.listener != null) {
            ResourceLoader.listener.onProgress(2, percent);
        }
    }

    // Lets the unzip listener publish progress from outside this class.
    final void reportProgress(Float[] values) {
        publishProgress(values);
    }
}
