package cn.elreza.ko.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.anim.DefaultAnimationProcessor;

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
    DefaultAnimationProcessor animationProcessor;
    View selectedView;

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

    /** Lets the selected item grow past its cell. */
    public void initAnimation() {
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setAnimationProcessor(DefaultAnimationProcessor processor) {
        animationProcessor = processor;
    }

    /** Moves the selection animation from the last selected item to view. */
    public void selectView(View view) {
        if (view == selectedView) {
            return;
        }
        if (animationProcessor != null) {
            animationProcessor.onSelect(selectedView, view);
        }
        selectedView = view;
    }
}
