/*
 * Starts and stops view animations: a loading animation read from a resource, and a flash built in
 * code that fades the view in and out, paired with showing the view in startAnimation and hiding
 * it in stopAnimation.
 */
package cn.elreza.ko.widget.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.elreza.ko.core.R;

/**
 * Animation helpers on the ImageViews of the battle screens: the spinning loading icon and the
 * flashing effect (count = number of flashes, 0 = flashes until stopAnimation).
 */
public final class ImageLoader {

    public static void startLoadingAnimation(Context context, ImageView view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ko_radar));
    }

    public static void stopLoadingAnimation(ImageView view) {
        view.clearAnimation();
    }

    public static void startAnimation(ImageView view, int count, Activity activity) {
        view.setVisibility(View.VISIBLE);
        Animation flash = new AlphaAnimation(0f, 1f);
        flash.setDuration(300);
        flash.setRepeatMode(Animation.REVERSE);
        // With REVERSE, each repeat plays one more 300 ms half, so count flashes need 2*count
        // halves: count 3 gives repeat count 5, six fades in and out over 1.8 s.
        flash.setRepeatCount(count == 0 ? Animation.INFINITE : count * 2 - 1);
        view.startAnimation(flash);
    }

    public static void playAnimation(ImageView view, int count, Activity activity) {
        startAnimation(view, count, activity);
    }

    public static void stopAnimation(ImageView view) {
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }
}
