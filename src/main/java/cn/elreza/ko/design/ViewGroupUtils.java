/*
 * Computes a descendant view's bounds in a parent's coordinates, picking a platform-specific
 * mapping implementation once, by SDK level, in the static initializer.
 */
package cn.elreza.ko.design;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

final class ViewGroupUtils {
    private static DescendantRectImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 11) {
            impl = new DescendantRectImplApi11((byte) 0);
        } else {
            impl = new DescendantRectImplBase((byte) 0);
        }
    }

    /**
     * Starts from the descendant's own bounds (0, 0, width, height) and lets the chosen
     * implementation move them into parent coordinates, writing the result into out.
     */
    static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        impl.mapRectToParent(parent, descendant, out);
    }
}
