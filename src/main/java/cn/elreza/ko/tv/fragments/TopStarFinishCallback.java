/*
 * Finish callback for the top star's click scale; its onFinish does nothing, so no step follows
 * the scale.
 */
package cn.elreza.ko.tv.fragments;

/**
 * Completion callback that intentionally does nothing.
 */
final class TopStarFinishCallback implements OnFinishCallback {
    final TopStarLoadedListener parent;

    TopStarFinishCallback(final TopStarLoadedListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onFinish() {
    }
}
