/*
 * Shows a centred, frame-animated loading indicator. create builds the dialog with a fixed style
 * and layout and stores an animation drawable id. The animation is attached and started on a
 * window focus change, not at creation.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class KOLoadingDialog extends Dialog {

    private static final Logger LOG = Logger.getLogger(KOLoadingDialog.class);
    private ImageView mLoadingImageView;
    private int mLoadingAnimationDrawableResId;

    public KOLoadingDialog(Context context) {
        super(context);
    }

    public KOLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * This overload makes the dialog cancelable.
     */
    public static KOLoadingDialog create(Context context, int loadingAnimationDrawableResId) {
        return create(context, loadingAnimationDrawableResId, true);
    }

    public static KOLoadingDialog create(Context context, int loadingAnimationDrawableResId, boolean cancelable) {
        KOLoadingDialog dialog = new KOLoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.ko_widget_loading_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touches outside the dialog never cancel it; only Back can, and only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.mLoadingAnimationDrawableResId = loadingAnimationDrawableResId;
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The view is looked up on every focus change, whether focus is gained or lost.
        mLoadingImageView = (ImageView) findViewById(R.id.widget_loading_image);
        AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingImageView.getBackground();
        // A background that is already set, by the layout or by an earlier focus change, is left
        // alone, so the animation is attached at most once.
        if (animationDrawable == null) {
            mLoadingImageView.clearAnimation();
            // An id of zero or less means no animation. A resource that is not an
            // AnimationDrawable is also skipped.
            if (mLoadingAnimationDrawableResId > 0) {
                Drawable drawable = getContext().getResources().getDrawable(mLoadingAnimationDrawableResId);
                if (drawable instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) drawable;
                    mLoadingImageView.setBackgroundDrawable(animationDrawable);
                    // Makes the animation loop instead of stopping on its last frame.
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                }
            }
        }
    }
}
