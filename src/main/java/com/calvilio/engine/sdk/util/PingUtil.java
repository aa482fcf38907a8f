/*
 * Blocks for up to about three seconds. Timing starts before getByName, so name lookup time counts
 * toward the result, and any exception also gives -1.
 */
package com.calvilio.engine.sdk.util;

import java.net.InetAddress;

/**
 * 测量到某地址的网络延时（毫秒），不可达时为 -1
 */
public class PingUtil {

    public static float ping(String ip) {
        try {
            long start = System.nanoTime();
            if (!InetAddress.getByName(ip).isReachable(3000)) {
                return -1;
            }
            return (System.nanoTime() - start) / 1000000f;
        } catch (Exception e) {
            return -1;
        }
    }
}
