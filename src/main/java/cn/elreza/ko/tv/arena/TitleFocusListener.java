/*
 * Focus listener that ties the side view's selected state to the focus of the view it watches.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

final class TitleFocusListener implements View.OnFocusChangeListener {

    final NewGameDetail2Activity activity;

    TitleFocusListener(NewGameDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.rightSideView.setSelected(true);
            // Gaining focus also removes all compound drawables from actionText; losing focus does
            // not restore them.
            activity.actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            activity.rightSideView.setSelected(false);
        }
    }
}
