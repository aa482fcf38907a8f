/*
 * Starts playback as soon as MusicPlayer's MediaPlayer reports it is prepared, logging whether
 * looping is on; MusicPlayer installs it on every play call.
 */
package cn.elreza.ko.bnet;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MusicPlayer owner;

    private PreparedListener(MusicPlayer musicPlayer) {
        owner = musicPlayer;
    }

    PreparedListener(MusicPlayer musicPlayer, byte b) {
        this(musicPlayer);
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        MusicPlayer.logger.dd("onPrepared() isLooping:" + mp.isLooping());
        mp.start();
    }
}
