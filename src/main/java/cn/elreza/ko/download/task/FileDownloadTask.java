/*
 * Download task that writes into a temporary "<fileName>.kod" file in the info's directory and
 * renames it to the final name when done. It saves info through the given storage. It resumes by
 * sending an HTTP Range header that starts at the finished byte count and seeking the output file
 * to the same offset, so new bytes land after those already written. It can also compare the
 * finished file's hex cid with an expected value.
 */
package cn.elreza.ko.download.task;

import android.text.TextUtils;

import cn.elreza.ko.download.db.DownloadStorage;
import cn.elreza.ko.download.model.DownloadTaskInfo;
import cn.elreza.ko.util.CIDUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载到 .kod 临时文件的下载任务
 */
public final class FileDownloadTask extends BaseDownloadTask {

    private DownloadStorage storage;

    public FileDownloadTask(DownloadTaskInfo info,
                            DownloadStorage storage, DownloadListener2 updater) {
        super(info, updater);
        this.storage = storage;
    }

    @Override
    protected final void saveInfo(DownloadTaskInfo info) {
        storage.save(info);
    }

    @Override
    protected final boolean renameToFinal(File tmpFile) {
        // Returns false only when the file is null; a temp file that is missing, or a rename that
        // fails, still gives true.
        boolean result = true;
        if (tmpFile != null) {
            if (tmpFile.exists()) {
                // 将临时文件重命名为最终文件
                String oldName = tmpFile.getAbsolutePath();
                // Only a trailing ".kod" is removed, e.g. "/d/game.apk.kod" becomes "/d/game.apk".
                String newName = withoutKod(oldName);
                File newFile = new File(newName);
                // Any file already at the final name is deleted before the rename.
                newFile.delete();
                tmpFile.renameTo(newFile);
            } else {
                String oldName = tmpFile.getAbsolutePath();
                String newName = oldName.replace(".kod", "");
                File newFile = new File(newName);
                if (newFile.exists()) {

                }
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected final boolean verifyFile(File finalFile, String md5) {
        boolean verified = true;
        // A null or empty expected value skips the check and counts as verified.
        if (TextUtils.isEmpty(md5))
            return verified;
        String oldName = finalFile.getAbsolutePath();
        String newName = withoutKod(oldName);
        File fileToVerify = null;
        // If the given file is missing, the same path without ".kod" is hashed instead; the hex
        // results are compared case-sensitively.
        if (!finalFile.exists()) {
            fileToVerify = new File(newName);
        } else {
            fileToVerify = finalFile;
        }
        String md5tmp = CIDUtils.getCidHex(fileToVerify);
        verified = md5tmp.equals(md5);
        return verified;
    }

    @Override
    protected final Map<String, String> getHeaders(DownloadTaskInfo info) {
        Map<String, String> headers = new HashMap<String, String>();
        // Built from the info's state, e.g. finished 1000 and length 5000 give "bytes=1000-5000";
        // a fresh download with finished 0 requests from byte 0.
        headers.put("Range", "bytes=" + info.getState().finished + "-"
                + info.getState().length);
        return headers;
    }

    @Override
    protected final RandomAccessFile openOutputFile(DownloadTaskInfo info)
            throws DownloadException {
        long position = info.getState().finished;
        RandomAccessFile output;
        try {
            // Mode "rwd" writes each change to the file content to storage synchronously; a
            // missing or unopenable temp file becomes error 206.
            output = new RandomAccessFile(getTempFile(info), "rwd");
        } catch (FileNotFoundException e) {
            throw new DownloadException(206, "File not found", e);
        }
        try {
            // Seeking to the finished count makes a resumed download overwrite from the first
            // unconfirmed byte and leaves earlier bytes intact.
            output.seek(position);
        } catch (IOException e) {
            throw new DownloadException(204, "IO is erro", e);
        }
        return output;
    }

    @Override
    protected final File getTempFile(DownloadTaskInfo info) {
        File dir = info.file;
        // The directory is created on demand, so a first download into a new folder can open its
        // temp file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, info.fileName + ".kod");
        return target;
    }

    /** The final name of a temporary file: its path without the last ".kod". */
    private static String withoutKod(String path) {
        return path.endsWith(".kod") ? path.substring(0, path.length() - ".kod".length()) : path;
    }
}
