package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Implements all four callbacks directly. Only the Bitmap variant acts.
 */
final class ImageLoadingCallbackListener implements com.b.a.b.f.a {
    final BattleResultFragment2 fragment;

    ImageLoadingCallbackListener(final BattleResultFragment2 battleResultFragment2) {
        this.fragment = battleResultFragment2;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(final String s, final View view) {
    }

    @Override
    public final void a(final String s, final View view, final Bitmap bitmap) {
        // Assumes readyIcons holds at least two slots. Only the element itself may be null, which
        // is skipped.
        if (this.fragment.readyIcons[1] != null) {
            this.fragment.readyIcons[1].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void a(final String s, final View view, final com.b.a.b.a.b b) {
    }
}
