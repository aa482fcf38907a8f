/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b.a;

import java.util.ArrayList;

import master.flame.danmaku.b.b.c;
import master.flame.danmaku.b.b.j;

/** Danmaku list. */
public class i implements j {
    public final ArrayList<c> items = new ArrayList<c>();

    @Override
    public int a() {
        return items.size();
    }
}
