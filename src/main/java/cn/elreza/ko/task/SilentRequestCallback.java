/*
 * Task request callback that discards a successful result and passes an error straight to the
 * SimpleRequestCallback handling; it keeps a TaskManager reference it never reads.
 */
package cn.elreza.ko.task;

import cn.elreza.ko.net.SimpleRequestCallback;

/**
 * 静默的任务回调
 */
public final class SilentRequestCallback extends SimpleRequestCallback {

    final TaskManager manager;

    private SilentRequestCallback(TaskManager man) {
        manager = man;
    }

    /**
     * The byte argument is not used; it only selects this public constructor.
     */
    public SilentRequestCallback(TaskManager man, byte dummy) {
        this(man);
    }


    @Override
    public final void onResponseSucceed(Object o) {}

    @Override
    public final void onRequestError(int e, String url) {
        super.onRequestError(e, url);
    }

}
