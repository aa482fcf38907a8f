/*
 * When the code input gains focus, clears the tip text and restores the normal input background
 * that a failed redemption set to its error state; losing focus changes nothing.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.core.R;

final class KCodeFocusListener implements View.OnFocusChangeListener {

    final KCodeRechargeFragment fragment;

    KCodeFocusListener(KCodeRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.tipsText.setText("");
            v.setBackgroundResource(R.drawable.ko_edit_text_selector);
        }
    }
}
