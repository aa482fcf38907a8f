/*
 * A FrameLayout holding one full-size ImageView for a user's avatar. Each constructor calls the
 * overridable initAvatarView, so subclasses can add layers on top. The avatar can come from a URL,
 * from an APK resource by name, or from a Drawable. A photo frame is applied as this view's
 * background, with padding to inset the avatar.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.util.ImageUtils;

public class UserAvatarView extends FrameLayout {

    private ImageView avatarImage;

    private static final Logger LOGGER = Logger.getLogger(UserAvatarView.class);

    public UserAvatarView(Context context) {
        super(context);
        // initAvatarView runs before any subclass field initializers, so an override must not rely
        // on subclass fields that have initializers.
        initAvatarView(context, null);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAvatarView(context, attrs);
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAvatarView(context, attrs);
    }

    protected void initAvatarView(Context context, AttributeSet attrs) {
        avatarImage = new ImageView(context);
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(avatarImage, avatarParams);
    }

    public void setAvatar(String userAvatar) {

        String avatarString = userAvatar;
        // Only URLs containing "elreza.cn" are rewritten to thumbnail URLs; other URLs, and null,
        // go to the loader unchanged.
        if (avatarString != null && avatarString.contains("elreza.cn")) {
            avatarString = ImageUrlUtils.toThumbnailUrl(avatarString);
        }
        ImageUtils.getInstance().showImage(avatarString, avatarImage);
    }

    public void setAvatarDefault_apk(String avatarResName) {

        ApkResourceManager apkResMgr = ApkResourceManager.getInstance();
        ImageView avatarView = avatarImage;

        // avatarImage is null only if an override of initAvatarView skips the super call. In that
        // case the problem is logged through ApkResourceManager's logger and nothing is drawn.
        if (avatarView == null) {
            ApkResourceManager.LOGGER.e("view == null");
        } else {
            Drawable drawable = apkResMgr.getDrawable(avatarResName);
            avatarView.setImageDrawable(drawable);
        }
    }

    public void setAvatarDrawable(Drawable drawable){
        avatarImage.setImageDrawable(drawable);
    }

    /**
     * Sets the frame as this view's background and resets the avatar to the "ko_avatar_unknown"
     * resource, so call setAvatar after this to show a real avatar.
     */
    public void setPhoteFrameBg_apk(String photoFrameResName) {
        ApkResourceManager.getInstance().setBackground(this, photoFrameResName);
        setAvatarDefault_apk("ko_avatar_unknown");
    }

    public void setPhoteFramePadding(int photoFramePadding) {
        // Equal padding on all four sides keeps the avatar centred inside the frame.
        setPadding(photoFramePadding, photoFramePadding, photoFramePadding, photoFramePadding);
    }
}
