package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * Tracks which of the four guide entries has focus and updates their visuals. Views with other ids
 * are ignored.
 */
final class BNetExerciseGuideFocusListener implements View.OnFocusChangeListener {
    final BNetExerciseGuideActivity activity;

    private BNetExerciseGuideFocusListener(BNetExerciseGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored. This just delegates to the private constructor.
     */
    BNetExerciseGuideFocusListener(BNetExerciseGuideActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if (viewId == R.id.battle_net_excrise_guide_single_game_layout) {
            if (hasFocus) {
                // focusViewId is only written when focus is gained. After focus leaves it still
                // holds the last focused id.
                this.activity.focusViewId = viewId;
                BNetExerciseGuideActivity.access$4100(this.activity);
            } else {
                BNetExerciseGuideActivity.access$4200(this.activity);
            }
        } else if (viewId == R.id.battle_net_excrise_guide_excrise_layout) {
            if (hasFocus) {
                this.activity.focusViewId = viewId;
                BNetExerciseGuideActivity.access$4300(this.activity);
            } else {
                BNetExerciseGuideActivity.access$4400(this.activity);
            }
        } else if (viewId == R.id.battle_net_excrise_guide_fighter_moves_view) {
            if (hasFocus) {
                this.activity.focusViewId = viewId;
                // access$3700 receives false when focus arrives and true when it leaves. The
                // fresh-guide branch below follows the same pattern.
                BNetExerciseGuideActivity.access$3700(this.activity.threeLastBgView, false);
            } else {
                BNetExerciseGuideActivity.access$3700(this.activity.threeLastBgView, true);
            }
        } else if (viewId == R.id.battle_net_excrise_guide_fresh_guide_view) {
            if (hasFocus) {
                this.activity.focusViewId = viewId;
                BNetExerciseGuideActivity.access$3700(this.activity.fourLastBgView, false);
                return;
            }
            BNetExerciseGuideActivity.access$3700(this.activity.fourLastBgView, true);
        }
    }
}
