/*
 * Shows one game category as a zoomable tile: an icon loaded from a URL with rounded corners, plus
 * a name view. The constructor inflates the layout through the BaseZoomLayout hook, which this
 * class overrides to bind the icon and name views. setCategoryListEntry stores the category, tags
 * the view with it, fills and hides the name, and calls onInflated to size and load the icon.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.GameCategory;
import cn.elreza.ko.util.ImageUtils;

public class CategoryItemView extends BaseZoomLayout {
    private ImageView iconView;
    private TextView nameView;
    private GameCategory categoryEntry;

    public CategoryItemView(android.content.Context context) {
        this(context, null, 0);
    }

    public CategoryItemView(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryItemView(
            android.content.Context context,
            android.util.AttributeSet attrs,
            int defStyle) {

        super(context, attrs, defStyle);

        final int layResId = R.layout.ko_category_item;
        inflateLayout(layResId);
    }

    @Override
    protected final void onInflated() {
        // With no category set nothing happens, so an empty tile keeps whatever the layout gives
        // it.
        if (categoryEntry != null) {
            String url = categoryEntry.iconUrl;
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            // This view must already have layout params, meaning it has been added to a parent or
            // given params, before a category is bound; the icon copies its width and height, so
            // it fills the tile.
            ViewGroup.LayoutParams dmlp = this.getLayoutParams();
            lp.width = dmlp.width;
            lp.height = dmlp.height;
            iconView.setLayoutParams(lp);

            // The drawable is a placeholder while the URL loads, and the radius8px dimension gives
            // the corner radius in pixels.
            ImageUtils.getInstance().showImageRounded(url, iconView, R.drawable.ko_item_default_bg_big_shape,
                    getContext().getResources().getDimensionPixelSize(R.dimen.radius8px));
        }
    }

    @Override
    protected final void inflateLayout(int resId) {
        // The superclass inflates first; the constructor's call therefore binds iconView and
        // nameView before any setter can use them.
        super.inflateLayout(resId);
        iconView = (ImageView) findViewById(R.id.category_item_iv_icon);
        nameView = (TextView) findViewById(R.id.category_item_tv_name);
    }

    public GameCategory getCategoryListEntry() {
        return categoryEntry;
    }

    public void setCategoryListEntry(GameCategory entry) {
        categoryEntry = entry;
        // Tagging the view with the category lets click or focus handlers get the entry back from
        // the view alone.
        this.setTag(categoryEntry);

        if (categoryEntry != null) {
            nameView.setText(categoryEntry.name);
            // The name text is filled but hidden, so only the icon shows unless a caller makes it
            // visible.
            nameView.setVisibility(View.GONE);

            onInflated();
        }
    }

    public void setNameTvGravity(int gravity) {
        // Along with the gravity, adds a fixed bottom padding that replaces all four padding
        // values.
        nameView.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.ko_dimen_30px));
        nameView.setGravity(gravity);
    }
}
