/*
 * Action that ExitRunnable runs when the app's delayed exit fires.
 */
package cn.elreza.ko;

public interface ExitCallback {
    void execute();
}
