package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Base listener: the Bitmap variant is the only callback subclasses can override. The other three
 * are final no-ops.
 */
class ImageLoadingAdapter implements com.b.a.b.f.a {
    final BattleResultFragment2 owner;

    private ImageLoadingAdapter(final BattleResultFragment2 owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is not read. Both constructors only store the owner.
     */
    ImageLoadingAdapter(final BattleResultFragment2 owner, final byte marker) {
        this(owner);
    }

    // com.b.a.b.f.a
    @Override
    public void a(final String s, final View view, final Bitmap bitmap) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(final String s, final View view) {
    }

    @Override
    public final void a(final String s, final View view, final com.b.a.b.a.b b) {
    }
}
