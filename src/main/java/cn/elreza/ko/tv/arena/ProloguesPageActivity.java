/*
 * Shows a prologue screen that fades in a background image over one second. The image URL comes
 * from a shared preference and is skipped when empty. After the fade, PrologueAnimationListener
 * takes over. Auto-login and the focus frame are off, and onDestroy drops queued handler work and
 * frees the image bitmap.
 */
package cn.elreza.ko.tv.arena;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

public class ProloguesPageActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(ProloguesPageActivity.class);
    private ImageView backgroundImage;

    long startTime;

    /**
     * Created in onCreate; onDestroy removes every pending callback and message posted to it.
     */
    Handler handler;

    @Override
    protected final String getBackgroundImageName() {
        return "ko_vs_loading_bg.jpg";
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arena_prologue_index);
        getWindow().setBackgroundDrawable(null);
        // Inherited flag that turns off the base activity's automatic login for this screen.
        autoLoginEnabled = false;
        backgroundImage = (ImageView) findViewById(R.id.arena_index_prologue_background);
        handler = new Handler();

        final String backgroundUrl =
                SharedPreferenceUtils.getString(ProloguesPageActivity.this, "KO_ARENA_PROLOGUES_BACKGROUND",
                        "");

        // With no stored URL the image view keeps whatever the layout gives it, and the fade still
        // runs.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            ImageUtils.getInstance().showImage(backgroundUrl, backgroundImage);
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new PrologueAnimationListener(this));
        backgroundImage.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Queued work is dropped and the animation cleared before the bitmap is recycled below.
        handler.removeCallbacksAndMessages(null);
        backgroundImage.clearAnimation();
        if (this.backgroundImage != null) {
            Drawable drawable = backgroundImage.getDrawable();
            if (drawable != null && (drawable instanceof BitmapDrawable)) {
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                // The bitmap is recycled only if it has not been already, because recycling twice
                // is not allowed.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }
}
