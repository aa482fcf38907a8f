/*
 * A Scroller that makes every startScroll last duration milliseconds, 5000 unless the public field
 * is changed.
 */
package cn.elreza.ko.widget.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import cn.elreza.ko.log.Logger;

/**
 * 所有滚动都使用固定时长的Scroller
 */
public class ScrollerWithDuration extends Scroller {

    /**
     * 日志对象
     */
    private static final Logger log = Logger.getLogger(ScrollerWithDuration.class);
    public int duration = 5000;

    public ScrollerWithDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favor of this.duration, and the four-argument form
        // passes the same value.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
