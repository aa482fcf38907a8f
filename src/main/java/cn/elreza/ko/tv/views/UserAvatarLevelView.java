/*
 * An avatar with a level badge in the bottom-right corner. The superclass constructors call
 * initAvatarView, which this class extends to add the badge after the avatar image. The setters
 * then only forward to the badge.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.elreza.ko.log.Logger;

public class UserAvatarLevelView extends UserAvatarView {
    private static final Logger LOGGER = Logger.getLogger(UserAvatarLevelView.class);
    /**
     * Has no initializer on purpose: it is assigned inside initAvatarView during the superclass
     * constructor, and an initializer here would run afterwards and overwrite it.
     */
    private UserLevelView levelView;

    public UserAvatarLevelView(Context context) {
        super(context);
    }

    public UserAvatarLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserAvatarLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initAvatarView(Context context, AttributeSet attrs) {
        super.initAvatarView(context, attrs);

        levelView = new UserLevelView(context);
        FrameLayout.LayoutParams levelParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        levelParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        // Added after the avatar image, so the FrameLayout draws it on top.
        addView(levelView, levelParams);
    }

    /**
     * Both icon names are passed to the badge's loadIcons.
     */
    public final void setLevel(String levelIcon, String levelIconBg) {
        levelView.loadIcons(levelIcon, levelIconBg);
    }

    public void setLevelView(int level) {
        levelView.setLevel_apk(level);
    }

    public void setLevelVisibility(int visibility) {
        levelView.setVisibility(visibility);
    }

}
