/*
 * Response carrying no data payload, built from a code, status and message.
 */
package cn.elreza.ko.net;

public class SimpleResponese extends Response<Void> {

    public SimpleResponese(int code, String status, String message) {
        super(code, status, message);
    }

}
