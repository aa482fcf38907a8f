/*
 * Caches the avatar and name views of one fighter list item so a recycled item can be rebound
 * without looking them up again.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.widget.views.AutoZoomImageView;

final class FighterListHolder {
    public AutoZoomImageView avatar;
    public OuterStrokeTextView nickname;

    private FighterListHolder() {
    }

    FighterListHolder(byte ignored) {
        this();
    }
}
