/*
 * Keeps focus and the focus frame on whichever spinner item is selected, so the highlight follows
 * the remote. A null view does nothing, and so does clearing the selection.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

final class AccountSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingAccountActivity activity;

    AccountSpinnerSelectedListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (view != null) {
            view.requestFocus();
            this.activity.getFocusFrame().moveTo(view);
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
