/*
 * A toolbar entry with an icon and a label. setItem resolves the icon name to a drawable URI
 * through ResourceLoader, loads it as the icon view's background, and sets the label text.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageUtils;

public class ToolBarItemView extends LinearLayout {

    private TextView labelView;
    private View iconView;

    public ToolBarItemView(Context context) {
        this(context, null, 0);
    }

    public ToolBarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ko_toolbar_item_layout, this, true);
        // A plain View is enough here, because the image is applied as its background.
        iconView = findViewById(R.id.toolbar_icon_view);
        labelView = (TextView) findViewById(R.id.toolbar_tv);
    }

    public final void setItem(String icon, String label) {
        String iconUri = ResourceLoader.getDrawableUri(icon);
        ImageUtils.getInstance().showImageAsBackground(iconUri, iconView);
        labelView.setText(label);
    }

}
