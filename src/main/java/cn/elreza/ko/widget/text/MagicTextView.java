package cn.elreza.ko.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the TV screens. It counts as focused while selected (the item holding it has
 * focus), so a marquee set in the layout runs without the text view taking focus itself.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The marquee runs while the view is selected, without taking focus itself.
     */
    @Override
    public boolean isFocused() {
        return isSelected();
    }
}
