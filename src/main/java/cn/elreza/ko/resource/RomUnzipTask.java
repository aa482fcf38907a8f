/*
 * Unpacks the type's ROM archive from the resource root into the base game directory on a
 * background thread. doInBackground posts RESO_UNZIP to the manager's handler and runs
 * ZipUtils.unzip with a RomUnzipListener that sets success. If the archive is missing, it posts
 * ERROR with arg1 5 instead. onPostExecute calls onResourcesReady on success; otherwise it clears
 * busy and reports error 5 to listeners.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import cn.elreza.ko.util.ZipUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 第三步： 解压ROM ZIP包到游戏存储路径
 */
final class RomUnzipTask extends AsyncTask<Void, Float, Void> {
    final ResourceManager owner;
    /**
     * Written by RomUnzipListener and read in onPostExecute; it stays false unless the unzip
     * reports onFinish.
     */
    boolean success = false;
    private int gameType = 5;
    private WeakReference<Context> contextRef;

    public RomUnzipTask(ResourceManager res, Context context, int type) {
        owner = res;
        contextRef = new WeakReference<Context>(context);
        gameType = type;
    }

    /** 供解压监听器更新进度 */
    final void postProgress(float progress) {
        // publishProgress is protected, so the listener routes progress through this method.
        publishProgress(progress);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        owner.handler.sendEmptyMessage(ResourceManager.RESO_UNZIP);
        // The archive name comes from romNames as filled in init.
        String romZipPath = owner.resRootDir + File.separator + owner.romNames.get(gameType);
        File fromRoms = new File(romZipPath);
        if ( fromRoms.exists() ) {
            ZipUtils
                    .unzip(romZipPath, owner.baseDir,
                            new RomUnzipListener(this));
        } else {
            success = false;
            Message msg = new Message();
            msg.what = ResourceManager.ERROR;
            msg.arg1 = 5;
            msg.arg2 = gameType;
            msg.obj = "unzip roms.zip file failed doInBackground,file not exists";
            owner.handler.sendMessage(msg);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if ( success ) {
            for ( int i = 0; i < owner.listeners.size(); i++ ) {
                owner.listeners.get(i);
            }
            /**所有的资源更新完毕*/
            owner.onResourcesReady(gameType);
        } else {
            // This failure path informs listeners directly rather than through notifyError, so
            // pending types are not resumed here.
            owner.busy = false;
            for ( int i = 0; i < owner.listeners.size(); i++ ) {
                owner.listeners.get(i).onErrorOccurred(5, "unzip roms.zip file failed onPostExecute", gameType);
            }
        }
    }

    @Override
    protected final void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        for ( int i = 0; i < owner.listeners.size(); i++ ) {
            owner.listeners.get(i);
        }
    }
}
