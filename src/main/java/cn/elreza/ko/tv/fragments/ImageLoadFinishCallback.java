/*
 * Callback handed to playClickScale after the star image loads; its onFinish is empty, so nothing
 * follows that scale.
 */
package cn.elreza.ko.tv.fragments;

final class ImageLoadFinishCallback implements OnFinishCallback {
    final ImageLoadedListener parent;

    ImageLoadFinishCallback(final ImageLoadedListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onFinish() {
    }
}
