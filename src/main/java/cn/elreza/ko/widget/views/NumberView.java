/*
 * Shows an integer as a row of digit images. Each digit (0–9), or the dash at index 10, becomes an
 * ImageView inside its own LinearLayout cell, drawn from one of five icon sets chosen by style.
 * The constructors read the number, style, minimum length, cell background and spacing from XML
 * attributes and then build the row. Each setter changes one value and rebuilds the whole row
 * through refresh, which removes every cell and adds them again from left to right.
 */
package cn.elreza.ko.widget.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.widget.R;

public class NumberView extends LinearLayout {

    /**
     * Icon tables are indexed by digit, with index 10 holding the dash; addNumber picks one table
     * by style: 0 plain, 1 white, 2 big, 3 big white, 4 red.
     */
    private static final int[] numberIcons = new int[11];

    private static final int[] bigNumberIcons = new int[11];

    private static final int[] whiteNumberIcons = new int[11];

    private static final int[] bigWhiteNumberIcons = new int[11];

    private static final int[] redNumberIcons = new int[11];

    static {
        numberIcons[0] = R.drawable.ko_vs_ico_number_0;
        numberIcons[1] = R.drawable.ko_vs_ico_number_1;
        numberIcons[2] = R.drawable.ko_vs_ico_number_2;
        numberIcons[3] = R.drawable.ko_vs_ico_number_3;
        numberIcons[4] = R.drawable.ko_vs_ico_number_4;
        numberIcons[5] = R.drawable.ko_vs_ico_number_5;
        numberIcons[6] = R.drawable.ko_vs_ico_number_6;
        numberIcons[7] = R.drawable.ko_vs_ico_number_7;
        numberIcons[8] = R.drawable.ko_vs_ico_number_8;
        numberIcons[9] = R.drawable.ko_vs_ico_number_9;
        numberIcons[10] = R.drawable.ko_vs_ico_number_dash;

        bigNumberIcons[0] = R.drawable.ko_vs_ico_number_big_0;
        bigNumberIcons[1] = R.drawable.ko_vs_ico_number_big_1;
        bigNumberIcons[2] = R.drawable.ko_vs_ico_number_big_2;
        bigNumberIcons[3] = R.drawable.ko_vs_ico_number_big_3;
        bigNumberIcons[4] = R.drawable.ko_vs_ico_number_big_4;
        bigNumberIcons[5] = R.drawable.ko_vs_ico_number_big_5;
        bigNumberIcons[6] = R.drawable.ko_vs_ico_number_big_6;
        bigNumberIcons[7] = R.drawable.ko_vs_ico_number_big_7;
        bigNumberIcons[8] = R.drawable.ko_vs_ico_number_big_8;
        bigNumberIcons[9] = R.drawable.ko_vs_ico_number_big_9;
        bigNumberIcons[10] = R.drawable.ko_vs_ico_number_big_dash;

        whiteNumberIcons[0] = R.drawable.ko_vs_ico_number_white_0;
        whiteNumberIcons[1] = R.drawable.ko_vs_ico_number_white_1;
        whiteNumberIcons[2] = R.drawable.ko_vs_ico_number_white_2;
        whiteNumberIcons[3] = R.drawable.ko_vs_ico_number_white_3;
        whiteNumberIcons[4] = R.drawable.ko_vs_ico_number_white_4;
        whiteNumberIcons[5] = R.drawable.ko_vs_ico_number_white_5;
        whiteNumberIcons[6] = R.drawable.ko_vs_ico_number_white_6;
        whiteNumberIcons[7] = R.drawable.ko_vs_ico_number_white_7;
        whiteNumberIcons[8] = R.drawable.ko_vs_ico_number_white_8;
        whiteNumberIcons[9] = R.drawable.ko_vs_ico_number_white_9;
        whiteNumberIcons[10] = R.drawable.ko_vs_ico_number_white_dash;

        bigWhiteNumberIcons[0] = R.drawable.ko_vs_ico_number_big_white_0;
        bigWhiteNumberIcons[1] = R.drawable.ko_vs_ico_number_big_white_1;
        bigWhiteNumberIcons[2] = R.drawable.ko_vs_ico_number_big_white_2;
        bigWhiteNumberIcons[3] = R.drawable.ko_vs_ico_number_big_white_3;
        bigWhiteNumberIcons[4] = R.drawable.ko_vs_ico_number_big_white_4;
        bigWhiteNumberIcons[5] = R.drawable.ko_vs_ico_number_big_white_5;
        bigWhiteNumberIcons[6] = R.drawable.ko_vs_ico_number_big_white_6;
        bigWhiteNumberIcons[7] = R.drawable.ko_vs_ico_number_big_white_7;
        bigWhiteNumberIcons[8] = R.drawable.ko_vs_ico_number_big_white_8;
        bigWhiteNumberIcons[9] = R.drawable.ko_vs_ico_number_big_white_9;
        bigWhiteNumberIcons[10] = R.drawable.ko_vs_ico_number_big_white_dash;

        redNumberIcons[0] = R.drawable.ko_vs_ico_number_red_0;
        redNumberIcons[1] = R.drawable.ko_vs_ico_number_red_1;
        redNumberIcons[2] = R.drawable.ko_vs_ico_number_red_2;
        redNumberIcons[3] = R.drawable.ko_vs_ico_number_red_3;
        redNumberIcons[4] = R.drawable.ko_vs_ico_number_red_4;
        redNumberIcons[5] = R.drawable.ko_vs_ico_number_red_5;
        redNumberIcons[6] = R.drawable.ko_vs_ico_number_red_6;
        redNumberIcons[7] = R.drawable.ko_vs_ico_number_red_7;
        redNumberIcons[8] = R.drawable.ko_vs_ico_number_red_8;
        redNumberIcons[9] = R.drawable.ko_vs_ico_number_red_9;
        redNumberIcons[10] = R.drawable.ko_vs_ico_number_big_white_dash;
    }

    /**
     * Value being shown; it is 0 unless set by the number attribute or by setNumber.
     */
    private int number;

    /**
     * Minimum count of cells: shorter numbers are padded on the left with zeros, and in dash mode
     * exactly this many dashes are drawn.
     */
    private int minLength;

    private Context context;

    private Activity activity;

    /**
     * When true, refresh draws minLength dashes instead of the number; loadAttributes and
     * setNumber reset it to false.
     */
    private boolean showDashes;

    /**
     * Selects both the icon table in addNumber and the image size in getNumberLayoutParams; values
     * outside 0–4 give an empty image at wrap-content size.
     */
    private int style = 0;

    /**
     * Drawable resource for each digit cell's background; 0 or less means no background is set.
     */
    private int numberBackground;

    /**
     * Left margin in pixels placed before every cell except the first.
     */
    private int numberSpacing;

    public NumberView(Context context) {
        super(context);
        setContext(context);
        // With no attributes every field keeps its default, so the view shows a single 0 in the
        // plain style.
        loadAttributes(null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        loadAttributes(attrs);
    }

    @SuppressLint("NewApi")
    public NumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
        loadAttributes(attrs);
    }

    /**
     * Rebuilds all cells from the current fields. For example, number 7 with minLength 3 gives
     * "7", two padding zeros and then 7, shown as 007; in dash mode with minLength 3 it shows
     * three dashes.
     */
    private void refresh() {
        removeAllViews();
        if (!showDashes) {
            String n = String.valueOf(this.number);
            if (n.length() < minLength) {
                // n.length() does not change inside the loop, so this adds exactly minLength minus
                // the length in zeros, and adds nothing when the number is already long enough.
                for (int i = 0; i < minLength - n.length(); i++) {
                    addNumber(0);
                }
            }
            for (int i = 0; i < n.length(); i++) {
                // Each character is turned back into its digit value, which is the index into the
                // icon tables.
                int number = Integer.parseInt(String.valueOf(n.charAt(i)));
                addNumber(number);
            }
        } else {
            for (int i = 0; i < minLength; i++) {
                addNumber(10);
            }
        }
        // Setting the layout params again, even the same object, makes the view request a new
        // layout so the rebuilt row is measured; when there are no params yet, it falls back to
        // wrap-content in both directions.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null != layoutParams) {
            setLayoutParams(layoutParams);
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Appends one cell for index number (0–9 a digit, 10 a dash) to the end of the row; any other
     * index throws ArrayIndexOutOfBoundsException before a cell is added.
     */
    private void addNumber(int number) {
        ImageView numberImageView = new ImageView(getContext());
        LinearLayout numberLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams numberLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (numberBackground > 0) {
            numberLayout.setBackgroundResource(numberBackground);
        }
        // Because refresh clears the row first, the child count is 0 only for the first cell, so
        // spacing falls between cells and never before the first.
        if (getChildCount() > 0) {
            numberLayoutParam.setMargins(numberSpacing, 0, 0, 0);
        }

        numberLayout.setLayoutParams(numberLayoutParam);

        numberImageView.setLayoutParams(getNumberLayoutParams());

        if (number >= 0 && number <= 10) {
            switch (style) {
                case 0:
                    numberImageView.setImageResource(numberIcons[number]);
                    break;
                case 1:
                    numberImageView.setImageResource(whiteNumberIcons[number]);
                    break;
                case 2:
                    numberImageView.setImageResource(bigNumberIcons[number]);
                    break;
                case 3:
                    numberImageView.setImageResource(bigWhiteNumberIcons[number]);
                    break;
                case 4:
                    numberImageView.setImageResource(redNumberIcons[number]);
                    break;
                default:
                    numberImageView.setImageResource(0);
                    break;
            }
            numberLayout.addView(numberImageView);
            addView(numberLayout);
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Keeps the constructor's context for the resource lookups in getNumberLayoutParams, and also
     * keeps it as an Activity when it is one.
     */
    private void setContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void loadAttributes(AttributeSet attrs) {
        showDashes = false;
        // Attribute values are read only when the view is inflated from XML; a view built in code
        // keeps the field defaults.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NumberView);
            number = typedArray.getInt(R.styleable.NumberView_number, 0);
            style = typedArray.getInt(R.styleable.NumberView_style, 0);
            minLength = typedArray.getInt(R.styleable.NumberView_minLength, 0);
            numberBackground = typedArray.getResourceId(R.styleable.NumberView_numberBackground, 0);
            numberSpacing = typedArray.getDimensionPixelSize(R.styleable.NumberView_numberSpacing, 0);
            // The TypedArray is recycled once all values are read, so no further reads from it may
            // follow this line.
            typedArray.recycle();
        }
        refresh();
    }

    /**
     * Picks the fixed digit image size for the current style from dimension resources: styles 0
     * and 1 share one size, styles 2, 3 and 4 each have their own, and any other style wraps
     * content.
     */
    private LinearLayout.LayoutParams getNumberLayoutParams() {
        LinearLayout.LayoutParams layoutParams;
        switch (style) {
            case 0:
            case 1:
                layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.number_view_width_30px), context.getResources().getDimensionPixelSize(R.dimen.number_view_height_54px));
                break;
            case 2:
                layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.number_view_big_width_76px), context.getResources().getDimensionPixelSize(R.dimen.number_view_big_height_106px));
                break;
            case 3:
                layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.number_view_big_width_66px), context.getResources().getDimensionPixelSize(R.dimen.number_view_big_height_106px));
                break;
            case 4:
                layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.number_view_red_width_14px), context.getResources().getDimensionPixelSize(R.dimen.number_view_red_height_22px));
                break;
            default:
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
        return layoutParams;
    }

    /**
     * Rebuilds only when the value actually changes, and leaves dash mode whenever it does.
     */
    public void setNumber(int number) {
        if (number != this.number) {
            this.number = number;
            showDashes = false;
            refresh();
        }
    }

    /**
     * Rebuilds only when the background resource changes, so every existing cell picks up the new
     * background.
     */
    public void setNumberBackground(int resId) {
        if (this.numberBackground != resId) {
            this.numberBackground = resId;
            refresh();
        }
    }

    /**
     * Always rebuilds, even when the style is unchanged, because both the icons and the image
     * sizes depend on it.
     */
    public void setNumberStyle(int style) {
        this.style = style;
        refresh();
    }
}
