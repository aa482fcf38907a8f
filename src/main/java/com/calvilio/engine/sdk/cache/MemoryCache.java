/*
 * A fixed-capacity LRU map whose get and put both synchronize on the cache instance.
 */
package com.calvilio.engine.sdk.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 容量固定的 LRU 内存缓存
 */
public class MemoryCache<K, V> {

    private final LinkedHashMap<K, V> map;

    public MemoryCache(final int capacity) {
        // Access order lets get refresh an entry. With capacity 2, the sequence put a, put b, get
        // a, put c evicts b.
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > capacity;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }
}
