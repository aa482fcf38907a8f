/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b.a;

/** Cache stuffer for spanned text; forwards to its proxy before drawing. */
public class s {
    public c proxy;

    public void a(c proxy) {
        this.proxy = proxy;
    }
}
