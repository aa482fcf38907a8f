/*
 * A focusable button made of an inflated label (OuterStrokeTextView) and a ScanAnimationView
 * overlay. initView reads styled attributes, insets the overlay by scanPadding and builds a
 * HandlerTimer around a ScanButtonRunnable. Gaining focus starts the timer with a delay and sets
 * the label to the ko_font_white_alpha90 color. Losing focus stops it and sets
 * ko_font_white_alpha60.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.HandlerTimer;

public class ScanAnimationButton extends RelativeLayout {
    private OuterStrokeTextView textView;
    ScanAnimationView scanView;
    /**
     * Public, so other code can reach the timer. onFocusChanged checks for null before using it.
     */
    public HandlerTimer scanTimer;
    //自定义控件属性
    private String text;
    private int textColor;
    private int textStyle;
    private int scanPadding;
    private float textSize;

    public ScanAnimationButton(final Context context) {
        super(context);
        initView(context, null);
    }

    public ScanAnimationButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ScanAnimationButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * 初始化本控件
     * @param context 上下文
     * @param attrs 属性
     */
    private void initView(Context context, AttributeSet attrs) {

        // 布局加载
        LayoutInflater.from(context).inflate(R.layout.ko_scan_animation_button, this, true);
        textView = (OuterStrokeTextView) findViewById(R.id.ko_scan_animation_button);
        scanView = (ScanAnimationView) findViewById(R.id.ko_scan_animation_button_sav);

        // These two drawables become the overlay's first and second frames. This call also builds
        // the overlay's animation sets, so it has to come before any scan starts.
        scanView.setupAnimations(getResources().getDrawable(R.drawable.ko_btn_selected_focus_1),
                getResources().getDrawable(R.drawable.ko_btn_selected_focus_2));

        // 自定义属性
        if (null != attrs) {
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScanAnimationButton);
            text = mTypedArray.getString(R.styleable.ScanAnimationButton_text);
            textColor = mTypedArray.getColor(R.styleable.ScanAnimationButton_textColor, 0);
            // getDimension returns pixels (default 18), but setTextSize(float) treats its argument
            // as sp, so a 24px attribute is applied as 24sp.
            textSize = mTypedArray.getDimension(R.styleable.ScanAnimationButton_textSize, 18);
            textStyle = mTypedArray.getInt(R.styleable.ScanAnimationButton_textStyle, 0);
            scanPadding = (int) mTypedArray.getDimension(R.styleable.ScanAnimationButton_scanPadding, 0);
            mTypedArray.recycle();
        }
        // Size and color from the attributes are applied only when a text attribute is present. An
        // unset color is 0, which is fully transparent.
        if (null != text) {
            textView.setText(text);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
        }

        // 动画缩进
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(scanPadding, scanPadding, scanPadding, scanPadding);
        scanView.setLayoutParams(layoutParams);


        scanTimer = new HandlerTimer(2000, new ScanButtonRunnable(this));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

        // The focus colors overwrite any color set from attributes or through setTextColor.
        if (gainFocus) {
            if (null != scanTimer) scanTimer.startDelayed();
            textView.setTextColor(getResources().getColor(R.color.ko_font_white_alpha90));
        } else {
            if (null != scanTimer) scanTimer.stop();
            textView.setTextColor(getResources().getColor(R.color.ko_font_white_alpha60));
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(ColorStateList color) {
        // Only lasts until the next focus change, which replaces it with a fixed focus color.
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }
}
