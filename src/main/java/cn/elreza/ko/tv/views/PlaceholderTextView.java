package cn.elreza.ko.tv.views;

import android.widget.TextView;

/**
 * TextView subclass whose only constructor is protected and passes a null Context to TextView.
 */
public final class PlaceholderTextView extends TextView {
    protected PlaceholderTextView() {
        super(null);
    }
}
