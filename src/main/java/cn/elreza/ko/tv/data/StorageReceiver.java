/*
 * MessageCallback that keeps StorageManager's storage list current when media is removed or
 * mounted. Removal rebuilds the list and notifies every StorageListener. Mounting rebuilds it and
 * calls LaunchHelper.onReady instead.
 */
package cn.elreza.ko.tv.data;

import android.content.Context;

import cn.elreza.ko.gm.b.callback.MessageCallback;
import cn.elreza.ko.tv.misc.LaunchHelper;
import cn.elreza.ko.util.FileSystemUtils;

final class StorageReceiver implements MessageCallback {
    final StorageManager store;

    private StorageReceiver(StorageManager store) {
        this.store = store;
    }

    /**
     * StorageManager builds its receiver through this package-visible overload, which delegates to
     * the private constructor.
     */
    StorageReceiver(StorageManager mgr, byte b) {
        this(mgr);
    }


    @Override
    public final void onMessage(String action) {
        if ("android.intent.action.MEDIA_REMOVED".equals(action)) {
            store.storageList.clear();
            store.storageList.addAll(FileSystemUtils.getExternalStorageList(store.context));
            if (store.listeners != null && !store.listeners.isEmpty()) {
                for (StorageListener l : store.listeners) {
                    l.onStorageChanged();
                }
            }
        }
        // Listeners are not called on mount; only LaunchHelper.onReady is told.
        if ("android.intent.action.MEDIA_MOUNTED".equals(action)) {

            store.storageList.clear();
            store.storageList.addAll(FileSystemUtils.getExternalStorageList(store.context));

            Context context = store.context;
            new ReceiverHolder(this);
            LaunchHelper.onReady();
        }
    }
}
