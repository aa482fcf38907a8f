/*
 * Bridges ZipUtils unzip callbacks to a RomUnzipTask: onFinish or onFail sets the task's success
 * flag. onProcess posts a percentage only after onStart has supplied a positive total, for example
 * 2500 of 10000 bytes posts 25.
 */
package cn.elreza.ko.resource;

import cn.elreza.ko.util.ZipUtils;

import java.util.ArrayList;

final class RomUnzipListener implements ZipUtils.IUnZipStatusListener {
    final RomUnzipTask owner;
    long totalBytes;

    RomUnzipListener(RomUnzipTask res) {
        owner = res;
        totalBytes = 0;
    }

    @Override
    public final void onFail(String pMessage) {
        owner.success = false;
    }

    @Override
    public final void onFinish(ArrayList<String> pSuccessZipEntryNameList) {
        owner.success = true;
    }

    @Override
    public final void onProcess(long pUnZipedBytes) {
        if ( totalBytes > 0 ) {
            float progress = (pUnZipedBytes * 100.0f) / totalBytes;
            owner.postProgress(progress);
        }
    }

    @Override
    public final void onStart(long pTotalBytes) {
        totalBytes = pTotalBytes;
    }

}
