/*
 * A tile for one special entry (a TabInfo) with a rounded icon, a name that slides in while
 * focused, a count text and a "new" tag. setSpecialEntry copies the name and icon URL out of the
 * entry, shows the name and calls onInflated. onInflated sizes the icon to this view's own layout
 * params, loads it, and shows the tag when entry.selected is true. setIconUrl can replace only the
 * icon URL and re-runs the same step.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.TabInfo;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.text.KoTextView;

public class SpecialItemView extends BaseZoomLayout {
    private TabInfo specialEntry;
    private ImageView iconView;
    private TextView nameView;
    private KoTextView moreCountView;
    private ImageView newTagView;
    private String iconUrl;
    private String name;
    private Animation showAnimation;
    private Animation hideAnimation;

    public SpecialItemView(Context context) {
        super(context);
        inflateLayout(R.layout.ko_special_item);
    }

    public SpecialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.ko_special_item);
    }

    public SpecialItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(R.layout.ko_special_item);
    }

    @Override
    protected final void onInflated() {
        // With an empty or null URL nothing happens, and that includes the new-tag update.
        if (!TextUtils.isEmpty(iconUrl)) {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // Reads this view's layout params, so it needs them to be set already, for example by
            // being added to a parent, before an entry or URL is given.
            layoutParams.width = getLayoutParams().width;
            layoutParams.height = getLayoutParams().height;
            iconView.setLayoutParams(layoutParams);
            ImageUtils.getInstance().showImageRounded(iconUrl, iconView, R.drawable.ko_item_default_bg_big_shape, getResources().getDimensionPixelSize(R.dimen.radius8px));
            // The tag follows the entry's selected flag, and is hidden when the icon was set
            // through setIconUrl with no entry.
            if (specialEntry != null && specialEntry.selected) {
                this.newTagView.setVisibility(View.VISIBLE);
            } else {
                this.newTagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        iconView = (ImageView) findViewById(R.id.special_item_tv_icon);
        moreCountView = (KoTextView) findViewById(R.id.special_tv_more_count);
        nameView = (TextView) findViewById(R.id.special_tv_name);
        newTagView = (ImageView) findViewById(R.id.special_item_iv_new_tag);
        newTagView.setImageResource(R.drawable.ko_ico_game_new_tag);

        // Both animations move the name vertically by the ko_dimen_120px distance over 200 ms. The
        // show animation starts that far below and ends in place; the hide animation does the
        // reverse. Because of fillAfter, the view keeps the end position.
        int translateValue = getContext().getResources().getDimensionPixelSize(R.dimen.ko_dimen_120px);
        showAnimation = new TranslateAnimation(0, 0, translateValue, 0);
        hideAnimation = new TranslateAnimation(0, 0, 0, translateValue);
        showAnimation.setDuration(200);
        hideAnimation.setDuration(200);
        showAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setFillAfter(true);
        hideAnimation.setFillAfter(true);
    }

    public TabInfo getSpecialEntry() {
        return specialEntry;
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Without a name, focus changes leave the name view alone.
        if (!TextUtils.isEmpty(name)) {
            if (gainFocus) {
                nameView.setVisibility(View.VISIBLE);
                nameView.startAnimation(showAnimation);
            } else {
                // The view is set to GONE before the hide slide starts.
                nameView.setVisibility(View.GONE);
                nameView.startAnimation(hideAnimation);
            }
        }
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        onInflated();
    }

    public void setMoreCount(int moreCount) {
        // The count is shown as a plain decimal number, for example 12 becomes "12".
        moreCountView.setText(String.valueOf(moreCount));
    }

    /**
     * A null entry clears the field and the tag but leaves the old name and icon shown.
     */
    public void setSpecialEntry(TabInfo specialEntry) {
        this.specialEntry = specialEntry;
        setTag(this.specialEntry);
        if (this.specialEntry != null) {
            this.name = specialEntry.name;
            this.iconUrl = specialEntry.iconUrl;
            nameView.setText(name);
            onInflated();
        }
    }
}
