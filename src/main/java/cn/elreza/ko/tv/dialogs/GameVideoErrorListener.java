/*
 * Retry and close callbacks for the game video error dialog.
 */
package cn.elreza.ko.tv.dialogs;

public interface GameVideoErrorListener {

    void onRetry();

    void onClose();

}
