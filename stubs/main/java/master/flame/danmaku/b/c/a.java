/* Stand-in for DanmakuFlameMaster (not served); obfuscated names as the app calls them. */
package master.flame.danmaku.b.c;

import master.flame.danmaku.b.b.j;

/** Danmaku parser: a() gives the initial danmakus. */
public abstract class a {
    protected abstract j a();
}
