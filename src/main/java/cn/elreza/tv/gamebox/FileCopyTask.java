/*
 * Copies one file off the UI thread, with params[0] as the source path and params[1] as the
 * destination. The download callback starts it in plugin mode to copy the download over the dex
 * path.
 */
package cn.elreza.tv.gamebox;

import android.os.AsyncTask;

import cn.elreza.ko.util.FileSystemUtils;

final class FileCopyTask extends AsyncTask<String, Void, Void> {
    final SettingUpdateActivity activity;

    /* synthetic */ FileCopyTask(SettingUpdateActivity activity, byte b) {
        // The byte argument is ignored; this constructor only forwards to the private one.
        this(activity);
    }

    private FileCopyTask(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    protected final Void doInBackground(String... params) {
        FileSystemUtils.copyFile(params[0], params[1]);
        return null;
    }
}
