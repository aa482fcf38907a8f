/*
 * Presets the inherited request worker: passes true to its constructor, marks responses
 * unencrypted and reads messages from "msg".
 */
package com.calvilio.callback;

import cn.elreza.ko.net.KORequestWorker;

public final class DefaultRequestWorker<RESULT> extends KORequestWorker<RESULT> {

    public DefaultRequestWorker() {
        super(true);
        this.isResponseEncrypted = false;
        this.mRespJsonFieldNameMsg = "msg";
    }

}
