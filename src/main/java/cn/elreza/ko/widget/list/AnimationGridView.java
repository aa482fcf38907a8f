package cn.elreza.ko.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import cn.elreza.ko.log.Logger;

/**
 * GridView that knows whether it is scrolling (GridScrollHelper keeps the flag and tells the
 * scroll callback); the caller's own scroll listener still gets every callback.
 */
public class AnimationGridView extends GridView {

    static final Logger logger = Logger.getLogger(AnimationGridView.class);

    boolean scrolling;
    int selectedPosition;
    OnScrollListener onScrollListener;
    GridScrollCallback scrollCallback;

    public AnimationGridView(Context context) {
        this(context, null);
    }

    public AnimationGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new GridScrollHelper(this, (byte) 0));
    }

    public AnimationGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new GridScrollHelper(this, (byte) 0));
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }
}
