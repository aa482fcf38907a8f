/*
 * Image loading listener for the special details screen. Start, completion and failure are
 * overridden with empty bodies, and cancel keeps SimpleImageLoadingListener's inherited empty
 * behaviour, so loading through it has no side effects.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

final class SpecialDetailsImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final SpecialDetailsActivity activity;

    SpecialDetailsImageListener(SpecialDetailsActivity specialDetailsActivity) {
        this.activity = specialDetailsActivity;
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {

    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {

    }

    @Override
    public final void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason damage) {

    }
}
