/*
 * Restarts a looping MediaPlayer when its completion callback arrives while it is not playing.
 * Non-looping players are left stopped.
 */
package cn.elreza.ko.bnet;

import android.media.MediaPlayer;

final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicPlayer owner;

    LoopCompletionListener(MusicPlayer musicPlayer) {
        owner = musicPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MusicPlayer.logger.dd("isLooping:" + mp.isLooping());
        MusicPlayer.logger.ee("isPlaying" + mp.isPlaying());
        if (mp.isLooping() && !mp.isPlaying()) {
            mp.start();
        }
    }
}
