/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b;

/** A set of danmakus; a() = size. */
public interface j {
    int a();
}
