/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b.a;

import master.flame.danmaku.b.b.c;
import master.flame.danmaku.b.b.f;

/** Danmaku factory: b() makes a scrolling danmaku; e = scroll duration. */
public class h {
    public f e = new f(3800);
    public f f = new f(3800);

    public c b() {
        return new c();
    }

    public void c() {
        f.a(e.factor);
    }
}
