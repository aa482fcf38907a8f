package cn.elreza.ko.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import cn.elreza.ko.log.Logger;

/**
 * ListView that knows whether it is scrolling (ListScrollHelper keeps the flag); the caller's own
 * scroll listener still gets every callback.
 */
public class AnimationListView extends ListView {

    static final Logger logger = Logger.getLogger(AnimationListView.class);

    boolean scrolling;
    OnScrollListener onScrollListener;
    ViewportCheck viewportCheck;

    public AnimationListView(Context context) {
        this(context, null);
    }

    public AnimationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new ListScrollHelper(this, (byte) 0));
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }
}
