/*
 * After the click-scale animation finishes, waits 100 ms on the fragment's delayHandler and then
 * stamps the battle result image through DelayedRunnable.
 */
package cn.elreza.ko.tv.fragments;

final class DelayedRunCallback implements OnFinishCallback {
    final ImageLoadedCallback owner;

    DelayedRunCallback(final ImageLoadedCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        this.owner.fragment.delayHandler.postDelayed(new DelayedRunnable(this), 100L);
    }
}
