/*
 * Forwards its single callback to a d() call on the activity's danmakuView, which must already be
 * set.
 */
package cn.elreza.ko.tv.emu.bnet;

import master.flame.danmaku.a.w;

final class DanmakuStartListener implements w {
    final FbaBNetBaseActivity activity;

    DanmakuStartListener(FbaBNetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.danmakuView.d();
    }
}
