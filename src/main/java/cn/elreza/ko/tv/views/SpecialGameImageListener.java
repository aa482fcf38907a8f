package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import cn.elreza.ko.log.Logger;

/**
 * Image-load listener for a special game item. Only the loaded-bitmap callback acts.
 */
public final class SpecialGameImageListener implements com.b.a.b.f.a {
    final SpecialGameItemView owner;

    private SpecialGameImageListener(SpecialGameItemView view) {
        owner = view;
    }

    SpecialGameImageListener(SpecialGameItemView x0, byte b) {
        this(x0);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(final String s, final View view) {
    }

    @Override
    public final void a(String s, View view, Bitmap loadedImage) {
        Logger logger = SpecialGameItemView.logger;
        // re-request focus so the focused state is redrawn with the loaded image
        if (owner.hasFocus()) {
            owner.iconContainer.clearFocus();
            owner.iconContainer.requestFocus();
        }
    }

    @Override
    public final void a(String s, View view, com.b.a.b.a.b failReason) {
    }
}
