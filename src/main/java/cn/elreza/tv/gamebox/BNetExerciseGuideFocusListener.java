/*
 * Tracks which of four guide views holds focus and updates the activity's visuals to match. When
 * one of the four views gains focus, its id is stored in activity.mFocusViewId. The first two
 * views call paired focus and unfocus helpers on the activity, and the last two show or hide a
 * background view through setViewVisible. Views with any other id are ignored.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

final class BNetExerciseGuideFocusListener implements View.OnFocusChangeListener {
    final BNetExerciseGuideActivity activity;

    private BNetExerciseGuideFocusListener(BNetExerciseGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read. The constructor only gives package code a way into the
     * private constructor.
     */
    BNetExerciseGuideFocusListener(BNetExerciseGuideActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if (viewId == R.id.battle_net_excrise_guide_single_game_layout) {
            if (hasFocus) {
                // mFocusViewId is written only when focus is gained, so after focus leaves all
                // four views it still holds the last one that was focused.
                this.activity.mFocusViewId = viewId;
                BNetExerciseGuideActivity.focusPersonOne(this.activity);
            } else {
                BNetExerciseGuideActivity.unfocusPersonOne(this.activity);
            }
        } else if (viewId == R.id.battle_net_excrise_guide_excrise_layout) {
            if (hasFocus) {
                this.activity.mFocusViewId = viewId;
                BNetExerciseGuideActivity.focusPersonTwo(this.activity);
            } else {
                BNetExerciseGuideActivity.unfocusPersonTwo(this.activity);
            }
        } else if (viewId == R.id.battle_net_excrise_guide_fighter_moves_view) {
            if (hasFocus) {
                this.activity.mFocusViewId = viewId;
                // setViewVisible receives false when focus arrives and true when it leaves. The
                // fresh-guide branch below follows the same pattern.
                BNetExerciseGuideActivity.setViewVisible(this.activity.mThreeLastBgView, false);
            } else {
                BNetExerciseGuideActivity.setViewVisible(this.activity.mThreeLastBgView, true);
            }
        } else if (viewId == R.id.battle_net_excrise_guide_fresh_guide_view) {
            if (hasFocus) {
                this.activity.mFocusViewId = viewId;
                BNetExerciseGuideActivity.setViewVisible(this.activity.mFourLastBgView, false);
                return;
            }
            BNetExerciseGuideActivity.setViewVisible(this.activity.mFourLastBgView, true);
        }
    }
}
