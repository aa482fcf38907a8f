package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.util.AppUtils;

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
                new StringBuilder("SP_VERSION_CODE:")
                        .append(SharedPreferenceUtils.getInt(this.activity, GameInfo.getNoviceFlagKey(this.activity.game.id), 0))
                        .append(" SPUtils.setInt APP_VERSION_CODE:").append(AppUtils.getVersionCode(this.activity));
                // Stores the current app version code under this game's novice key. A later
                // version code will not match the stored value.
                SharedPreferenceUtils.setInt(this.activity, GameInfo.getNoviceFlagKey(this.activity.game.id), AppUtils.getVersionCode(this.activity));
            }
            this.activity.finish();
        }
    }
}
