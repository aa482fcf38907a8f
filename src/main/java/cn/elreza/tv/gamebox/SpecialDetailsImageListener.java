package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

final class SpecialDetailsImageListener extends com.b.a.b.f.c {
    final SpecialDetailsActivity activity;

    SpecialDetailsImageListener(SpecialDetailsActivity specialDetailsActivity) {
        this.activity = specialDetailsActivity;
    }

    @Override
    public final void a(String uri, View view) {

    }

    @Override
    public final void a(String uri, View view, Bitmap bitmap) {

    }

    @Override
    public final void a(String uri, View view, com.b.a.b.a.b damage) {

    }
}
