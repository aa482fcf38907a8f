/*
 * Routes clicks from the shopping mall side bar by view id. The kcode button, the mall button and
 * the avatar each call their own activity method; any other id is ignored.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * <p/>
 * <p/>
 * itemView点击事件监听器
 */
final class ShoppingMallClickListener implements View.OnClickListener {

    final ShoppingMallActivity activity;

    /* synthetic */ShoppingMallClickListener(ShoppingMallActivity shoppingMallActivity, byte b) {
        this(shoppingMallActivity);
    }

    ShoppingMallClickListener(ShoppingMallActivity shoppingMallActivity) {
        this.activity = shoppingMallActivity;
    }

    @Override
    public final void onClick(View v) {
        // The listener switches on the view id, so one instance can serve all three side-bar
        // views.
        int id = v.getId();
        if (id == R.id.ko_shopping_mall_side_bar_button_kcode) {
            activity.showKCodePage();
        } else if (id == R.id.ko_shopping_mall_side_bar_button_shopping_mall) {
            activity.showMallFragment();
        } else if (id == R.id.ko_shopping_mall_side_bar_iv_avatar) {
            activity.openAccountSetting();
        }
    }
}
