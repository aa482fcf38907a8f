/*
 * Plain holder for the image, text and level views of one row; it has no behaviour, so callers
 * assign and read its public fields directly.
 */
package cn.elreza.tv.gamebox;

import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.UserLevelView;

final class ViewHolder {
    public ImageView badgeView;
    public OuterStrokeTextView titleView;
    public ImageView iconView;
    public TextView statusView;
    public TextView infoView;
    public TextView sizeView;
    public UserLevelView levelView;

    private ViewHolder() {
    }

    ViewHolder(byte byte0) {
        this();
    }
}
