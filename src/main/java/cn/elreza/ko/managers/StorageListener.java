/*
 * Callback that receives a storage state code and the affected storage path.
 */
package cn.elreza.ko.managers;

public interface StorageListener {
    public void onStorageChanged(final int state , final String stateMsg);
}
