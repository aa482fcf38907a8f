/*
 * Singleton that holds the current list of external storages for RomPathManager and lets listeners
 * hear about changes. The list is rebuilt by refreshStorageList and by the StorageReceiver created
 * here, which reacts to media actions delivered as MessageCallback messages.
 */
package cn.elreza.ko.tv.data;

import android.content.Context;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.gm.b.callback.MessageCallback;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储管理类
 */
public class StorageManager {
    static final Logger logger = Logger.getLogger(StorageManager.class);
    private static StorageManager instance;
    private final static Object lock = new Object();
    /**
     * Never assigned in this class, so callers set it before the list is refreshed, because it is
     * passed to getExternalStorageList.
     */
    public Context context;
    /**
     * The same list object is cleared and refilled in place, so code holding a reference to it
     * sees the new contents.
     */
    public List<StorageInfo> storageList;
    List<StorageListener> listeners;
    /**
     * Handles mount and removal messages by rebuilding storageList on this manager.
     */
    public final MessageCallback receiver;

    private StorageManager() {
        receiver = new StorageReceiver(this, (byte) 0);
        storageList = new ArrayList<StorageInfo>();
    }

    public static StorageManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new StorageManager();
            }
        }
        return instance;
    }

    /**
     * Creates the list on first use. Duplicates are allowed, and each copy is notified.
     */
    public final void addListener(StorageListener l) {
        if (listeners == null) {
            listeners = new ArrayList<StorageListener>();
        }
        listeners.add(l);
    }

    /**
     * Replaces the contents rather than the list object.
     */
    public final synchronized void refreshStorageList() {
        storageList.clear();
        storageList.addAll(FileSystemUtils.getExternalStorageList(context));
    }

    /**
     * Removes one occurrence of the listener, matched with equals.
     */
    public final void removeListener(StorageListener l) {
        if (listeners != null && !listeners.isEmpty() && listeners.contains(l)) {
            listeners.remove(l);
        }
    }
}
