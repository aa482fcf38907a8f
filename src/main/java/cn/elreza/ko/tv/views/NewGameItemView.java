/*
 * Shows one game entry as a zoomable tile with an icon, a title, a name in the system language and
 * an online-date line. The constructor calls inflateLayout, which looks up the child views and
 * builds the slide animations for the online line. setNewGameListEntry fills the texts and then
 * calls onInflated to load the icon at this view's own size. Gaining focus shows the online line
 * with a slide-in; losing focus hides it.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.GameTitle;
import cn.elreza.ko.util.FormatUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;

/**
 * 新游首发数据展示Item
 */
public class NewGameItemView extends BaseZoomLayout {

    private static final Logger logger = Logger.getLogger(NewGameItemView.class);

    private ImageView iconView;
    private TextView titleView;
    private TextView nameView;
    private GameTitle newGameListEntry;
    private TextView onlineView;
    private Animation showAnimation;
    private Animation hideAnimation;

    public NewGameItemView(Context context) {
        this(context, null, 0);
    }

    public NewGameItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateLayout(R.layout.ko_new_game_item_layout);
    }

    @Override
    protected final void onInflated() {
        // With no entry this does nothing. Otherwise it reads this view's layout params, so it
        // relies on the view already having them.
        if (this.newGameListEntry != null) {
            final String iconUrl = this.newGameListEntry.iconUrl;
            final ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
            // The icon is given the tile's own width and height, so it fills the tile.
            layoutParams.width = this.getLayoutParams().width;
            layoutParams.height = this.getLayoutParams().height;
            this.iconView.setLayoutParams(layoutParams);
            // Loads a rounded image with the default background as placeholder and the radius8px
            // dimension as corner radius.
            ImageUtils.getInstance().showImageRounded(iconUrl, this.iconView, R.drawable.ko_item_default_bg_big_shape, this.getResources().getDimensionPixelSize(R.dimen.radius8px));
        }
    }

    @Override
    protected final void inflateLayout(int resId) {
        // The child lookups below depend on the parent inflating the layout first.
        super.inflateLayout(resId);
        this.iconView = (ImageView) this.findViewById(R.id.new_game_item_tv_icon);
        this.titleView = (TextView) this.findViewById(R.id.new_game_tv_title);
        this.nameView = (TextView) this.findViewById(R.id.new_game_tv_name);
        this.onlineView = (TextView) this.findViewById(R.id.new_game_tv_online);


        // Show slides the line from one offset below into place, and hide does the reverse. Both
        // take 200 ms, and fill-after keeps the end position.
        final int animationOffset = getContext().getResources().getDimensionPixelSize(R.dimen.ko_dimen_120px);
        this.showAnimation = new TranslateAnimation(0, 0, animationOffset, 0);
        this.hideAnimation = new TranslateAnimation(0, 0, 0, animationOffset);
        this.showAnimation.setDuration(200);
        this.hideAnimation.setDuration(200);
        this.showAnimation.setInterpolator(new AccelerateInterpolator());
        this.hideAnimation.setInterpolator(new AccelerateInterpolator());
        this.showAnimation.setFillAfter(true);
        this.hideAnimation.setFillAfter(true);
    }

    public GameTitle getNewGameListEntry() {
        return newGameListEntry;
    }


    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        // Gaining focus makes the online line visible and slides it in; losing focus sets it GONE
        // and starts the hide slide.
        if (hasFocus) {
            this.onlineView.setVisibility(View.VISIBLE);
            this.onlineView.startAnimation(showAnimation);
        } else {
            this.onlineView.setVisibility(View.GONE);
            this.onlineView.startAnimation(hideAnimation);
        }
    }

    public void setNewGameListEntry(GameTitle newGameListEntry) {
        this.newGameListEntry = newGameListEntry;
        // The tag is set even for null, so a null entry also clears the tag.
        this.setTag(this.newGameListEntry);
        if (this.newGameListEntry != null) {
            // A Chinese system shows name; any other system shows enName.
            if (I18NUtils.isChineseSystem(getContext())) {
                this.nameView.setText(this.newGameListEntry.name);
            } else {
                this.nameView.setText(this.newGameListEntry.enName);
            }

            this.titleView.setText(this.newGameListEntry.title);
            String ymFormat = getResources().getString(R.string.ko_data_format_ymd);
            String mdFormat = getResources().getString(R.string.ko_data_format_md);
            // The online value is reformatted with the two date-pattern resources and then placed
            // into the online-time string.
            final String changeDataFormat = FormatUtils.changeDataFormat(this.newGameListEntry.online, ymFormat, mdFormat);
            final String string = getContext().getString(R.string.ko_online_time, changeDataFormat);
            this.onlineView.setText(string);
            // Runs after the texts are set so the icon loads for the new entry.
            this.onInflated();
        }
    }
}
