/*
 * Two callbacks, confirm and cancel, that FileOptionDialog's click listeners call before
 * dismissing.
 */
package cn.elreza.ko.tv.dialogs;

public interface FileOptionListener {

    void onConfirm();

    void onCancel();

}
