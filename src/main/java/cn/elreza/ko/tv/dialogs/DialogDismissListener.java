package cn.elreza.ko.tv.dialogs;

/**
 * Stored through KoTvBaseDialog2.setDismissListener.
 */
public interface DialogDismissListener {
    public void onDismiss();
}
