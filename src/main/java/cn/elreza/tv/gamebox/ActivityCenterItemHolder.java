/*
 * Holds the content image, frame image and outlined title views of one activity-center list row,
 * so a RecyclerView adapter can bind a row without repeating view lookups.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.views.OuterStrokeTextView;

/**
 *
 * description：活动中心 列表项的缓存
 *
 */
final class ActivityCenterItemHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    /**
     * 活动详情图
     */
    public ImageView contentImage;
    /**
     * 活动边框
     */
    public ImageView frameImage;
    /**
     * 活动详情标题
     */
    public OuterStrokeTextView titleText;

    /**
     * Each child is looked up once by its layout id; if the inflated row uses a different view
     * type for an id, the cast throws ClassCastException here.
     */
    public ActivityCenterItemHolder(View view) {
        super(view);
        this.contentImage = (ImageView) view.findViewById(R.id.activity_center_item_iv_content);
        this.frameImage = (ImageView) view.findViewById(R.id.activity_center_item_iv_frame);
        this.titleText = (OuterStrokeTextView) view.findViewById(R.id.activity_center_item_tv_title);
    }
}
