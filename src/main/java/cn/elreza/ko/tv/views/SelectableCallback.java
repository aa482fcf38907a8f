/*
 * Two-method contract: a dismiss notification, and a query for whether dismissal is allowed.
 */
package cn.elreza.ko.tv.views;

public interface SelectableCallback {
    void onDismiss();

    boolean isDismissable();
}
