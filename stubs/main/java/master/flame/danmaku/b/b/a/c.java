/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b.a;

/** Cache stuffer proxy: told before a danmaku is drawn. */
public abstract class c {
    public abstract void a(master.flame.danmaku.b.b.c danmaku);
}
