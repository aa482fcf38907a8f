/*
 * A focusable, clickable RelativeLayout holding one centered TextView whose text, size, color,
 * style and compound drawables come from the KOButton styleable attributes. Each constructor
 * records the context and then calls initAttributes, which reads the attributes, builds and adds
 * the TextView and applies the values. A KOButtonFocusListener mirrors the layout's focus onto the
 * TextView's selected state, and the setters change the TextView after construction.
 */
package cn.elreza.ko.widget.button;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.widget.R;

public class KOButton extends RelativeLayout {

    private String text;
    private Context context;
    TextView textView;
    private Activity activity;
    /**
     * Created during field initialization, before the constructor body; it reads textView only
     * when focus changes, by which time initAttributes has assigned it.
     */
    private KOButtonFocusListener focusListener = new KOButtonFocusListener(this);


    //属性
    private int textSize;
    private ColorStateList textColor;
    private int textStyle;
    private int drawableTopResId;
    private int drawableBottomResId;
    private int drawableLeftResId;
    private int drawableRightResId;

    public KOButton(Context context) {
        super(context);
        bindContext(context);
        initAttributes(context, null);

    }

    public KOButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContext(context);
        initAttributes(context, attrs);

    }

    public KOButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context);
        initAttributes(context, attrs);

    }

    private void bindContext(Context context) {
        this.context = context;
        // activity stays null when the context is not an Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attrs, text and textColor stay null, the drawable IDs stay 0 and textSize stays
        // 0.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KOButton);

            //text
            text = a.getString(R.styleable.KOButton_text);
            if (text == null) {
                text = "";
            }

            //textSize
            textSize = a.getDimensionPixelSize(R.styleable.KOButton_textSize, 12);
            //textColor
            textColor = a.getColorStateList(R.styleable.KOButton_textColor);
            //textStyle
            textStyle = a.getInt(R.styleable.KOButton_textStyle, Typeface.NORMAL);
            //drawableTop
            drawableTopResId = a.getResourceId(R.styleable.KOButton_drawableTop, 0);
            //drawableBottom
            drawableBottomResId = a.getResourceId(R.styleable.KOButton_drawableBottom, 0);
            //drawableLeft
            drawableLeftResId = a.getResourceId(R.styleable.KOButton_drawableLeft, 0);
            //drawableRight
            drawableRightResId = a.getResourceId(R.styleable.KOButton_drawableRight, 0);

            // A TypedArray must be recycled after use; every value needed has already been copied
            // into fields.
            a.recycle();
        }

        this.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams lp;

        textView = new TextView(context);
        lp = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        this.addView(textView);


        // Focus belongs to the layout, not the TextView; the listener set next forwards it as the
        // TextView's selected state.
        this.setFocusable(true);
        this.setClickable(true);
        this.setOnFocusChangeListener(focusListener);

        // A null ColorStateList is skipped, so the TextView keeps its default color when textColor
        // is not given.
        this.setTextColor(textColor);
        // textSize is already in pixels, so it is applied with COMPLEX_UNIT_PX; the attribute's
        // default is 12 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(null, textStyle);
        // A resource ID of 0 means no drawable on that side; the order is left, top, right,
        // bottom.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeftResId, drawableTopResId, drawableRightResId, drawableBottomResId);
        // Null or empty text removes the TextView from layout (GONE), together with its drawables.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Adds nothing to the superclass; the selected-state change comes from focusListener.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previousFocusedRect) {
        super.onFocusChanged(focused, direction, previousFocusedRect);
    }

    /**
     * Only the text changes; the visibility chosen in initAttributes is kept.
     */
    public void setText(final int resId) {
        this.text = this.getResources().getString(resId);
        this.textView.setText(this.text);

    }

    public void setText(final String text) {
        this.text = text;
        this.textView.setText(this.text);

    }

    public void setTextColor(int textColor) {
        // The argument is a color resource ID, resolved here, not a color value.
        int color = getResources().getColor(textColor);
        this.textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList textColor) {
        if (textColor != null) {
            this.textView.setTextColor(textColor);
        }
    }

    /**
     * The argument is a dimension resource ID, converted to whole pixels and stored in textSize.
     */
    public void setTextSize(int resId) {
        this.textSize = this.getResources().getDimensionPixelSize(resId);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }
}
