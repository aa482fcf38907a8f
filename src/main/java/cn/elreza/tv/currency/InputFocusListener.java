/*
 * Zooms the code input when its focus changes, through the activity's animateZoom: 0 is passed
 * when the input gains focus and 1 when it loses it. Focus changes on any other view are ignored.
 */
package cn.elreza.tv.currency;

import android.view.View;

import cn.elreza.ko.core.R;

final class InputFocusListener implements View.OnFocusChangeListener {

    final KCodeRechargeActivity activity;

    @Override
    public final void onFocusChange(View view, boolean focus) {
        if (focus) {
            if (view == activity.codeInput && view != activity.submitButton) {
                // While the interactive flag is set the zoom gets 0 as its last argument and the
                // error state is left alone; otherwise it gets 250.
                if (activity.interactive) {
                    activity.animateZoom(0, view, 0);
                } else {
                    // Emptying the error text and restoring the normal background selector clears
                    // any error shown earlier before the input zooms again.
                    activity.errorView.setText("");
                    activity.codeInput.setBackgroundResource(R.drawable.ko_edit_text_selector);
                    activity.animateZoom(0, view, 250);
                }
            }
        } else if (view == activity.codeInput) {
            activity.animateZoom(1, view, 250);
        }
    }

    private InputFocusListener(KCodeRechargeActivity activity) {
        this.activity = activity;
    }

    InputFocusListener(KCodeRechargeActivity activity, byte ignored) {
        this(activity);
    }
}
