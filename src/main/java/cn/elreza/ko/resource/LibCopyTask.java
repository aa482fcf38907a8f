/*
 * Copies one game type's native libraries from the resource root's libs folder into the manager's
 * dynamic-load directory on a background thread. Before copying, each file's content id is checked
 * against the server config. doInBackground first requires every expected file to exist, then
 * copies them one at a time and publishes percentage progress. On the UI thread, onPostExecute
 * either starts a RomUnzipTask for the same type or reports error code 4 through
 * ResourceManager.notifyError. The task reads the manager's fields directly, so
 * ResourceManager.init must have run first.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.os.AsyncTask;

import cn.elreza.ko.game.config.GameDownloadInfo;
import cn.elreza.ko.game.config.NativeLib;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.ko.util.FileSystemUtils;

import java.io.File;
import java.lang.ref.WeakReference;

final class LibCopyTask extends AsyncTask<Void, Float, Boolean> {
    final ResourceManager owner;
    /**
     * Replaced in the constructor from the game info; selects the library list here and the type
     * passed to RomUnzipTask or notifyError.
     */
    private int gameType = 5;
    /**
     * Held weakly so the task does not keep the context alive; get() may return null by the time
     * onPostExecute passes it on.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set only after every library is copied and verified; onPostExecute branches on this rather
     * than on its result argument.
     */
    boolean finished = false;
    GameDownloadInfo gameInfo;

    public LibCopyTask(ResourceManager res, Context context, GameDownloadInfo gameInfo) {
        owner = res;
        contextRef = new WeakReference<Context>(context);
        this.gameInfo = gameInfo;
        this.gameType = gameInfo.gameType.getValue();
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        for ( int i = 0; i < owner.listeners.size(); i++ ) {
            owner.listeners.get(i);
        }
        // 从下载的zip中拷贝lib文件到 dynamicLoad的绝对路径下
        String toDir = owner.dynamicLoadDir;

        File res = new File(owner.resRootDir, "libs");

        String[] libNames = null;
        // Only types 5 and 6 have library lists; any other type leaves libNames null and the task
        // fails immediately.
        if ( gameType == 5 ) {
            libNames = ResourceManager.libFileNamesArc;
        }
        if ( gameType == 6 ) {
            libNames = ResourceManager.libFileNamesPsp;
        }

        File[] files = null;
        if ( libNames != null ) {
            files = new File[libNames.length];
            for ( int i = 0; i < libNames.length; i++ ) {
                String libFile = libNames[i];
                String fromFile = res.getPath() + File.separator + libFile;
                File f = new File(fromFile);
                // Every file must be present before any copy starts, so a partial libs folder
                // copies nothing.
                if ( !f.exists() ) {
                    return false;
                }
                files[i] = f;
            }
        } else {
            return false;
        }

        if ( files.length > 0 ) {
            publishProgress(0f);
            for ( int i = 0; i < files.length; i++ ) {
                File f = files[i];

                // check hash
                String libMD5 = CIDUtils.getCidHex(f);
                NativeLib libInfo = null;
                for ( NativeLib info : gameInfo.nativeLibs ) {
                    // Matching is by file-name suffix and the first match wins, so a config name
                    // such as arc.so also matches libarc.so.
                    if ( f.getName().endsWith(info.name) ) {
                        libInfo = info;
                        break;
                    }
                }
                // validate hash with server config
                if ( libInfo != null && libMD5.equals(libInfo.cid) ) {
                    File file = new File(toDir, f.getName());
                    File cf = FileSystemUtils.copyFile(f.getAbsolutePath(), file.getAbsolutePath());
                    if ( !cf.exists() || f.length() != cf.length() ) {
                        owner.busy = false;
                        return false;
                    } else {
                        // Example: with two libraries, progress goes 0, 50, 100.
                        float progress = (i + 1) * 100.0f / files.length;
                        publishProgress(progress);
                    }
                } else {
                    return false;
                }
            }
            finished = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if ( finished ) {
            for ( int i = 0; i < owner.listeners.size(); i++ ) {
                owner.listeners.get(i);
            }
            // The ROM archive for the same type is unpacked before the resources are reported
            // ready.
            new RomUnzipTask(owner, contextRef.get(), gameType).execute();
        } else {
            owner.notifyError(4, "copy so file failed onPostExecute", gameType);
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
