/*
 * Shows a user level as a horizontal row of an icon image followed by up to two digit images. The
 * level is split into its decimal characters, and a digit view gets a narrow width when its digit
 * is 1. Each digit image comes either from a named resource through ApkResourceManager or from the
 * built-in drawable table. A level whose decimal string is longer than two characters, such as
 * 100, hides the whole view.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;

/**
 * 用户等级控件
 */
public class UserLevelView extends LinearLayout {

    private static final Logger logger = Logger.getLogger(UserLevelView.class);
    
    private ImageView iconView;
    private ImageView firstDigitView, secondDigitView;
    /**
     * Both digit views share one numberParams object, so changing its size resizes both.
     */
    private LayoutParams numberParams, narrowNumberParams;
    private int iconWidth, iconHeight, numberWidth, numberHeight, narrowNumberWidth;

    /**
     * Digit drawables, indexed by the digit value 0 to 9.
     */
    private static final int[] levelDrawables = new int[]{
            R.drawable.ko_level_number_0, R.drawable.ko_level_number_1, R.drawable.ko_level_number_2,
            R.drawable.ko_level_number_3, R.drawable.ko_level_number_4, R.drawable.ko_level_number_5,
            R.drawable.ko_level_number_6, R.drawable.ko_level_number_7, R.drawable.ko_level_number_8,
            R.drawable.ko_level_number_9};

    public UserLevelView(Context context) {
        super(context);
        init(context);
    }

    public UserLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);

        iconWidth = context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_40px);
        iconHeight = context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_24px);
        // The narrow width is used for the digit 1.
        narrowNumberWidth = context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_14px);
        numberWidth = context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_18px);
        numberHeight = context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_24px);
        numberParams = new LayoutParams(numberWidth, numberHeight);
        narrowNumberParams = new LayoutParams(narrowNumberWidth, numberHeight);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconWidth, iconHeight));
        firstDigitView = new ImageView(context);
        // Both digit views start at the normal width, and setNumberViewLps adjusts them for each
        // level.
        addView(firstDigitView, numberParams);
        secondDigitView = new ImageView(context);
        addView(secondDigitView, numberParams);

        int padding = getResources().getDimensionPixelSize(R.dimen.ko_dimen_6px);
        this.setPadding(padding, padding, padding, padding);
    }

    /**
     * 分割数字
     *
     * @param level 要分割的数字
     * @return 数字列表
     */
    private static String[] splitDigits(int level) {
        String strLevel = String.valueOf(level);
        // Callers read the digits from index 1 (split("") gave an empty first entry on older Java,
        // not on Java 8+), so index 0 stays empty.
        String[] digits = new String[strLevel.length() + 1];
        digits[0] = "";
        for (int i = 0; i < strLevel.length(); i++) {
            // For level 42 the result is {"", "4", "2"}, and for 7 it is {"", "7"}.
            digits[i + 1] = String.valueOf(strLevel.charAt(i));
        }
        return digits;
    }

    /**
     * 根据各个数字的宽度设置布局
     *
     * @param digits 各个数字的字符串形式
     */
    private void setNumberViewLps(String[] digits) {
        // digits[1] always exists, because splitDigits returns at least two entries.
        int digitscount = digits.length;

        // A leading 1 gets the narrow width. For example, level 17 gives a narrow first digit and
        // a normal second one.
        if ("1".equals(digits[1])) {
            firstDigitView.setLayoutParams(narrowNumberParams);
        } else {
            firstDigitView.setLayoutParams(numberParams);
        }

        // With a single digit, the second view's width is left as it was, and the setters handle
        // its visibility.
        if (digitscount >= 3) {
            if ("1".equals(digits[2])) {
                secondDigitView.setLayoutParams(narrowNumberParams);
            } else {
                secondDigitView.setLayoutParams(numberParams);
            }
        }
    }

    /**
     * 设置等级的背景
     *
     * @param iconType 图标
     * @param bgType   等级背景
     */
    public final void loadIcons(String iconType, String bgType) {
        // ApkResourceManager resolves both names by resource name: the first styles the icon and
        // the second the whole row.
        ApkResourceManager.getInstance().setBackground(iconView, iconType);
        ApkResourceManager.getInstance().setBackground(this, bgType);
    }

    /**
     * 设置等级值(最多两位数)
     *
     * @param level 等级
     */
    public void setLevel_apk(int level) {
        String[] digits = splitDigits(level);
        setNumberViewLps(digits);

        int digitscount = digits.length;
        // Two entries mean one digit, so level 5 loads "ko_level_number_5" and hides the second
        // view. Three entries mean two digits.
        if (digitscount == 2) {
            ApkResourceManager.getInstance().setBackground(firstDigitView, "ko_level_number_" + digits[1]);
            secondDigitView.setVisibility(View.GONE);
        } else if (digitscount == 3) {
            ApkResourceManager.getInstance().setBackground(firstDigitView, "ko_level_number_" + digits[1]);
            secondDigitView.setVisibility(View.VISIBLE);
            ApkResourceManager.getInstance().setBackground(secondDigitView, "ko_level_number_" + digits[2]);
        } else {
            // Longer levels hide the whole view, and neither setter sets it back to visible.
            setVisibility(View.GONE);
        }
    }

    /**
     * 设置等级值(最多两位数)
     *
     * @param level 等级
     */
    public void setLevel_drawable(int level) {
        String[] digits = splitDigits(level);
        setNumberViewLps(digits);

        int digitscount = digits.length;
        if (digitscount == 2) {
            // Integer.parseInt turns the digit string into an index into levelDrawables, so "8"
            // picks ko_level_number_8.
            firstDigitView.setBackgroundResource(levelDrawables[Integer.parseInt(digits[1])]);
            secondDigitView.setVisibility(View.GONE);
        } else if (digitscount == 3) {
            firstDigitView.setBackgroundResource(levelDrawables[Integer.parseInt(digits[1])]);
            // Unlike setLevel_apk, this branch also makes the first digit view visible.
            firstDigitView.setVisibility(View.VISIBLE);
            secondDigitView.setBackgroundResource(levelDrawables[Integer.parseInt(digits[2])]);
            secondDigitView.setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Sets the icon from a resource id instead of the named-resource lookup that loadIcons uses.
     */
    public void setLvIconBg(int iconResId) {
        iconView.setBackgroundResource(iconResId);
    }
}
