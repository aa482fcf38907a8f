/*
 * Receives the unzip events for libs.zip, passes them to the manager's handler and then completes
 * the install. onStart stores the total byte count and signals that unzipping began, and onProcess
 * posts progress scaled against that total. onFinish copies the extracted roms archive and any PSP
 * resources to the manager's target paths, deletes the zip and calls ResourceInstaller.install
 * with a NativeLibCopyCallback that checks the result.
 */
package cn.elreza.emulator.setup;

import android.os.Message;

import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Callback that fired when unzip process invoked.
 */
final class NativeLibUnzipListener implements ZipUtils.IUnZipStatusListener {
    private long totalBytes;
    private String zipPath;
    final NativeLibsManager owner;

    public NativeLibUnzipListener(NativeLibsManager libsMgr, String zipFile) {
        owner = libsMgr;
        zipPath = zipFile;
    }

    @Override
    public void onStart(long pTotalBytes) {
        totalBytes = pTotalBytes;
        NativeLibsManager.logger.r("UnzipStatusListener , onStart(long pTotalBytes)" + pTotalBytes);
        owner.handler.sendEmptyMessage(NativeLibHandler.MSG_STARTTASK);
    }

    @Override
    public void onProcess(long pCount) {
        Message message = Message.obtain();
        message.what = NativeLibHandler.MSG_PROGRESS;
        // Progress is in hundredths of a percent, so 2,500 of 10,000 bytes gives 2500. onStart
        // must first store a nonzero total, because a zero divisor makes this long division throw
        // ArithmeticException.
        message.arg1 = (int) (pCount * 10000 / totalBytes);
        owner.handler.sendMessage(message);
    }

    @Override
    public void onFail(String pMsg) {
        NativeLibsManager.logger.e("Failed to unzip file: " + zipPath + ", " + pMsg);
        owner.sendFailedMsg(0, "unzip , onFail " + pMsg);
    }

    @Override
    public void onFinish(ArrayList<String> pPaths) {
        NativeLibsManager.logger.r("UnzipStatusListener ,onFinish");
        String libsPath = owner.libsDir;
        String rompath = libsPath + File.separator + "roms.zip";  // 解压出的roms包
        String psppath = libsPath + File.separator + "ppssppres"; // 解压出的PSP资源
        FileSystemUtils.copyFile(rompath, owner.romsPath);
        // The roms archive is always copied, and the PSP resources only when the archive contained
        // them.
        if (FileSystemUtils.isFileExist(psppath)) {
            FileSystemUtils.copyFile(psppath, owner.pspResPath); // 复制psp资源
        }
        // The zip is removed once it is extracted; its path is the one the download task wrote to
        // in libsDir.
        String path = libsPath + File.separator + "libs.zip";
        File zipFile = new File(path);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        NativeLibsManager.logger.r("UnzipStatusListener ,onFinish copy roms,psp");
        SetupListener executedListener = new NativeLibCopyCallback(this);
        // This needs the manager's context reference to be set; the success paths clear it only
        // after saving the server info.
        ResourceInstaller.install(owner.contextRef.get(), executedListener);
    }
}
