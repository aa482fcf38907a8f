/*
 * Keeps one shared list of external storages and relays media mount, eject and removal broadcasts
 * to registered listeners. When the nested receiver gets an intent, it rebuilds the list through
 * refreshStorages, turns the action into a numeric state, stores that state on the storage whose
 * path matches, and then notifies every listener. refreshStorages passes the public context field,
 * which nothing here assigns, so callers must set it before any broadcast arrives.
 */
package cn.elreza.ko.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ExternalStoragesManager {
    public Context context;
    static final Logger LOG = Logger.getLogger(ExternalStoragesManager.class);
    public List<StorageInfo> storages = new ArrayList<StorageInfo>();
    public StorageBroadcastReceiver receiver;
    private Vector<StorageListener> listeners;
    private static ExternalStoragesManager instance = null;

    private ExternalStoragesManager() {
    }

    /**
     * Creates the single instance lazily and takes the class lock only while no instance exists
     * yet.
     */
    public static ExternalStoragesManager getInstance() {
        if (instance == null) {
            synchronized (ExternalStoragesManager.class) {
                if (instance == null){
                    instance = new ExternalStoragesManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls listeners in the order they were added, while holding the manager's lock. Before the
     * first addListener call it does nothing.
     */
    final synchronized void notifyStorageChanged(final int state, final String stateMsg) {
        if (listeners == null) {
            return;
        }
        for( StorageListener listener : listeners){
            listener.onStorageChanged(state, stateMsg);
        }
    }

    /**
     * The vector is created on the first registration. Adding the same listener twice stores it
     * twice, so it is then notified twice.
     */
    public final synchronized void addListener(final StorageListener listener) {
        if( listeners == null ){
            listeners = new Vector<StorageListener>();
        }
        listeners.add(listener);
    }

    /**
     * Clears and refills the existing list instead of replacing it, so code holding this list,
     * such as StoragePathHelper, sees the new entries.
     */
    public final synchronized void refreshStorages(){
        storages.clear();
        storages.addAll(
                FileSystemUtils.getExternalStorageList(context)
        );
    }

    /**
     * Only one occurrence is removed, so a listener that was added twice stays registered once.
     */
    public final synchronized void removeListener(final StorageListener listener) {
        if (listeners != null && !listeners.isEmpty()) {
            if( listeners.contains(listener )){
                listeners.remove(listener);
            }
        }
    }

    public final class StorageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            refreshStorages();
            String action = intent.getAction();
            Uri uri = intent.getData();
            // The data URI's path is what gets compared with each StorageInfo.path further down.
            String storagePath = uri.getPath();
            // mounted is also the state for any other action
            int state = 1;
            // Codes used: 1 mounted, 2 eject, 3 removed. For example, ACTION_MEDIA_EJECT gives 2.
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                state = 1;
            } else if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
                state = 2;
            } else if (Intent.ACTION_MEDIA_REMOVED.equals(action)) {
                state = 3;
            }
            StorageInfo currentStorageInfo = null;
            // Takes the first storage whose path is exactly equal. If none matches, no state is
            // stored, but listeners are still notified.
            for( StorageInfo storageInfo : storages ){
                if( storageInfo.path.equals(storagePath)){
                    currentStorageInfo = storageInfo;
                    break;
                }
            }
            if( currentStorageInfo != null ){
                currentStorageInfo.state = state;
            }
            // Listeners receive the storage path as stateMsg.
            notifyStorageChanged(state , storagePath);
        }

    }
}
