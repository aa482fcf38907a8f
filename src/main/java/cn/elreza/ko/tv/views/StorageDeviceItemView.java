/*
 * A focusable tile for one storage device, with a content area holding a head and a title, a list
 * container, a title row with a fixed store icon, and a footer title. The layout is inflated and
 * the slide animations are built once, in inflateLayout. On focus, if the list has any children,
 * the title row is hidden and the footer slides in; on losing focus the title row comes back and
 * the footer is hidden and slides out. setBackground paints only the content area.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageUtils;

public class StorageDeviceItemView extends BaseZoomLayout {

    private static final Logger LOGGER = Logger.getLogger(StorageDeviceItemView.class);
    private RelativeLayout contentLayout;
    private TextView headView;
    private TextView titleView;
    private LinearLayout listLayout;
    private Animation showAnimation;
    private Animation hideAnimation;
    private LinearLayout titleLayout;
    private TextView footerTitleView;

    public StorageDeviceItemView(Context context) {
        // The one- and two-argument constructors forward to the three-argument one with defStyle
        // 0, so the layout is inflated exactly once.
        this(context, null, 0);
    }

    public StorageDeviceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageDeviceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(R.layout.ko_storage_device_item);
    }

    @Override
    protected final void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        contentLayout = (RelativeLayout) findViewById(R.id.storage_item_content_lyt);
        headView = (TextView) findViewById(R.id.storage_item_tv_head);
        titleView = (TextView) findViewById(R.id.storage_item_tv_title);
        listLayout = (LinearLayout) findViewById(R.id.storage_item_lyt_list);
        titleLayout = (LinearLayout) findViewById(R.id.storage_item_lyt_title);
        footerTitleView = (TextView) findViewById(R.id.storage_item_tv_footer_title);
        // The slide distance here is 100 raw pixels over 200 ms with acceleration. Because of
        // fillAfter, the footer keeps its end position.
        showAnimation = new TranslateAnimation(0, 0, 100, 0);
        hideAnimation = new TranslateAnimation(0, 0, 0, 100);
        showAnimation.setDuration(200);
        hideAnimation.setDuration(200);
        showAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setFillAfter(true);
        hideAnimation.setFillAfter(true);

        // The title icon comes from the named drawable through ResourceLoader and is loaded once,
        // when the layout is inflated.
        ImageView titleIcon = (ImageView) findViewById(R.id.storage_item_iv_title);
        String iconUrl = ResourceLoader.getDrawableUri("ico_setting_store.png");
        ImageUtils.getInstance().showImage(iconUrl, titleIcon);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // With an empty list, focus changes leave the title row and footer as they are.
        int count = listLayout.getChildCount();
        if (count > 0) {
            if (gainFocus) {
                titleLayout.setVisibility(View.GONE);
                footerTitleView.setVisibility(View.VISIBLE);
                footerTitleView.startAnimation(showAnimation);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                footerTitleView.setVisibility(View.GONE);
                footerTitleView.startAnimation(hideAnimation);
            }
        }
    }

    /**
     * Takes a resource id and applies it to the content area, not to this whole view.
     */
    public void setBackground(int resId) {
        contentLayout.setBackgroundResource(resId);
    }

}
