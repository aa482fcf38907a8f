/*
 * Receives the outcome of a posted request as text, either the response body or an error
 * description.
 */
package cn.elreza.gamepad.mapping;

public interface ResultCallback {
    void onSuccess(String data);

    void onError(String error);
}
