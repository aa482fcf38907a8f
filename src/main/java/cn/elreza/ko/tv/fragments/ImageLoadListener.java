package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载完成后隐藏第一个准备图标.
 */
final class ImageLoadListener implements com.b.a.b.f.a {

    /**
     * Result fragment whose ready icons this listener hides.
     */
    final BattleResultFragment2 holder;

    ImageLoadListener(final BattleResultFragment2 battleResultFragment2) {
        this.holder = battleResultFragment2;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(final String s, final View view) {
    }

    @Override
    public final void a(final String s, final View view, final Bitmap bitmap) {
        // Only the first ready icon is hidden, and only if it exists.
        if (this.holder.readyIcons[0] != null) {
            this.holder.readyIcons[0].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void a(final String s, final View view, final com.b.a.b.a.b failReason) {
    }
}
