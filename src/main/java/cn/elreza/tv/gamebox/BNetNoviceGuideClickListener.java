package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.novice.GameInfo;

/**
 * Handles both guide buttons. Any click on a non-null view finishes the activity afterwards.
 */
final class BNetNoviceGuideClickListener implements View.OnClickListener {
    final BNetNoviceGuideActivity activity;

    BNetNoviceGuideClickListener(BNetNoviceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            // tv1 starts the guide game only while the guide is not finished.
            if (id == R.id.bnet_novice_training_tv1 && !this.activity.hasFinishedGuide) {
                BNetNoviceGuideActivity.startGuideGame(this.activity);
            }
            if (id == R.id.bnet_novice_training_tv2) {
                // Marks this game's novice guide as shown (the boolean flag the lobby reads).
                SharedPreferenceUtils.setBoolean(this.activity, GameInfo.getNoviceFlagKey(this.activity.game.id), true);
            }
            this.activity.finish();
        }
    }
}
