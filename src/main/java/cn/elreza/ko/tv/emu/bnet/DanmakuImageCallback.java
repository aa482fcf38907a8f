/*
 * For each item passed to a whose b field is Spanned, starts a new FaviconLoaderThread. The
 * drawable field is the image cache that those threads share.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.graphics.drawable.Drawable;
import android.text.Spanned;

/* package */class DanmakuImageCallback extends master.flame.danmaku.b.b.a.c {
    Drawable drawable;
    final FbaBNetBaseActivity activity;

    DanmakuImageCallback(FbaBNetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(master.flame.danmaku.b.b.c danmaku) {
        if (danmaku.b instanceof Spanned) {
            Thread thread = new FaviconLoaderThread(this, danmaku);
            thread.start();
        }
    }
}
