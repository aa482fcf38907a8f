package cn.elreza.ko.tv.views;

public abstract interface OnAnimationsFinishedListener {
    /**
     * Called by CenterLockScrollHandler when a show or hide sequence ends.
     */
    public abstract void onFinished();
}
