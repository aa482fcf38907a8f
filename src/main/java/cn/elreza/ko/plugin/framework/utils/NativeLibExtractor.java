/*
 * Extracts native libraries from an APK zip into a directory, choosing the set that matches the
 * device. extractNativeLibs opens the archive and hands it to copyMatchingLibs, which groups each
 * file under "lib/" by its ABI folder, picks one group by Build.CPU_ABI, then Build.CPU_ABI2, then
 * the os.arch property, and otherwise merges the ARM groups. Each chosen entry is written flat
 * into the target directory through FileUtils.writeStream.
 */
package cn.elreza.ko.plugin.framework.utils;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {

    public static final String TAG = NativeLibExtractor.class.getSimpleName();

    /**
     * JVM os.arch value, read once when the class loads and used as the third lookup key.
     */
    public static String arch = System.getProperty("os.arch");


    /**
     * Any failure is printed and swallowed; the zip is closed in finally whether or not extraction
     * succeeded.
     */
    public static void extractNativeLibs(String newfile, String libPath) {

        new StringBuilder("CPU is ").append(arch);

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(new File(newfile));
            copyMatchingLibs(zipFile, new File(libPath));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean copyMatchingLibs(ZipFile zipFile, File libDir) throws IOException {

        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        Map<String, List<ZipEntry>> zipEntryMap = new HashMap<>();

        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            String entryName = zipEntry.getName();
            // A leading slash is stripped so "/lib/x86/a.so" is grouped the same as
            // "lib/x86/a.so".
            if (entryName.startsWith("/")) {
                entryName = entryName.substring(1);
            }
            if (entryName.startsWith("lib/")) {
                if (!zipEntry.isDirectory()) {
                    // Looks for the next slash after "lib/" (index 4); e.g.
                    // "lib/arm64-v8a/libfoo.so" gives slashIdx 13 and abi "arm64-v8a".
                    int slashIdx = entryName.indexOf('/', 4);
                    if (slashIdx > 0) {
                        String abi = entryName.substring(4, slashIdx).toLowerCase();
                        List<ZipEntry> abiEntries = zipEntryMap.get(abi);
                        if (abiEntries == null) {
                            abiEntries = new LinkedList<ZipEntry>();
                            zipEntryMap.put(abi, abiEntries);
                        }
                        abiEntries.add(zipEntry);
                    } else {
                        // Files directly under "lib/" with no ABI folder are grouped under
                        // "armeabi".
                        String abi = "armeabi";
                        List<ZipEntry> abiEntries = zipEntryMap.get(abi);
                        if (abiEntries == null) {
                            abiEntries = new LinkedList<ZipEntry>();
                            zipEntryMap.put(abi, abiEntries);
                        }
                        abiEntries.add(zipEntry);
                    }
                }
            }
        }
        List<ZipEntry> list = zipEntryMap.get(Build.CPU_ABI);
        if (list == null) {
            list = zipEntryMap.get(Build.CPU_ABI2);
        }
        if (list == null) {
            list = zipEntryMap.get(arch.toLowerCase());
        }

        // Fallback merge starts from the armeabi list itself, so later addAll calls append to that
        // map entry, then adds the armeabi-v7a, arm64 and arm64-v8a entries; with none of these
        // present the list stays empty and nothing is written.
        if (list == null) {
            list = new ArrayList<>();
            if (zipEntryMap.get("armeabi") != null) {
                list = zipEntryMap.get("armeabi");
            }
            if (zipEntryMap.get("armeabi-v7a") != null) {
                list.addAll(zipEntryMap.get("armeabi-v7a"));
            }
            if (zipEntryMap.get("arm64") != null) {
                list.addAll(zipEntryMap.get("arm64"));
            }
            if (zipEntryMap.get("arm64-v8a") != null) {
                list.addAll(zipEntryMap.get("arm64-v8a"));
            }
        }

        if (list != null && list.size() != 0) {
            if (!libDir.exists()) {
                libDir.mkdirs();
            }

            for (ZipEntry libFile : list) {
                String libFileName = libFile.getName();
                // Only the name after the last slash is kept, so entries with the same file name
                // from different ABI folders overwrite each other in list order.
                libFileName = libFileName.substring(libFileName.lastIndexOf('/') + 1);
                File writer = new File(libDir, libFileName);
                new StringBuilder("Upzip native lib ").append(libFileName).append(" ").append(writer.getPath());
                FileUtils.getInstance().writeStream(zipFile.getInputStream(libFile), writer);
            }
            // True only when at least one library entry was written.
            return true;
        }
        return false;
    }
}
