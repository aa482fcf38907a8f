/*
 * Finish callback that captures a URL and an index at construction time. When run, it asks the
 * status view to show the slide-in hint for them.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.tv.fragments.OnFinishCallback;

final class PlayerStatusCallback implements OnFinishCallback {
    final BNetPlayerStatusView view;
    final String url;
    final int index;

    PlayerStatusCallback(BNetPlayerStatusView view, String url, int index) {
        this.view = view;
        this.url = url;
        this.index = index;
    }

    @Override
    public final void onFinish() {
        this.view.showHintWithSlideIn(this.url, this.index);
    }
}
