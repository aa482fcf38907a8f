/*
 * Lazily created singleton of file helpers used when installing plugin packages: channel-based
 * copying, recursive deletion, MD5 hashing and comparison, writing bytes or streams to files and
 * reading a file back as trimmed text. The methods share no state beyond the singleton itself. A
 * hash stored with writeBytes is later read back with readFile and compared by isMd5Equal against
 * a fresh md5 result, so both sides use the same hex text form.
 */
package cn.elreza.ko.plugin.framework.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    private FileUtils() {

    }

    /**
     * Copies the whole source in one channel transfer from position 0; I/O errors are printed and
     * not rethrown, so callers get no exception either way.
     */
    public void copyFile(File fromFile, File toFile) {
        FileChannel fromFileChannel = null, toFileChannel = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);
            fromFileChannel = fis.getChannel();
            toFileChannel = fos.getChannel();
            //将fromFILE文件中的所有数据交换到文件
            fromFileChannel.transferTo(0, fromFileChannel.size(), toFileChannel);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams and channels are closed separately in the finally block so each one opened
            // is released whether or not the transfer succeeded.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fromFileChannel != null) {
                    fromFileChannel.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (toFileChannel != null) {
                    toFileChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static FileUtils instance;

    /**
     * Creates the shared instance on first use and returns that same instance on later calls.
     */
    public static FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * Depth-first: every child is deleted before its directory, because a directory must be empty
     * before it can be deleted; a null path is ignored.
     */
    public void deleteRecursively(File filePath) {
        if (filePath == null) {
            return;
        }

        if (filePath.isDirectory()) {
            File[] files = filePath.listFiles();

            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        filePath.delete();
    }


    public boolean exists(String targetPath) {
        File file = new File(targetPath);
        return file.exists();

    }

    public boolean isMd5Equal(String oldMd5, File newFile) throws IOException, NoSuchAlgorithmException {
        // Exact string equality, so oldMd5 must be in the same lowercase hex form md5 returns;
        // readFile trims the stored text, so a trailing newline in the file does not break the
        // match.
        return oldMd5.equals(getInstance().md5(newFile));
    }

    public String md5(File file) throws IOException, NoSuchAlgorithmException {

        FileInputStream fis = new FileInputStream(file);

        try {
            FileChannel fc = fis.getChannel();
            long size = file.length();
            // Maps the whole file read-only so the digest reads its bytes straight from the
            // mapping.
            MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_ONLY,
                    0, size);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(mbb);
            // BigInteger with a positive sign drops leading zero bytes, so a digest starting with
            // byte 0x0a yields text starting "a" and the string can be shorter than 32 characters.
            return new BigInteger(1, digest.digest()).toString(16);
        } finally {
            fis.close();
        }
    }

    public void writeBytes(byte[] data, File file) throws IOException {
        ReadableByteChannel src = null;
        FileChannel fc = null;
        FileOutputStream fos = null;
        try {
            src = Channels.newChannel(new ByteArrayInputStream(data));
            fos = new FileOutputStream(file);
            fc = fos.getChannel();
            // All of data is transferred into the file starting at position 0; FileOutputStream
            // truncates any previous content first.
            fc.transferFrom(src, 0, data.length);
        } finally {
            if (fos != null) {
                fos.close();
            }
            if (src != null) {
                src.close();
            }

            if (fc != null) {
                fc.close();
            }
        }
    }

    public void writeStream(InputStream is, File file) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            int read_len = 0;
            byte[] read_bytes = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; only the output stream is closed
            // here, the input stream stays with the caller.
            while ((read_len = is.read(read_bytes, 0, read_bytes.length)) != -1) {
                bos.write(read_bytes, 0, read_len);
            }
        } finally {
            bos.close();
        }
    }

    public String readFile(File file) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            byte[] data = new byte[1024];
            while ((len = bis.read(data)) != -1) {
                baos.write(data, 0, len);
            }
            // Decodes the bytes with the platform default charset and trims surrounding
            // whitespace.
            return baos.toString().trim();
        } finally {
            bis.close();
        }
    }

}
