/*
 * Switches the text between the bold and normal default typefaces as the view gains and loses
 * focus.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获焦时文字加粗的TextView
 */
public class FontEnlargeTextView extends TextView {

    public FontEnlargeTextView(Context context) {
        this(context, null, 0);
    }

    public FontEnlargeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontEnlargeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The base focus handling runs first; Typeface.defaultFromStyle returns the default
        // family, so any custom typeface set on this view is replaced on every focus change.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 获焦加粗
        } else {// 失焦
            this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 不粗
        }
    }
}
