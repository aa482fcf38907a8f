/*
 * Single-method listener: implementers receive each message as a String through onMessage.
 */
package cn.elreza.ko.gm.b.callback;

public interface MessageCallback {
    void onMessage(String message);
}
