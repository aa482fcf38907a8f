package cn.elreza.emulator.setup;

import android.os.AsyncTask;

import cn.elreza.ko.util.ZipUtils;

/**
 * Decompress the Native libs in background Task.<p/>
 * It will execute while the download is finsihed.
 */
final class NativeLibUnzipTask extends AsyncTask<String, String, String> {
    final NativeLibsManager mOwner;

    NativeLibUnzipTask(NativeLibsManager nativeLibManager) {
        mOwner = nativeLibManager;
    }

    @Override
    protected String doInBackground(String... params) {
        String zipPath = params[0];
        NativeLibsManager.logger.r("UnzipTask doInBackground , start");
        ZipUtils.IUnZipStatusListener listener = new NativeLibUnzipListener(mOwner, zipPath);
        ZipUtils.unzip(zipPath, mOwner.libsDir, listener);
        return null;
    }
}
