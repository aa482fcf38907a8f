/*
 * Closes the gamepad buying panel when a view loses focus while qrState is not 0. It empties the
 * container and sets qrState back to 0. Gaining focus, or losing it while the panel is closed,
 * changes nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;

final class RecommendGamePadFocusListener implements View.OnFocusChangeListener {
    final RecommendGamePadActivity activity;

    private RecommendGamePadFocusListener(RecommendGamePadActivity activity) {
        this.activity = activity;
    }

    RecommendGamePadFocusListener(RecommendGamePadActivity activity, byte ignored) {
        this(activity);
    }

    public final void onFocusChange(View parent, boolean hasFocus) {
        if (!hasFocus && this.activity.qrState != 0) {
            ((RelativeLayout) this.activity.findViewById(R.id.container_of_buying_recommentd_game_pad_view)).removeAllViews();
            this.activity.qrState = 0;
        }
    }
}
