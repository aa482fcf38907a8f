/*
 * A focusable check button: the same label, scan overlay and focus-driven HandlerTimer as
 * ScanAnimationButton, plus a check image. The timer runs a ScanCheckButtonRunnable.
 * setPressed(false) flips the check image's visibility each time it is called, so every completed
 * press toggles the check mark.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.HandlerTimer;

public class ScanAnimationCheckButton extends RelativeLayout {
    private OuterStrokeTextView textView;
    ScanAnimationView scanView;
    private HandlerTimer scanTimer;
    //自定义控件属性
    private String text;
    private int textColor;
    private int textStyle;
    private int scanPadding;
    private float textSize;
    /**
     * Public, so callers can read whether the check mark is shown or set it directly.
     */
    public ImageView checkImage;

    public ScanAnimationCheckButton(Context context) {
        super(context);
        // With null attrs no attributes are read, so text is null and the overlay has no inset.
        initView(context, null);

    }

    public ScanAnimationCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ScanAnimationCheckButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * 初始化本控件
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void initView(Context context, AttributeSet attrs) {

        // 布局加载
        LayoutInflater.from(context).inflate(R.layout.ko_scan_animation_checkbutton, this, true);
        textView = (OuterStrokeTextView) findViewById(R.id.ko_scan_animation_button);
        checkImage = (ImageView) findViewById(R.id.ko_scan_animation_check);
        scanView = (ScanAnimationView) findViewById(R.id.ko_scan_animation_button_sav);

        scanView.setupAnimations(getResources().getDrawable(R.drawable.ko_btn_selected_focus_1),
                getResources().getDrawable(R.drawable.ko_btn_selected_focus_2));

        // 自定义属性
        if (null != attrs) {
            // This reads the ScanAnimationButton styleable, so both buttons accept the same XML
            // attributes.
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScanAnimationButton);
            text = mTypedArray.getString(R.styleable.ScanAnimationButton_text);
            textColor = mTypedArray.getColor(R.styleable.ScanAnimationButton_textColor, 0);
            // The pixel value from getDimension is later passed to setTextSize, which reads it as
            // sp.
            textSize = mTypedArray.getDimension(R.styleable.ScanAnimationButton_textSize, 18);
            textStyle = mTypedArray.getInt(R.styleable.ScanAnimationButton_textStyle, 0);
            scanPadding = (int) mTypedArray.getDimension(R.styleable.ScanAnimationButton_scanPadding, 0);
            mTypedArray.recycle();
        }
        if (null != text) {
            textView.setText(text);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
        }

        // 动画缩进
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The overlay gets scanPadding as its margin on every side, inside the MATCH_PARENT area.
        layoutParams.setMargins(scanPadding, scanPadding, scanPadding, scanPadding);
        scanView.setLayoutParams(layoutParams);

        // Unlike ScanAnimationButton, this timer is private, so only focus changes start and stop
        // it.
        scanTimer = new HandlerTimer(2000, new ScanCheckButtonRunnable(this));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {

        if (gainFocus) {
            // The focus colors replace the attribute color and any ColorStateList set through
            // setTextColor.
            if (null != scanTimer) scanTimer.startDelayed();
            textView.setTextColor(getResources().getColor(R.color.ko_font_white_alpha90));
        } else {
            if (null != scanTimer) scanTimer.stop();
            textView.setTextColor(getResources().getColor(R.color.ko_font_white_alpha60));
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The toggle happens on every setPressed(false), including a release with no earlier
        // press. VISIBLE becomes INVISIBLE, and INVISIBLE or GONE becomes VISIBLE. INVISIBLE keeps
        // the image's layout space, so the label does not shift.
        if (!pressed) {
            if (checkImage.getVisibility() == View.VISIBLE) {
                checkImage.setVisibility(View.INVISIBLE);
            } else {
                checkImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(ColorStateList color) {
        textView.setTextColor(color);

    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }
 
}
