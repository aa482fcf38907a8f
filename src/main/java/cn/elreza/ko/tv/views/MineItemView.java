/*
 * Builds a tile for a personal page: it inflates one layout, then setters fill in the title, icon,
 * icon caption, nickname, avatar, head text and footer. Most setters act only on non-empty input,
 * so they can reveal a hidden part but never hide it again. Click and focus listeners and the item
 * tag go to the inner content layout rather than to the tile itself. The icon and the avatar share
 * the icon layout's bottom padding, so the order of setAvatar and setIconResId decides the final
 * layout.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.elreza.ko.widget.image.RoundedImageView;

/**
 * 我的首页Item
 */
public class MineItemView extends RelativeLayout {
    private static final Logger logger = Logger.getLogger(MineItemView.class);
    /**
     * Last values passed to their setters; footerTitle also blocks later footer changes once it is
     * non-empty.
     */
    private String title;
    private String iconTitle;
    private String footerTitle;
    private String iconResId;

    private RelativeLayout bgLayout;
    private RelativeLayout contentLayout;
    private OuterStrokeTextView titleView;
    private TextView iconTextView;
    private ImageView iconImage;
    private LinearLayout iconLayout;

    private RelativeLayout nicknameLayout;

    private RelativeLayout avatarLayout;
    private RoundedImageView avatarImage;
    private OuterStrokeTextView headView;

    private TextView contentView;
    private TextView footerTitleView;

    private Animation showAnimation;
    private Animation hideAnimation;

    public MineItemView(Context context) {
        this(context, null, 0);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ko_mine_item, this);
        bgLayout = (RelativeLayout) findViewById(R.id.mine_item_bg_lyt);
        contentLayout = (RelativeLayout) findViewById(R.id.mine_item_content_lyt);
        titleView = (OuterStrokeTextView) findViewById(R.id.mine_item_tv_title);

        iconTextView = (TextView) findViewById(R.id.mine_item_tv_icon);
        iconImage = (ImageView) findViewById(R.id.mine_item_iv_icon);
        iconLayout = (LinearLayout) findViewById(R.id.mine_item_lyt_icon);

        nicknameLayout = (RelativeLayout) findViewById(R.id.mine_item_lyt_nickname);

        avatarLayout = (RelativeLayout) findViewById(R.id.mine_item_lyt_avatar);
        avatarImage = (RoundedImageView) findViewById(R.id.mine_item_iv_avatar);
        headView = (OuterStrokeTextView) findViewById(R.id.mine_item_tv_head);

        contentView = (TextView) findViewById(R.id.mine_item_tv_content);
        footerTitleView = (TextView) findViewById(R.id.mine_item_tv_footer_title);

        showAnimation = new TranslateAnimation(0f, 0f, 100f, 0f);
        hideAnimation = new TranslateAnimation(0f, 0f, 0f, 100f);
        showAnimation.setDuration(200);
        hideAnimation.setDuration(200);
        showAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setFillAfter(true);
        hideAnimation.setFillAfter(true);


        // The small avatar image is loaded from a bundled drawable name that ResourceLoader
        // resolves to a URI; this happens on every construction.
        ImageView avatar_img = (ImageView) findViewById(R.id.mine_item_iv_small_avatar);
        String imgResId = "ico_my_user_small.png";
        String mineBgUri = ResourceLoader.getDrawableUri(imgResId);
        ImageUtils.getInstance().showImage(mineBgUri, avatar_img);

    }

    /**
     * Pairs with setItemTag; the tag lives on the content layout, not on this view.
     */
    public Object getItemTag() {
        return contentLayout.getTag();
    }


    /**
     * A non-empty URL hides the icon image, loads the avatar with a fade-in and adds the 90px
     * dimension as bottom padding. A later setIconResId resets that padding and shows the icon
     * again. Empty or null input does nothing.
     */
    public void setAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            iconImage.setVisibility(View.GONE);
            ImageUtils.getInstance().showImageFadeIn(url, avatarImage, 0, true);
            avatarLayout.setVisibility(View.VISIBLE);
            int bottomMargin_icon = getResources().getDimensionPixelSize(R.dimen.ko_dimen_90px);
            iconLayout.setPadding(0, 0, 0, bottomMargin_icon);
        }
    }

    public void setBackground(int resId) {
        bgLayout.setBackgroundResource(resId);
    }

    /**
     * Swaps the view that setFooterTitle writes to; the new view does not have to be part of this
     * layout.
     */
    public void setFooterTitelTv(TextView footerTitelTv) {
        this.footerTitleView = footerTitelTv;
    }

    /**
     * Only the first non-empty title sticks: after setFooterTitle("A"), a later
     * setFooterTitle("B") is ignored and "A" stays shown.
     */
    public void setFooterTitle(String footerTitle) {
        if (TextUtils.isEmpty(this.footerTitle)) {
            this.footerTitle = footerTitle;
            footerTitleView.setText(this.footerTitle);
        }
    }


    public void setHead(String content) {
        headView.setText(content);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        if (iconDrawable != null) {
            iconImage.setImageDrawable(iconDrawable);
        }
    }


    /**
     * Three named assets get the 200px dimension as height and no bottom padding. Any other
     * non-empty name keeps the current height and gets the 90px dimension as padding. An empty
     * name only updates the field.
     */
    public void setIconResId(String iconResId) {
        this.iconResId = iconResId;
        //修改ICON大小
        ViewGroup.LayoutParams layoutParams = iconImage.getLayoutParams();
        int bottomMargin_icon = 0;
        if (!TextUtils.isEmpty(this.iconResId)) {
            if (this.iconResId.equals("ico_my_handle_half.png") || this.iconResId.equals("ico_my_more_half.png") || this.iconResId.equals("ico_my_user.png")) {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ko_dimen_200px);
            } else {
                bottomMargin_icon = getResources().getDimensionPixelSize(R.dimen.ko_dimen_90px);
            }
            iconLayout.setPadding(0, 0, 0, bottomMargin_icon);
            iconImage.setLayoutParams(layoutParams);
            iconImage.setVisibility(VISIBLE);
            // The name is turned into a drawable URI before loading, as in the constructor.
            String mineBgUri = ResourceLoader.getDrawableUri(iconResId);
            ImageUtils.getInstance().showImage(mineBgUri, iconImage);
        }
    }

    /**
     * An empty caption leaves the caption view in whatever state it already had.
     */
    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
        if (!TextUtils.isEmpty(this.iconTitle)) {
            iconTextView.setVisibility(VISIBLE);
            iconTextView.setText(this.iconTitle);
        }
    }

    public void setItemTag(Object tag) {
        contentLayout.setTag(tag);
    }

    public void setNicknameLyt(String nickname) {


        // Empty input leaves both the text and the nickname layout untouched.
        if (!TextUtils.isEmpty(nickname)) {
            contentView.setText(nickname);
            nicknameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener goes to the content layout, so clicks arrive from that child and not from this
     * view.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        contentLayout.setOnClickListener(onClickListener);
    }

    /**
     * The focus listener likewise goes to the content layout, which is the part that takes focus.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        contentLayout.setOnFocusChangeListener(onFocusChangeListener);
    }


    public void setTitle(int resId) {
        // 0 or a negative id is ignored instead of being looked up.
        if (resId > 0) {
            setTitle(getContext().getString(resId));
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(this.title);
        }
    }


}
