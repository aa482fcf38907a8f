/*
 * Empty base implementation of the com.b.a.b.f.a callbacks for this package's image listeners;
 * only the three-argument Bitmap overload is not final, so subclasses can override that one alone.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

class FragmentImageLoadingAdapter implements com.b.a.b.f.a {

    final BattleResultFragment owner;

    FragmentImageLoadingAdapter(BattleResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(String imageUri, View view) {

    }

    @Override
    public final void a(String imageUri, View view, com.b.a.b.a.b failReason) {

    }

    @Override
    public void a(String imageUrl, View view, Bitmap bitmap) {

    }

    @Override
    public final void a() {

    }

}
