/*
 * Starts simple view animations: a resource animation, alpha fades, and vertical slides by the
 * full height of the parent. Every helper ignores a null view and first calls clearAnimation, so a
 * running animation is cancelled before the new one starts. The slide helpers wrap the caller's
 * optional listener and forward start, repeat and end events after doing their own work. The out
 * slides set the view GONE when they end, and the in slides make it VISIBLE when they start, so
 * the caller's callbacks see the view already in its final state.
 */
package com.calvilio.pay.util;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.log.Logger;

public class AnimationUtils {

    static final Logger LOG = Logger.getLogger(AnimationUtils.class);

    /**
     * Loads animIdRes against the view's own context. An unknown id is caught and printed, and the
     * view is left with no animation.
     */
    public static void applyAnimation(View target, int animIdRes) {
        if (target != null) {
            target.clearAnimation();
            try {
                target.startAnimation(android.view.animation.AnimationUtils.loadAnimation(target.getContext(), animIdRes));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Animates alpha from a to b over duration milliseconds, slowing towards the end. No
     * fill-after is set and visibility is not touched, so when the animation ends the view draws
     * at its own alpha again; fadeOut alone does not leave it hidden.
     */
    private static void fade(final View in, float a, float b, int duration) {
        if (in != null) {
            in.clearAnimation();
            AlphaAnimation anim = new AlphaAnimation(a, b);
            anim.setDuration(duration);
            anim.setInterpolator(new DecelerateInterpolator());
            in.startAnimation(anim);
        }
    }

    /**
     * @param duration Millisecond
     */
    public static void fadeIn(final View in, int duration) {
        fade(in, 0, 1, duration);
    }

    /**
     * @param duration Millisecond
     */
    public static void fadeOut(final View out, int duration) {
        fade(out, 1, 0, duration);
    }

    /**
     * @param duration Millisecond
     */
    public static void topOut(final View view, int duration, final Animation.AnimationListener listener) {
        if (view != null) {
            view.clearAnimation();
            // X stays at 0, and Y moves from 0 to minus one parent height. In a 600-pixel-tall
            // parent, the view ends 600 pixels above its laid-out place.
            TranslateAnimation mHiddenAction = new TranslateAnimation(android.view.animation.Animation.ABSOLUTE, 0.0f, android.view.animation.Animation.ABSOLUTE, 0.0f
                    ,android.view.animation.Animation.RELATIVE_TO_SELF, 0.0f
                    ,android.view.animation.Animation.RELATIVE_TO_PARENT, -1.0f);
            mHiddenAction.setDuration(duration);
            mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
            // The wrapper is installed even when listener is null, because the GONE step at the
            // end must run in every case.
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Setting GONE here keeps the view from reappearing at its laid-out position
                    // once the translation ends. It happens before the caller's onAnimationEnd
                    // runs.
                    view.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            view.startAnimation(mHiddenAction);
        }
    }

    /**
     * @param duration Millisecond
     */
    public static void topIn(final View view, int duration, final Animation.AnimationListener listener) {
        if (view != null) {
            view.clearAnimation();
            // Y starts one parent height above the final place and ends at a 0 offset, the reverse
            // of topOut.
            TranslateAnimation mHiddenAction = new TranslateAnimation(android.view.animation.Animation.ABSOLUTE, 0.0f, android.view.animation.Animation.ABSOLUTE, 0.0f
                    ,android.view.animation.Animation.RELATIVE_TO_PARENT, -1.0f
                    ,android.view.animation.Animation.RELATIVE_TO_SELF, 0.0f);
            mHiddenAction.setDuration(duration);
            mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The view is made VISIBLE as the slide starts, so a view hidden by topOut or
                    // downOut shows while it moves in.
                    view.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            view.startAnimation(mHiddenAction);
        }
    }

    /**
     * @param duration Millisecond
     */
    public static void downOut(final View view, int duration, final Animation.AnimationListener listener) {
        if (view != null) {
            view.clearAnimation();
            // Y moves from 0 down by one parent height, so in a 600-pixel parent the view ends 600
            // pixels below where it was laid out.
            TranslateAnimation mHiddenAction = new TranslateAnimation(android.view.animation.Animation.ABSOLUTE, 0.0f, android.view.animation.Animation.ABSOLUTE, 0.0f
                    , android.view.animation.Animation.RELATIVE_TO_SELF, 0.0f
                    , android.view.animation.Animation.RELATIVE_TO_PARENT, 1.0f);
            mHiddenAction.setDuration(duration);
            mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // As in topOut, GONE is applied before the caller hears of the end.
                    view.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            view.startAnimation(mHiddenAction);
        }
    }


    /**
     * @param duration Millisecond
     */
    public static void downIn(final View view, int duration, final Animation.AnimationListener listener) {
        if (view != null) {
            view.clearAnimation();
            // Starts one parent height below and ends at 0. A RELATIVE_TO_PARENT value of 0 equals
            // a RELATIVE_TO_SELF value of 0, so the end position matches topIn's.
            TranslateAnimation mHiddenAction = new TranslateAnimation(android.view.animation.Animation.ABSOLUTE, 0.0f, android.view.animation.Animation.ABSOLUTE, 0.0f,
                    android.view.animation.Animation.RELATIVE_TO_PARENT, 1.0f,
                    android.view.animation.Animation.RELATIVE_TO_PARENT, 0.0f);
            mHiddenAction.setDuration(duration);
            mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made VISIBLE at the start, as in topIn.
                    view.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            view.startAnimation(mHiddenAction);
        }
    }
}
