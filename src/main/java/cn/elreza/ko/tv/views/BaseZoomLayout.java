/*
 * A vertical zoom layout (on top of AutoZoomLinearLayout) that lets subclasses inflate a layout
 * resource straight into themselves and read their laid-out size.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class BaseZoomLayout extends AutoZoomLinearLayout {

    private static final Logger logger = Logger.getLogger(BaseZoomLayout.class);

    public BaseZoomLayout(Context context) {
        super(context);

    }

    public BaseZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BaseZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    protected void onInflated() {

    }

    /**
     * Passing this as root with attachToRoot true adds the inflated views as direct children of
     * this layout.
     */
    protected void inflateLayout(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /**
     * Returns the size from the last layout pass, so it is 0 before the view has been laid out.
     */
    public int getViewHeight() {
        return this.getHeight();
    }

    public int getViewWidth() {
        return this.getWidth();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

    }
}
