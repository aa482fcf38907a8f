/*
 * Wraps one MediaPlayer that plays the downloaded temp file and reports back through the
 * PlaybackListener callback with the index of the current item. playTempFile resets the player and
 * prepares it asynchronously. onPrepared starts playback and sets prepared. onCompletion, only
 * when prepared was set, deletes the temp file, clears playing and forwards completion. The
 * playing flag is set by PlayQueueThread before a download and cleared here, so it spans the whole
 * download and playback.
 */
package cn.elreza.ko.tv.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FileSystemUtils;

import java.io.File;
import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Used to resolve the temp directory, both here and by AudioDownloadTask.
     */
    Context context;
    public MediaPlayer mediaPlayer;
    public PlaybackListener callback;

    int index; // 回调时传回，标记当前播放的是哪一条

    public AudioPlayer(Context context) {
        try {
            this.context = context;
            this.mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 缓冲更新
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        int currentProgress = mediaPlayer.getCurrentPosition();
        int total = mediaPlayer.getDuration();
    }

    // 播放结束
    @Override
    public void onCompletion(MediaPlayer mp) {
        logger.d("onCompletion: " + prepared);
        // The guard makes a completion count once per successful prepare; a completion without a
        // prior onPrepared is ignored and leaves playing unchanged.
        if(prepared) {
            prepared = false;
            final File TEMP_FILE = new File(getTempDir(context).concat("/").concat("temp.amr"));
            if (TEMP_FILE.exists()) {
                TEMP_FILE.delete();
            }
            playing = false;
            if (callback != null) {
                callback.onCompletion(index);
            }
        }
    }

    static final Logger logger = Logger.getLogger(AudioPlayer.class);

    public boolean playing = false;
    public boolean prepared = false;

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        prepared = true;
        if (callback != null) {
            callback.onPrepared(index);
        }
    }

    public static String getTempDir(Context context) {
        // Joins the SD card path, the app root directory name and a .mediatemp folder; the same
        // string builds the temp file path here and in AudioDownloadTask.
        return FileSystemUtils.getSDCardPathWithSeparator(context)
                .concat(FileSystemBasicUtils.getKORootDirNameWithPidChannel())
                .concat("/").concat(".mediatemp");
    }

    /**
     * 播放本地文件
     */
    public final void playTempFile() {
        final File TEMP_FILE = new File(getTempDir(context).concat("/").concat("temp.amr"));
        // With no downloaded file the item is reported as finished at once, without touching the
        // MediaPlayer.
        if (!TEMP_FILE.exists()) {
            if (callback != null) {
                callback.onCompletion(index);
            }
            return;
        }
        String tempPath = TEMP_FILE.getPath();
        // Rewrites the emulated-storage prefix to /sdcard before handing the path to the player.
        tempPath = tempPath.replace("/storage/emulated/0", "/sdcard");
        try {
            // reset returns the player to idle so setDataSource is allowed after a previous item;
            // prepareAsync then leads to onPrepared.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(tempPath);
            mediaPlayer.setVolume(2, 2);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
