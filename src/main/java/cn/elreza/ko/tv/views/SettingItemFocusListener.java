/*
 * Restyles an AccountGamesListItemView on focus change. Focused items get the setting background
 * and hide their header line; unfocused ones go transparent and show it.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

import cn.elreza.ko.core.R;

final class SettingItemFocusListener implements View.OnFocusChangeListener {

    final AccountGamesListItemView itemView;

    SettingItemFocusListener(AccountGamesListItemView view) {
        itemView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            itemView.setBackgroundResource(R.drawable.ko_account_setting_item_bg);
            itemView.headerLine.setVisibility(View.GONE);
            // The bottom line follows focus only for selected items; for the others it keeps
            // whatever visibility it had.
            if (itemView.selected) {
                itemView.bottomLine.setVisibility(View.GONE);
            }
        } else {
            itemView.setBackgroundResource(R.color.ko_transparent);
            itemView.headerLine.setVisibility(View.VISIBLE);
            if (itemView.selected) {
                itemView.bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
