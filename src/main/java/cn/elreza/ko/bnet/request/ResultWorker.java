/*
 * Request worker that marks responses as not encrypted; the no-argument form passes true to the
 * parent, the char form passes 0.
 */
package cn.elreza.ko.bnet.request;

import cn.elreza.ko.net.KORequestWorker;

public final class ResultWorker<RESULT> extends KORequestWorker<RESULT> {

    public ResultWorker() {
        this((byte) 0);
        isResponseEncrypted = false;
    }

    private ResultWorker(byte tag) {
        super(true);
    }

    public ResultWorker(char tag) {
        super(0);
        isResponseEncrypted = false;
    }

}
