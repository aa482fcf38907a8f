/*
 * Variant of ChatView that always uses the small chat layout and a fixed slide distance. It does
 * this by overriding two hooks and ignoring the values they are given.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.core.R;

public class ChatViewSmall extends ChatView {
    public ChatViewSmall(android.content.Context context) {
        super(context);
    }

    public ChatViewSmall(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs,0);
    }

    public ChatViewSmall(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void setSlideDistance(float slideDistance) {
        // The given slideDistance is discarded; the fixed ko_dimen_488px dimension is always
        // passed on.
        float distance = this.getResources().getDimension(R.dimen.ko_dimen_488px);
        super.setSlideDistance(distance);
    }

    @Override
    protected final void inflateLayout(int layoutResId, android.view.ViewGroup parentView) {
        // Whatever layout id the superclass passes is replaced by the small layout; the parent
        // view is forwarded unchanged.
        final int smallLayout = R.layout.ko_chat_view_small;
        super.inflateLayout(smallLayout, parentView);
    }
}
