/*
 * Records which list item holds focus: when a view gains focus, its Integer tag becomes the
 * activity's selectedIndex, and losing focus changes nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class ApkListFocusListener implements View.OnFocusChangeListener {

    /**
     * activity
     */
    final ApkListActivity activity;

    ApkListFocusListener(ApkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.selectedIndex = (Integer) v.getTag();
        }
    }
}
