/*
 * Tile view for a special entry. It inflates its own layout, keeps the name label hidden, and
 * offers the icon as its focused content through FocusedContentHolder. setSpecialEntry updates the
 * name text and reloads the rounded icon only when they differ from the last values applied, so
 * rebinding the same entry does no reload.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.TabInfo;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.focus.FocusedContentHolder;

public class SpecialItemView2 extends RelativeLayout implements FocusedContentHolder {
    private static final Logger logger = Logger.getLogger(SpecialItemView2.class);
    private ImageView iconView;
    /**
     * Last icon URL loaded; null until the first bind, so the first entry always triggers a load.
     */
    private String iconUrl;
    private TabInfo specialEntry;
    private String itemName;
    private TextView nameView;

    public SpecialItemView2(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.ko_specials_item_layout, this, true);
        iconView = (ImageView) findViewById(R.id.special_item_tv_icon);
        nameView = (TextView) findViewById(R.id.special_tv_name);
        nameView.setVisibility(View.GONE);
    }

    @Override
    public View getFocusedContent() {
        return iconView;
    }

    public TabInfo getSpecialEntry() {
        return specialEntry;
    }

    public void setSpecialEntry(TabInfo tab) {
        specialEntry = tab;
        // A null entry leaves the shown name and icon as they were; only the stored entry becomes
        // null.
        if (specialEntry != null) {
            // equals is called on the entry's name and iconUrl, so both must be non-null.
            if (!specialEntry.name.equals(itemName)) {
                itemName = specialEntry.name;
                nameView.setText(itemName);
            }
            if (!specialEntry.iconUrl.equals(iconUrl)) {
                iconUrl = specialEntry.iconUrl;
                // Corner rounding uses the radius8px dimension, converted to pixels.
                ImageUtils.getInstance().showImageRounded(iconUrl, iconView, R.drawable.ko_ico_game_normal, getResources().getDimensionPixelSize(R.dimen.radius8px));
            }
        }
    }
}
