/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.a;

import master.flame.danmaku.b.b.c;
import master.flame.danmaku.b.b.j;

/** Click on a danmaku. */
public interface ac {
    void a(c danmaku);

    void a(j danmakus);
}
