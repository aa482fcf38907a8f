/*
 * Runs GameManager's storage notifications on this handler's Looper thread. Message 2100
 * broadcasts media mounted, and 2101 broadcasts media removed. The manager is held weakly, so a
 * pending message does not keep it alive, and a collected manager means the message is dropped.
 */
package cn.elreza.ko.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class StorageEventHandler extends Handler {

    private WeakReference<GameManager> gameManager;

    /**
     * The implicit no-argument Handler constructor binds this handler to the Looper of the thread
     * that creates GameManager.
     */
    public StorageEventHandler(GameManager gameManager) {
        this.gameManager = new WeakReference<>(gameManager);
    }

    @Override
    public final void handleMessage(Message msg) {
        GameManager manager = gameManager.get();
        if (manager != null) {
            switch (msg.what) {
                case 2100:
                    manager.broadcastStorageListChanged(Intent.ACTION_MEDIA_MOUNTED);
                    break;
                case 2101:
                    manager.broadcastStorageListChanged(Intent.ACTION_MEDIA_REMOVED);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
