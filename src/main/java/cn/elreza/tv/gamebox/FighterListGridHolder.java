/*
 * Caches the three avatar views, three name views and three slot containers of one grid row so a
 * recycled row can be rebound without looking its views up again.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.widget.views.AutoZoomImageView;

final class FighterListGridHolder {
    public AutoZoomImageView leftAvatar;
    public OuterStrokeTextView leftNickname;
    public AutoZoomImageView centerAvatar;
    public OuterStrokeTextView centerNickname;
    public AutoZoomImageView rightAvatar;
    public OuterStrokeTextView rightNickname;
    public View leftItem;
    public View centerItem;
    public View rightItem;

    private FighterListGridHolder() {
    }

    FighterListGridHolder(byte ignored) {
        this();
    }
}
