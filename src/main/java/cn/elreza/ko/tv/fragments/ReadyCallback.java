package cn.elreza.ko.tv.fragments;

/**
 * Signals that a pulse has finished, so the next step in the chain may start.
 */
public interface ReadyCallback {
    void onReady();
}
