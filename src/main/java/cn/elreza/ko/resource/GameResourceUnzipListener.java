/*
 * Receives unzip callbacks for one GameResourceUnzipTask and writes the outcome back, as success
 * on the task and as loaded and unzipping flags for its game on the ResourceManager.
 */
package cn.elreza.ko.resource;

import java.io.File;
import java.util.ArrayList;

import cn.elreza.ko.util.ZipUtils;

final class GameResourceUnzipListener implements ZipUtils.IUnZipStatusListener {
    final GameResourceUnzipTask owner;
    long totalBytes;

    GameResourceUnzipListener(GameResourceUnzipTask res) {
        owner = res;
    }

    @Override
    public final void onFail(String pMessage) {
        owner.success = false;
        owner.owner.setLoaded(owner.gameType, false);
        owner.owner.setUnzipping(owner.gameType, false);
    }

    @Override
    public final void onFinish(ArrayList<String> pSuccessZipEntryNameList) {
        String zipPath = owner.owner.getZipPath(owner.gameType);
        // delete zip file
        File zip = new File(zipPath);
        if ( zip.exists() ) {

            // After a finished unzip, the archive at the game's zip path is deleted.
            zip.delete();
        }
        owner.success = true;
        owner.owner.setLoaded(owner.gameType, false);
        owner.owner.setUnzipping(owner.gameType, false);
    }

    @Override
    public final void onProcess(long pUnZipedBytes) {
        // Percent unzipped against the total from onStart: 512 of 2048 bytes gives 25.0.
        float progress = (pUnZipedBytes * 100.0f) / totalBytes;
        owner.postProgress(progress);
    }

    @Override
    public final void onStart(long pTotalBytes) {
        totalBytes = pTotalBytes;
    }

}
