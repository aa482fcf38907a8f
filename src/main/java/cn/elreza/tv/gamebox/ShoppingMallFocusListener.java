/*
 * Updates the side bar's look when focus changes. For the avatar it swaps which of the cover text
 * and the side_bar_iv_set view is visible. For any other view it picks a background: selected
 * while focused, hold if its id equals the activity's selectedButtonId, plain otherwise.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

final class ShoppingMallFocusListener implements View.OnFocusChangeListener {

    final ShoppingMallActivity activity;

    /* synthetic */ShoppingMallFocusListener(ShoppingMallActivity shoppingMallActivity, byte b) {
        this(shoppingMallActivity);
    }

    ShoppingMallFocusListener(ShoppingMallActivity shoppingMallActivity) {
        this.activity = shoppingMallActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.ko_shopping_mall_side_bar_iv_avatar) {
            // Looked up again on every avatar focus change instead of being kept in a field.
            View sideBarIvSet = activity.findViewById(R.id.ko_shopping_mall_side_bar_iv_set);
            if (hasFocus) {
                activity.coverTextView.setVisibility(View.VISIBLE);
                sideBarIvSet.setVisibility(View.INVISIBLE);
            } else {
                sideBarIvSet.setVisibility(View.VISIBLE);
                activity.coverTextView.setVisibility(View.INVISIBLE);
            }
        } else if (hasFocus) {
            v.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_selected);
        } else {
            // For example, when focus moves away from the button whose id matches
            // selectedButtonId, that button gets the hold background, not the plain one.
            if (id == activity.selectedButtonId) {
                v.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_hold);
            } else {
                v.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg);
            }
        }
    }
}
