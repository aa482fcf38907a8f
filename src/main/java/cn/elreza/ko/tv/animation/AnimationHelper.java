/*
 * Builds, but never starts, property animators for views: slides on translationX or translationY,
 * optionally paired with an alpha fade, scale animators, and a view-animation fade-out. The slide
 * helpers go through slideFade and together, which play their animators at once under one
 * duration. The In and Out names differ only in the alpha direction, and for plain slides not at
 * all, since direction comes from the from and to values the caller gives.
 */
package cn.elreza.ko.tv.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Property animations the TV screens share: slides (translation) with or without a fade, scales.
 * Each returns a new animator for the caller to start.
 */
public class AnimationHelper {

    /**
     * The set's duration applies to every child animator, overriding their own.
     */
    private static AnimatorSet together(long duration, android.animation.Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        return set;
    }

    private static AnimatorSet slideFade(View view, String property, long duration, float from, float to,
                                         float fromAlpha, float toAlpha) {
        // Position and alpha animate side by side over the same duration.
        return together(duration, ObjectAnimator.ofFloat(view, property, from, to),
                ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha));
    }

    public static AnimatorSet slideXFadeIn(View view, long duration, float fromX, float toX) {
        return slideFade(view, "translationX", duration, fromX, toX, 0f, 1f);
    }

    public static AnimatorSet slideXFadeOut(View view, long duration, float fromX, float toX) {
        return slideFade(view, "translationX", duration, fromX, toX, 1f, 0f);
    }

    public static AnimatorSet slideYFadeIn(View view, long duration, float fromY, float toY) {
        return slideFade(view, "translationY", duration, fromY, toY, 0f, 1f);
    }

    public static AnimatorSet slideYFadeOut(View view, long duration, float fromY, float toY) {
        return slideFade(view, "translationY", duration, fromY, toY, 1f, 0f);
    }

    public static AnimatorSet slideLeftFadeIn(View view, long duration, float fromX, float toX) {
        // Same as slideXFadeIn; it moves left only when fromX is greater than toX.
        return slideXFadeIn(view, duration, fromX, toX);
    }

    public static AnimatorSet slideInHorizontally(View view, long duration, float fromX, float toX) {
        return together(duration, ObjectAnimator.ofFloat(view, "translationX", fromX, toX));
    }

    public static AnimatorSet slideOutHorizontally(View view, long duration, float fromX, float toX) {
        // Identical to slideInHorizontally; an outward slide needs from and to values that point
        // away.
        return slideInHorizontally(view, duration, fromX, toX);
    }

    public static AnimatorSet slideInVertically(View view, long duration, float fromY, float toY) {
        return together(duration, ObjectAnimator.ofFloat(view, "translationY", fromY, toY));
    }

    public static AnimatorSet slideOutVertically(View view, long duration, float fromY, float toY) {
        return slideInVertically(view, duration, fromY, toY);
    }

    /**
     * Rises from its own height below into place, fading in.
     */
    public static AnimatorSet riseIn(View view, int height) {
        // 300 ms from translationY = height to 0 with alpha 0 to 1, so a height of 120 starts the
        // view 120 px below its place.
        return slideYFadeIn(view, 300L, height, 0f);
    }

    public static ObjectAnimator scaleXAnimator(View view, long duration, float from, float to) {
        return ObjectAnimator.ofFloat(view, "scaleX", from, to).setDuration(duration);
    }

    public static ObjectAnimator scaleYAnimator(View view, long duration, float from, float to) {
        return ObjectAnimator.ofFloat(view, "scaleY", from, to).setDuration(duration);
    }

    /**
     * Slides the view horizontally back to its place (translation 0).
     */
    public static ObjectAnimator slideX(View view, long duration) {
        // Starts from the current translation, so it returns the view from wherever an earlier
        // animation left it.
        return ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), 0f).setDuration(duration);
    }

    public static ObjectAnimator slideY(View view, long duration, float[] values) {
        // values are keyframes; {0, -20, 0} moves up and back.
        return ObjectAnimator.ofFloat(view, "translationY", values).setDuration(duration);
    }

    public static ValueAnimator createAnimator(View view, long duration, float[] values) {
        // Animates alpha, not position, through the given keyframes.
        return ObjectAnimator.ofFloat(view, "alpha", values).setDuration(duration);
    }

    public static Animation loadFadeOutAnimation(Context context) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        // Fill-after keeps the view at alpha 0 once the animation ends instead of snapping back.
        animation.setFillAfter(true);
        return animation;
    }
}
