/*
 * Background thread that puts an icon image into an item. It downloads the icon over HTTP once and
 * caches it in the owner's drawable field. It then wraps the image with
 * FbaBNetBaseActivity.buildImageText and stores the result in the item's b field. Finally it
 * passes the item to the activity's danmakuView.b. Later threads from the same owner reuse the
 * cached drawable and skip the download.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/* package local */class FaviconLoaderThread extends Thread {

    final DanmakuImageCallback owner;
    final master.flame.danmaku.b.b.c danmaku;

    FaviconLoaderThread(DanmakuImageCallback owner, master.flame.danmaku.b.b.c danmaku) {
        super();
        this.owner = owner;
        this.danmaku = danmaku;
    }

    @Override
    public void run() {
        // A cached drawable skips the network request entirely.
        Drawable drawable = owner.drawable;
        if (drawable == null) {
            URL infoUrl;
            InputStream stream = null;
            try {
                infoUrl = new URL("http://www.bilibili.com/favicon.ico");
                URLConnection connection = infoUrl.openConnection();
                stream = connection.getInputStream();
                // createFromStream returns null for bytes it cannot decode; the cache then stays
                // null and a later thread tries the download again.
                drawable = BitmapDrawable.createFromStream(stream, "bitmap");
                owner.drawable = drawable;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including after an exception.
                master.flame.danmaku.b.e.b.a(stream);
            }
        }
        if (drawable != null) {
            // The image is sized to a 100 by 100 pixel square before it is wrapped.
            drawable.setBounds(0, 0, 100, 100);
            SpannableStringBuilder spannable = FbaBNetBaseActivity.buildImageText(drawable);
            this.danmaku.b = spannable;
            // Without a danmakuView the item still gets the image text but is not handed on.
            if (((FbaBNetBaseActivity) owner.activity).danmakuView != null) {
                ((FbaBNetBaseActivity) owner.activity).danmakuView.b(this.danmaku);
            }
        }
    }
}
