/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b;

/** One danmaku: a = time, b = text, j = text size, e = colour, h = shadow colour, l = padding, m = priority, u = live. */
public class c {
    public long a;
    public CharSequence b;
    public float j;
    public int e;
    public int h;
    public int l;
    public int m;
    public boolean u;
}
