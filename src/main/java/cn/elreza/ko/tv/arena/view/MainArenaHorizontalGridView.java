/*
 * Horizontal leanback grid whose overridden scroll, offset and key methods all pass straight
 * through to HorizontalGridView, so it scrolls and handles keys exactly like the base grid. Each
 * constructor also creates a Scroller from the view's context.
 */
package cn.elreza.ko.tv.arena.view;

import android.content.Context;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Scroller;

import cn.elreza.ko.log.Logger;

public class MainArenaHorizontalGridView extends HorizontalGridView {

    private static final Logger LOG = Logger.getLogger(MainArenaHorizontalGridView.class);

    private Scroller scroller;

    public MainArenaHorizontalGridView(Context context) {
        super(context);
        initScroller();
    }

    public MainArenaHorizontalGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScroller();
    }

    public MainArenaHorizontalGridView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initScroller();
    }

    /**
     * Called from every constructor after super, so every instance holds its own Scroller.
     */
    private void initScroller() {
        scroller = new Scroller(getContext());
    }

    /**
     * Declared final, so subclasses cannot change how smooth scrolling is requested.
     */
    @Override
    public final void smoothScrollBy(int dx, int dy) {
        super.smoothScrollBy(dx, dy);
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
