/*
 * Extends MagicTextView with optional styling read from XML: a drop shadow, a vertical gradient on
 * the text paint, and a left compound drawable sized by attributes. The styling is applied once
 * from the attributes during construction. Public setters can replace the gradient or the left
 * drawable later. The view always reports itself as unfocused.
 */
package cn.elreza.ko.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

public class KoTextView extends MagicTextView {
    private static final Logger logger = Logger.getLogger(KoTextView.class);
    private int gradientStartColor;
    private int gradientEndColor;
    private int leftDrawableRes;
    private int drawableWidth;
    private int drawableHeight;
    private boolean hasShadow = true;
    private boolean focused = false;

    @SuppressLint("NewApi")
    public KoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public KoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public KoTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KoTextView);
            // These store color resource IDs, not color values, and they are resolved below.
            gradientStartColor = a.getResourceId(R.styleable.KoTextView_koTextStartColor, 0);
            gradientEndColor = a.getResourceId(R.styleable.KoTextView_koTextEndColor, 0);
            drawableWidth = a.getDimensionPixelSize(R.styleable.KoTextView_koDrawableWidth, 0);
            drawableHeight = a.getDimensionPixelSize(R.styleable.KoTextView_koDrawableHeight, 0);
            leftDrawableRes = a.getResourceId(R.styleable.KoTextView_drawableLeft, 0);
            hasShadow = a.getBoolean(R.styleable.KoTextView_koHasShadow, true);
            a.recycle();
        }
        // The shadow is on by default. It also applies when no attributes are given, for example
        // from the single-argument constructor.
        if (hasShadow) {
            setShadowLayer(1, 1, 1, 0xAA000000);
        }
        // The gradient is applied only when both resource IDs are non-zero.
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            int startColor = getResources().getColor(gradientStartColor);
            int endColor = getResources().getColor(gradientEndColor);
            LinearGradient linearGradient =
                    new LinearGradient(0, 0, 0, 20, startColor, endColor, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
        }
        if (leftDrawableRes != 0) {
            Drawable leftDrawable = getResources().getDrawable(leftDrawableRes);
            // The bounds come from the dimension attributes. If those are absent they are 0, which
            // gives the drawable zero size.
            leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
            setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    /**
     * This takes color values, not resource IDs. A value of 0, which is transparent, counts as
     * unset, and the call leaves the current shader in place.
     */
    public final void setGradientColors(int startColor, int endColor) {
        if (startColor != 0 && endColor != 0) {
            LinearGradient linearGradient =
                    new LinearGradient(0, 0, 0, 20, startColor, endColor, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
        }
    }

    public void setLeftDrawable(int resId) {
        if (resId != 0) {
            Drawable leftDrawable = getResources().getDrawable(resId);
            // The drawable uses the size read from XML. If none was given, that size is 0 by 0.
            leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
            setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    public void setLeftDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public boolean isFocused() {
        return focused;
    }
}
