/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.a;

/** Called when the view is prepared. */
public interface w {
    void a();
}
