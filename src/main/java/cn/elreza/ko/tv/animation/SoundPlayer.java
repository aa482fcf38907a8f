/*
 * Static helpers around the shared MusicPlayer singleton. They start the current game's sound
 * either through ResourceLoader or from the raw resources of a loaded APK, stop and release
 * playback, and query or resume it. resumeIfPaused reads MusicPlayer's player, released and
 * stopRequested fields directly. It restarts the MediaPlayer only when a stop was requested and
 * the player has not been released.
 */
package cn.elreza.ko.tv.animation;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.misc.GameInfoHelper;
import cn.elreza.ko.tv.novice.GameInfo;

public class SoundPlayer {
    private static final Logger log = Logger.getLogger(SoundPlayer.class);

    public static void stopAndReleaseAudio() {
        MusicPlayer mp = MusicPlayer.getInstance();
        mp.stop();
        mp.release();
    }

    public static void playConfiguredSound(Context context) {
        String gameName = GameInfoHelper.getCurrentGameName();
        // An empty game name means no sound is looked up or played.
        if (!gameName.equals("")) {
            Uri soundUri = ResourceLoader.getFileUri("raw", gameName);
            if (soundUri != null) {
                MusicPlayer.getInstance().play(context, soundUri);
            }
        }
    }

    public static void playRawResource(Context context, int gameId) {
        String soundKey = GameInfo.getBackgroundKey(gameId);
        AssetFileDescriptor fd = null;
        ApkResourceManager manager = ApkResourceManager.getInstance();
        if (manager.isApkLoaded()) {
            // The raw resource is looked up by name in the loaded APK's package. An id of 0 means
            // not found; it is logged and nothing plays.
            int id = manager.resources.getIdentifier(soundKey, "raw", manager.packageName);
            if (id == 0) {
                ApkResourceManager.logger.ee("res %s not found ", soundKey);
            } else {
                fd = manager.resources.openRawResourceFd(id);
            }
        }
        if (fd != null) {
            MusicPlayer.getInstance().play(context, fd);
        }
    }

    public static boolean isAudioEnabled() {
        return MusicPlayer.getInstance().isPlaying();
    }

    /**
     * Returns MusicPlayer's stopRequested flag as it stands, not whether audio is currently
     * playing.
     */
    public static boolean isMusicEnabled() {
        return MusicPlayer.getInstance().stopRequested;
    }

    public static void resumeIfPaused() {
        MusicPlayer musicPlayer = MusicPlayer.getInstance();
        MediaPlayer mediaPlayer = musicPlayer.player;
        // Calling start on a released player would fail, so released is checked first. Clearing
        // stopRequested afterwards makes a second call a no-op.
        if (!musicPlayer.released && mediaPlayer != null && musicPlayer.stopRequested) {
            mediaPlayer.start();
            musicPlayer.stopRequested = false;
        }
    }

}
