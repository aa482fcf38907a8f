/*
 * A zoomable linear layout that shows one GameTagItem as a title with an icon. Each constructor
 * records the context (and also the Activity when the context is one). It then inflates
 * ko_setting_feedback_item and adds it as a child. Child views are looked up only outside edit
 * mode, and setFeedbackEntry and getTitle depend on them.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.GameTagItem;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class SettingFeedbackItemView extends AutoZoomLinearLayout {

    private Activity activity;
    private Context context;

    private View contentView;
    private RelativeLayout itemLayout;
    private ImageView iconView;
    private TextView titleView;

    private GameTagItem feedbackEntry;

    public SettingFeedbackItemView(Context context) {
        super(context);
        initContext(context);
        initView(context, this);
    }

    public SettingFeedbackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        initView(context, this);
    }

    public SettingFeedbackItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
        initView(context, this);
    }

    /**
     * In these constructors, root only supplies layout params during inflation. The inflated view
     * is always added to this layout, not to root.
     */
    public SettingFeedbackItemView(Context context, AttributeSet attrs, int defStyle, ViewGroup root) {
        super(context, attrs, defStyle);
        initContext(context);
        initView(context, root);
    }

    public SettingFeedbackItemView(Context context, AttributeSet attrs, ViewGroup root) {
        super(context, attrs);
        initContext(context);
        initView(context, root);
    }

    public SettingFeedbackItemView(Context context, ViewGroup root) {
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
        // With attachToRoot false, root turns the XML layout attributes into layout params without
        // adding the view to itself. A null root would drop those attributes.
        contentView = LayoutInflater.from(context).inflate(R.layout.ko_setting_feedback_item, root, false);
        this.addView(contentView);

        // In a layout editor the child fields stay null.
        if (!this.isInEditMode()) {
            itemLayout = (RelativeLayout) contentView.findViewById(R.id.setting_feedback_item_lyt);
            titleView = (TextView) contentView.findViewById(R.id.setting_feedback_item_tv_title);
            iconView = (ImageView) contentView.findViewById(R.id.setting_feedback_item_tv_icon);
        }
    }

    public GameTagItem getFeedbackEntry() {
        return feedbackEntry;
    }

    public String getTitle() {
        // titleView is null in edit mode, so this call then throws.
        return this.titleView.getText().toString();
    }

    public void setActivity(Activity activity) {
        // Replaces the Activity taken from the context, and makes it possible to set one when the
        // context was not an Activity.
        this.activity = activity;
    }

    public void setFeedbackEntry(GameTagItem entry) {
        // A null entry is ignored, so the previous entry, title and icon remain.
        if (entry != null) {
            this.feedbackEntry = entry;
            this.titleView.setText(entry.name);
            String iconUrl = entry.iconUrl;
            // iconUrl is passed through as-is to ImageUtils, which loads it into iconView with a
            // fade-in.
            ImageUtils.getInstance().showImageFadeIn(iconUrl, iconView, 0);
        }
    }
}
