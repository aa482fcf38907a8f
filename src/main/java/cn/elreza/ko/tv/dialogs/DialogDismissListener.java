/*
 * Declares one callback, onDismiss, taking no arguments and returning nothing.
 */
package cn.elreza.ko.tv.dialogs;

/**
 * Stored through KoTvBaseDialogFragment.setDismissListener.
 */
public interface DialogDismissListener {
    public void onDismiss();
}
