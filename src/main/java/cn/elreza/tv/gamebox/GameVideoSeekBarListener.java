/*
 * Links the video seek bar to playback. Grabbing the thumb pauses GameVideoActivity, and releasing
 * it seeks to the bar's progress and resumes through playCurrentVideo. Changes during the drag are
 * ignored, so the video position moves only on release.
 */
package cn.elreza.tv.gamebox;

import android.widget.SeekBar;

final class GameVideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final GameVideoActivity activity;

    private GameVideoSeekBarListener(GameVideoActivity gameVideoActivity) {
        this.activity = gameVideoActivity;
    }

    GameVideoSeekBarListener(GameVideoActivity gameVideoActivity, byte b) {
        this(gameVideoActivity);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.pausePlayback();
    }

    /**
     * On release, the seek bar's progress goes to seekToPercent, the same call GameVideoHandler
     * makes for message 258.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        GameVideoActivity.seekToPercent(this.activity, seekBar.getProgress());
        this.activity.playCurrentVideo();
    }
}
