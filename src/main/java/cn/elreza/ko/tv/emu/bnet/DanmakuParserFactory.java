/*
 * Subclass whose a method returns a new master.flame.danmaku.b.b.a.i on each call. The activity
 * passed in is only stored.
 */
package cn.elreza.ko.tv.emu.bnet;

/* package local */final class DanmakuParserFactory extends master.flame.danmaku.b.c.a {
    final FbaBNetBaseActivity activity;

    DanmakuParserFactory(final FbaBNetBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final master.flame.danmaku.b.b.j a() {
        return new master.flame.danmaku.b.b.a.i();
    }
}
