/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.a;

import android.content.Context;

import master.flame.danmaku.b.b.a.d;
import master.flame.danmaku.b.b.c;

/** Danmaku view. */
public interface ab {
    void a(Context context);

    void a(c danmaku);

    void b(c danmaku);

    void a(master.flame.danmaku.b.c.a parser, d context);

    boolean a();

    void b();

    void c();

    void d();

    void e();

    long getCurrentTime();

    void setCallback(w callback);

    void setOnDanmakuClickListener(ac listener);

    void setVisibility(int visibility);
}
