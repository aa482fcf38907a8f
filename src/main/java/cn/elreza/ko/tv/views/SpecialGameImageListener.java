/*
 * Image loading listener for a SpecialGameItemView that acts only on a completed load. If the item
 * holds focus, its icon container gives up focus and requests it again. Start, failure and cancel
 * are ignored.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class SpecialGameImageListener implements ImageLoadingListener {
    final SpecialGameItemView owner;

    private SpecialGameImageListener(SpecialGameItemView view) {
        owner = view;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    SpecialGameImageListener(SpecialGameItemView view, byte ignored) {
        this(view);
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingStarted(final String s, final View view) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        // re-request focus so the focused state is redrawn with the loaded image
        if (owner.hasFocus()) {
            // Focus has to be cleared first, because requesting focus on a view that already has
            // it changes nothing and fires no focus callbacks.
            owner.iconContainer.clearFocus();
            owner.iconContainer.requestFocus();
        }
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
    }
}
