package cn.elreza.ko.tv.fragments;

/**
 * Completion callback that intentionally does nothing.
 */
final class BackgroundFinishCallback implements OnFinishCallback {
    final BackgroundLoadedListener parent;

    BackgroundFinishCallback(final BackgroundLoadedListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onFinish() {
    }
}
