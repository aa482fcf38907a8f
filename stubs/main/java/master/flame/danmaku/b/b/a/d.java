/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.b.a;

import java.util.EnumMap;

/** Danmaku context: A = factory, x = displayer, y = global flags, c = text scale, k = scroll speed, s = merging, u = cache stuffer. */
public class d {
    /** Displayer. */
    public static class Displayer {
        public float[] style;
        public s stuffer;
        public int textScaleChanges;

        public void a(float[] style) {
            this.style = style;
        }

        public void a(s stuffer) {
            this.stuffer = stuffer;
        }

        public void c() {
            textScaleChanges++;
        }

        public void d() {
            textScaleChanges++;
        }
    }

    /** Flags telling the view which caches to rebuild. */
    public static class Flags {
        public int filter;
        public int visible;
        public int config;

        public void a() {
            visible++;
        }

        public void b() {
            filter++;
        }

        public void c() {
            config++;
        }
    }

    public final h A = new h();
    public final Displayer x = new Displayer();
    public final Flags y = new Flags();
    public boolean s = true;
    public float k = 1f;
    public float c = 1f;
    public s u;
    /** max lines / overlapping set */
    public boolean v;
    public boolean w;
    public final java.util.HashMap<String, Object> filters = new java.util.HashMap<String, Object>();
    public final EnumMap<g, Object[]> config = new EnumMap<g, Object[]>(g.class);

    public d a(String filter, Object value) {
        filters.put(filter, value);
        return this;
    }

    public d a(g tag, Object... values) {
        config.put(tag, values);
        return this;
    }
}
