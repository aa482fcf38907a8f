/*
 * Shows an integer as a row of image views, one per character of its decimal text. Each image's
 * background is the resource key made of the prefix plus that character. Sizes come from dimension
 * resources in initViews and can be replaced through setDimensions. A "1" gets its own narrower
 * width, while every other character shares one set of full-width layout params. Each setNumber
 * call removes all children and rebuilds the row.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;

/**
 * 用图片显示数字
 */
public class LobbyNumberView extends LinearLayout {

    private static final Logger logger = Logger.getLogger(LobbyNumberView.class);
    /**
     * Filled with the prefix plus 0 to 9; setNumber builds its keys straight from the prefix
     * instead.
     */
    private String[] numberImages;
    private String numberImagePrefix;

    private int digitWidth;
    private int digitHeight;
    private int oneWidth;
    private LinearLayout.LayoutParams digitLayoutParams;
    private LinearLayout.LayoutParams oneLayoutParams;


    public LobbyNumberView(Context context) {
        super(context);
        initViews(context);
    }

    public LobbyNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LobbyNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.numberImages = new String[10];
        // Default key prefix; setNumberImagePrefix replaces it.
        this.numberImagePrefix = "ko_score_number_";
        for (int i = 0; i < 10; i++) {
            this.numberImages[i] = this.numberImagePrefix + i;
        }
        final Resources resources = context.getResources();
        this.digitHeight = resources.getDimensionPixelSize(R.dimen.ko_dimen_38px);
        this.digitWidth = resources.getDimensionPixelSize(R.dimen.ko_dimen_26px);
        this.oneWidth = resources.getDimensionPixelSize(R.dimen.ko_dimen_18px);
        // Applies the resource sizes through the same path a caller would use.
        setDimensions(this.digitWidth, this.digitHeight, this.oneWidth);
    }

    /**
     * Rebuilds both layout params from the new sizes; children already added keep their old params
     * until the next setNumber. The minimum width is twice the digit width, so a digit width of 26
     * gives 52.
     */
    public final void setDimensions(int viewWidth, int viewHeight, int oneDigitWidth) {
        this.digitWidth = viewWidth;
        this.digitHeight = viewHeight;
        this.oneWidth = oneDigitWidth;
        this.digitLayoutParams = new LinearLayout.LayoutParams(this.digitWidth, this.digitHeight);
        this.digitLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.oneLayoutParams = new LinearLayout.LayoutParams(this.oneWidth, this.digitHeight);
        this.oneLayoutParams.gravity = Gravity.CENTER;
        setMinimumHeight(viewHeight);
        setMinimumWidth(viewWidth * 2);
        setGravity(Gravity.CENTER);
    }

    /**
     * For 105 this adds three images: "1" gets the narrow params, while "0" and "5" share the
     * full-width params. A negative number also turns its "-" into a key, prefix plus "-".
     */
    public void setNumber(int number) {
        removeAllViews();
        final String[] split = String.valueOf(number).split("");
        final int length = split.length;
        new LinearLayout(getContext());
        // Skips any empty string that split("") may put before the first character.
        for (int i = 0; i < length; ++i) {
            final String s = split[i];
            if (s.isEmpty()) {
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            if ("1".equals(s)) {
                // Each "1" gets a new params object, while all other digits reuse the single
                // digitLayoutParams instance.
                this.oneLayoutParams = new LinearLayout.LayoutParams(this.oneWidth, this.digitHeight);
                this.oneLayoutParams.gravity = Gravity.CENTER;
                addView(imageView, this.oneLayoutParams);
            } else {
                addView(imageView, this.digitLayoutParams);
            }
            // The image is added first and then given its background from the prefix and
            // character.
            ApkResourceManager.getInstance().setBackground(imageView, this.numberImagePrefix + s);
        }
    }

    /**
     * Affects only later setNumber calls; images already shown keep the keys they were built with.
     */
    public void setNumberImagePrefix(String prefix) {
        this.numberImagePrefix = prefix;
        for (int i = 0; i < 10; i++) {
            this.numberImages[i] = this.numberImagePrefix + i;
        }
    }
}
