/*
 * Draws a text shadow while the button has focus and clears it when focus leaves.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获焦时文字显示阴影的Button
 */
public class KoButton extends Button {

    public KoButton(Context context) {
        super(context);
    }

    public KoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus) {
            // Radius 1 at offset 1,1 in black with alpha 0xAA; radius 0 with a transparent colour
            // below removes the layer. Both are set before the base focus handling runs.
            this.setShadowLayer(1, 1, 1, 0xAA000000);
        } else {
            this.setShadowLayer(0, 0, 0, 0X00000000);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

}
