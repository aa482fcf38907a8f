/*
 * A zoomable linear layout for one settings tile: a rounded background image with a title. The
 * constructors store the context and inflate ko_setting_item into this layout. Outside edit mode,
 * initView looks up the child views and loads the bg_grid_sub.png resource into iconView with
 * rounded corners. The title setters change only the text view, and they need the child lookups
 * done in initView.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class SettingItemView extends AutoZoomLinearLayout {

    private Activity activity;
    private Context context;

    private View contentView;
    private RelativeLayout itemLayout;
    private ImageView iconView;
    private TextView titleView;

    public SettingItemView(Context context) {
        super(context);
        initContext(context);
        initView(context, this);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        initView(context, this);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
        initView(context, this);
    }

    /**
     * Here root only provides layout params during inflation, and the result is always added to
     * this layout.
     */
    public SettingItemView(Context context, AttributeSet attrs, int defStyle, ViewGroup root) {
        super(context, attrs, defStyle);
        initContext(context);
        initView(context, root);
    }

    public SettingItemView(Context context, AttributeSet attrs, ViewGroup root) {
        super(context, attrs);
        initContext(context);
        initView(context, root);
    }

    public SettingItemView(Context context, ViewGroup root) {
        super(context);
        initContext(context);
        initView(context, root);
    }

    /**
     * 初始化上下文
     *
     * @param context 上下文对象
     */
    private void initContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * 初始化内容样式
     *
     * @param context 上下文
     * @param root    布局
     */
    private void initView(Context context, ViewGroup root) {
        // attachToRoot is false, so the XML layout attributes are kept without the view being
        // added to root.
        contentView = LayoutInflater.from(context).inflate(R.layout.ko_setting_item, root, false);
        this.addView(contentView);

        if (!this.isInEditMode()) {
            itemLayout = (RelativeLayout) contentView.findViewById(R.id.setting_item_lyt);
            iconView = (ImageView) contentView.findViewById(R.id.setting_item_iv_bg);
            titleView = (TextView) contentView.findViewById(R.id.setting_item_tv_title);

            // ResourceLoader turns the file name into a URI that ImageUtils can load. The rounding
            // radius comes from the radius10px dimension, and 0 is passed as the third argument.
            String imgUrl = ResourceLoader.getDrawableUri("bg_grid_sub.png");
            ImageUtils.getInstance().showImageRounded(imgUrl, iconView,
                    0, context.getResources().getDimensionPixelSize(R.dimen.radius10px));
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(int resId) {
        // The stored context resolves the string, so an unknown resId throws
        // Resources.NotFoundException.
        this.titleView.setText(context.getString(resId));
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, and the current text stays.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    public void setTitleDrawableTop(int resId) {
        // Places the drawable above the text at its intrinsic size. The zeros leave the other
        // three sides empty, and a resId of 0 removes the top drawable.
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
}
