/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b;

/** Duration of a scrolling danmaku, scaled by a factor. */
public class f {
    public long value;
    public float factor = 1f;

    public f(long value) {
        this.value = value;
    }

    public void a(float factor) {
        this.factor = factor;
    }
}
