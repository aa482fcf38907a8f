package cn.elreza.ko.tv.arena;

import android.view.View;

/**
 * Toggles the lock frame and subtitle styling of NewGameDetail2Activity as focus changes.
 */
final class GameDetailFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.mSubtitleTextFrame.setSelected(true);
            activity.mFrameLock.setSelected(true);
            activity.mFrameUnlock.setSelected(false);
            // On focus gain the play button loses its drawables and selection. Losing focus
            // restores neither.
            activity.mBtnPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            activity.mBtnPlay.setSelected(false);
            activity.mSubtitleTextFrame.setTextColor(activity.getResources().getColor(2131558574));
        } else {
            // The unlock frame is cleared only on focus gain and is left untouched here.
            activity.mSubtitleTextFrame.setSelected(false);
            activity.mFrameLock.setSelected(false);
            activity.mSubtitleTextFrame.setTextColor(activity.getResources().getColor(2131558583));
        }
    }

    GameDetailFocusListener(NewGameDetail2Activity newgamedetail2activity) {
        activity = newgamedetail2activity;
    }

    private final NewGameDetail2Activity activity;
}
