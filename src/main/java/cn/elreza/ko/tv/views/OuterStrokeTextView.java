/*
 * Draws a single line of text twice to give it an outline. It first draws with a fill-and-stroke
 * paint in the stroke color, then with a fill paint in the text color on top. Both colors come
 * from ColorStateLists resolved against the view's drawable state, falling back to white and blue.
 * onMeasure sizes the view from the text and stroke width unless the size is exact. It also caches
 * the center and the text width that onDraw uses, so drawing depends on a prior measure pass.
 * Setters change fields and request layout or redraw, and onDraw reapplies size, colors and stroke
 * width to both paints.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import cn.elreza.ko.core.R;

/**
 * Defaults of "--" text, 32 px size, stroke width 4 and CENTER gravity are set in each constructor
 * before init, so XML attributes can override them.
 */
public class OuterStrokeTextView extends View {

    // 文字描边画笔
    private TextPaint strokePaint;

    // 文字填充画笔
    private TextPaint textPaint;

    // 渲染方式设置，画笔的位置
    public int gravity;

    // View中心X坐标
    private float centerX;

    // View中心Y坐标
    private float centerY;

    // 描边的宽度
    public int strokeWidth;

    // 文字内容
    private String text;

    // 文字的大小
    private float textSize;

    // 文字宽度
    private int textWidth;

    // 文字颜色
    private ColorStateList textColor;

    // 描边颜色
    private ColorStateList strokeColor;

    // 文字的动态颜色
    private int currentTextColor;

    // 描边的动态颜色
    private int currentStrokeColor;

    // 测量的宽度
    private int measuredWidth;

    // 测量的高度
    private int measuredHeight;

    // 左边的padding
    private int leftPadding;

    // 上边的padding
    private int topPadding;

    public OuterStrokeTextView(Context context) {
        super(context);
        strokeWidth = 4;
        text = "--";
        textSize = 32F;
        gravity = Gravity.CENTER;
        init(context, null);
    }

    public OuterStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4;
        text = "--";
        textSize = 32F;
        gravity = Gravity.CENTER;
        init(context, attrs);
    }

    public OuterStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeWidth = 4;
        text = "--";
        textSize = 32F;
        gravity = Gravity.CENTER;
        init(context, attrs);
    }

    // 更新文字颜色
    private void updateColors() {
        // Both current colors start at 0, so the first resolution of a nonzero color counts as a
        // change. Redraw happens only when a resolved color actually differs.
        boolean changed = false;
        int[] drawableState = getDrawableState();
        // Text falls back to white when the list has no color for the current state; the
        // stroke falls back to opaque blue.
        if (textColor != null) {
            int color = textColor.getColorForState(drawableState, Color.WHITE);
            if (color != currentTextColor) {
                currentTextColor = color;
                changed = true;
            }
        }
        if (strokeColor != null) {
            int color = strokeColor.getColorForState(drawableState, Color.BLUE);
            if (color != currentStrokeColor) {
                currentStrokeColor = color;
                changed = true;
            }
        }
        if (changed) {
            invalidate();
        }
    }

    private void init(Context context, AttributeSet attrs) {

        // Without attributes the constructor defaults stay and both color lists stay null.
        if (attrs != null) {
            ColorStateList textColors = null;
            ColorStateList strokeColors = null;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OuterStrokeTextView);
            CharSequence attrText = typedArray.getText(R.styleable.OuterStrokeTextView_text);
            if (attrText != null) {
                // setText only updates the text and requests layout and redraw, so it works before
                // the paints exist.
                setText(attrText.toString());
            }
            textColors = typedArray.getColorStateList(R.styleable.OuterStrokeTextView_textColor);
            strokeColors = typedArray.getColorStateList(R.styleable.OuterStrokeTextView_strokeColor);
            // A missing size falls back to 32 px and a missing stroke width to 4 px.
            textSize = typedArray.getDimension(R.styleable.OuterStrokeTextView_textSize, 32F);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.OuterStrokeTextView_strokeWidth, 4);
            typedArray.recycle();
            textColor = textColors;
            strokeColor = strokeColors;
        }
        // The list setters reject null, so missing lists are first turned into single-color lists;
        // the calls also resolve the first colors.
        setTextColor(textColor != null ? textColor : ColorStateList.valueOf(Color.WHITE));
        setTextStrokeColor(strokeColor != null ? strokeColor : ColorStateList.valueOf(Color.BLUE));
        TextPaint fillTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        fillTextPaint.setStyle(android.graphics.Paint.Style.FILL);
        fillTextPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        fillTextPaint.setFakeBoldText(true);
        // Both paints take the display density and start with the current text size.
        fillTextPaint.density = getResources().getDisplayMetrics().density;
        fillTextPaint.setTextSize(textSize);
        textPaint = fillTextPaint;
        TextPaint strokeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Fill-and-stroke widens the glyphs by the stroke width, which onDraw sets, and the round
        // join keeps outline corners smooth.
        strokeTextPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        strokeTextPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        strokeTextPaint.setFakeBoldText(true);
        strokeTextPaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        strokeTextPaint.density = getResources().getDisplayMetrics().density;
        strokeTextPaint.setTextSize(textSize);
        strokePaint = strokeTextPaint;
    }

    /**
     * Only stores the value; it shows on the next draw, and only LEFT and CENTER draw anything.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Colors are re-resolved only when at least one list is stateful, since a plain color
        // never changes with state.
        if (textColor != null && textColor.isStateful()) {
            updateColors();
            return;
        }
        if ((strokeColor == null || !strokeColor.isStateful())) {
            return;
        } else {
            updateColors();
            return;
        }
    }

    public void setStrokeSize(int strokeWidth) {
        // Negative widths are ignored; layout is requested because measured width and height both
        // include the stroke.
        if (strokeWidth >= 0) {
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paint settings are reapplied on every draw, so setters that only change fields still
        // take effect.
        textPaint.setColor(currentTextColor);
        textPaint.setTextSize(textSize);
        strokePaint.setColor(currentStrokeColor);
        strokePaint.setTextSize(textSize);
        strokePaint.setStrokeWidth(strokeWidth);
        // Only Gravity.LEFT and Gravity.CENTER are handled; any other gravity draws
        // nothing.
        if (gravity == Gravity.LEFT) {
            // LEFT starts the text at the view's left edge.
            float x = 0.0F;
            float baselineY;
            // Centering the baseline: with centerY 20, ascent -30 and descent 8, baselineY is 20 -
            // (-22 / 2) = 31. Both paints share the text size, so both baselines match.
            baselineY = centerY - (textPaint.descent() + textPaint.ascent()) / 2.0F;
            // The stroke pass is drawn first so the fill pass covers its inner half.
            canvas.drawText(text, x, baselineY, strokePaint);
            baselineY = centerY - (strokePaint.descent() + strokePaint.ascent()) / 2.0F;
            canvas.drawText(text, x, baselineY, textPaint);
        } else if (gravity == Gravity.CENTER) {
            // With a measured width of 200 and a textWidth of 80, x is 100 - 40 = 60.
            float x = centerX - textWidth * 0.5F;
            float baselineY;
            baselineY = centerY - (textPaint.descent() + textPaint.ascent()) / 2.0F;
            canvas.drawText(text, x, baselineY, strokePaint);
            baselineY = centerY - (strokePaint.descent() + strokePaint.ascent()) / 2.0F;
            canvas.drawText(text, x, baselineY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        // 0x40000000 is MeasureSpec.EXACTLY. Only an exact spec is honored; AT_MOST and
        // UNSPECIFIED both use the content width.
        if (widthMode == 0x40000000) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Content width is the stroke paint's text width plus the stroke width, rounded up:
            // 57.3 + 4 gives 62.
            width = (int) Math.ceil(strokePaint.measureText(text) + strokeWidth);
        }
        int height;
        if (heightMode == 0x40000000) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Content height is text size plus stroke width, rounded up: 32 + 4 gives 36.
            height = (int) Math.ceil(textSize + strokeWidth);
        }
        setMeasuredDimension(width, height);
        measuredWidth = width;
        measuredHeight = height;
        // onDraw positions the text from these cached centers.
        centerX = getMeasuredWidth() * 0.5F;
        centerY = getMeasuredHeight() * 0.5F;
        leftPadding = getPaddingLeft();
        topPadding = getPaddingTop();
        // The centering offset uses the fill paint's width, not the wider stroke width used for
        // measuring.
        textWidth = (int) textPaint.measureText(text);
    }

    public void setText(String s) {
        // Null and unchanged text are ignored; a change requests layout because the width depends
        // on the text.
        if (!TextUtils.equals(s, text) && s != null) {
            text = s;
            requestLayout();
            invalidate();
        }
    }

    public void setTextColor(int color) {
        // Wraps one color in a single-state list and resolves it right away.
        textColor = ColorStateList.valueOf(color);
        updateColors();
    }

    public void setTextColor(ColorStateList colors) {
        // Null throws NullPointerException here, while the stroke variant throws
        // IllegalArgumentException.
        if (colors == null) {
            throw new NullPointerException();
        } else {
            textColor = colors;
            updateColors();
            return;
        }
    }

    /**
     * Negative sizes are ignored; only the fill paint is updated here, and the stroke paint gets
     * the new size in onDraw.
     */
    public void setTextSize(float size) {
        if (size >= 0.0F) {
            textSize = size;
            textPaint.setTextSize(size);
            requestLayout();
            invalidate();
        }
    }

    public void setTextStrokeColor(int color) {
        // Wraps one stroke color in a single-state list and resolves it right away.
        strokeColor = ColorStateList.valueOf(color);
        updateColors();
    }

    public void setTextStrokeColor(ColorStateList colors) {
        if (colors == null) {
            throw new IllegalArgumentException();
        } else {
            strokeColor = colors;
            updateColors();
            return;
        }
    }
}
