/*
 * Leanback VerticalGridView with padding clipping turned off, so child views can draw into the
 * padding area. The shorter constructors chain down to the three-argument one with a null
 * attribute set and a zero default style.
 */
package cn.elreza.ko.tv.views.recyclerview;

import android.content.Context;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.AttributeSet;

import cn.elreza.ko.log.Logger;

public class MyRecyclerView extends VerticalGridView {

    private static final Logger logger = Logger.getLogger(MyRecyclerView.class);

    public MyRecyclerView(Context context) {
        this(context, null, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipToPadding(false);
    }

}
