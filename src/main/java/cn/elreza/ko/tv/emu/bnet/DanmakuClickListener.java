/*
 * Danmaku click callback for the base activity. Both overloads, one for a single danmaku and one
 * for a group, only build a descriptive string and change no state.
 */
package cn.elreza.ko.tv.emu.bnet;

import master.flame.danmaku.a.ac;
import master.flame.danmaku.b.b.c;
import master.flame.danmaku.b.b.j;

/**
 * 弹幕点击监听器
 */

final class DanmakuClickListener implements ac {
    final FbaBNetBaseActivity activity;

    DanmakuClickListener(FbaBNetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c danmaku) {
        new StringBuilder("onDanmakuClick text:").append(danmaku.b);
    }

    @Override
    public void a(j danmakus) {
        new StringBuilder("onDanmakuClick danmakus size:").append(danmakus.a());
    }
}
