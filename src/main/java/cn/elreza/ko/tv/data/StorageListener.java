/*
 * Callback that StorageReceiver calls after it rebuilds the storage list on media removal.
 */
package cn.elreza.ko.tv.data;

public interface StorageListener {
    void onStorageChanged();
}
