/*
 * Loads a class-path resource fully into memory and decodes it as UTF-8 text.
 */
package cn.elreza.gamepad.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file bundled on the class path, such as "/config.dat".
 */
public final class AssetFileUtils {

    public static String read(String path) throws IOException {
        // With a leading slash the path resolves from the class-path root; without one it is taken
        // relative to this class's package.
        InputStream in = AssetFileUtils.class.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closed in finally, so the stream is released even when reading or decoding throws.
            in.close();
        }
    }
}
