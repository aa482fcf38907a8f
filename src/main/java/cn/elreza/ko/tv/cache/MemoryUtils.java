/*
 * Reads device memory figures: total RAM parsed from the kernel's /proc/meminfo, and a current
 * memory snapshot from the ActivityManager. Both methods are static and keep no state between
 * calls.
 */
package cn.elreza.ko.tv.cache;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 工具类，用于获取设备的内存信息
 *
 */
public final class MemoryUtils {

    private final int defaultPoolSize = 8;
    @SuppressWarnings("unused")
    private final int defaultThreadCount = 8;
    @SuppressWarnings("unused")
    private final int defaultTimeout = 190;

    /**
     * 获得系统总内存
     *
     * @return 实际内存数（字节）
     */
    static public long readTotalMemory() {
        // This stays 0 when reading fails, so callers should treat 0 as unknown.
        long totalMemory = 0;
        try {
            String memInfoFileName = "/proc/meminfo";
            FileReader fileReader = new FileReader(memInfoFileName);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();// meminfo
            // The first meminfo line has the form "MemTotal: <n> kB", so fields[1] is the kilobyte
            // count. Multiplying by 1024L keeps the math in long: 2048000 kB gives 2,097,152,000
            // bytes.
            String[] fields = firstLine.split("\\s+");
            // Kilo2Byte
            totalMemory = Integer.valueOf(fields[1]) * 1024L;
            bufferedReader.close();
        } catch (IOException e) {
            totalMemory = 0;
        }
        return totalMemory;
    }

    /**
     * Fills a fresh MemoryInfo from the ACTIVITY_SERVICE system service and returns it, so each
     * call takes a new snapshot.
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager amanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        amanager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
