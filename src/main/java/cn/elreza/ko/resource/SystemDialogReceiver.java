/*
 * Pauses the shared MusicPlayer's background music when the system broadcasts that its dialogs
 * should close. Only broadcasts with that action and a non-null reason extra are handled, and the
 * pause happens for any reason value, not just the three stored ones.
 */
package cn.elreza.ko.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.elreza.ko.bnet.MusicPlayer;
import cn.elreza.ko.log.Logger;

/**
 * 系统广播监测器.
 */
public final class SystemDialogReceiver extends BroadcastReceiver {
    final String reasonKey;
    final String homeKeyValue;
    /**
     * 所属的SystemDialogMonitor(非对外Api).
     */
    final SystemDialogMonitor monitor;
    final String recentAppsValue;
    final String globalActionsValue;

    /**
     * 构造函数for SystemDialogMonitor(非对外API).
     *
     * @param systemdialogmonitor the systemdialogmonitor
     */
    SystemDialogReceiver(final SystemDialogMonitor systemdialogmonitor) {
        this.monitor = systemdialogmonitor;
        // Name of the extra that carries why dialogs are closing.
        this.reasonKey = "reason";
        this.globalActionsValue = "globalactions";
        this.recentAppsValue = "recentapps";
        this.homeKeyValue = "homekey";
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context
     * , android.content.Intent)
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // 收到广播后,获取广播的reason
        final String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            final String reason = intent.getStringExtra(this.reasonKey);
            if (reason != null) {
                Logger logger = SystemDialogMonitor.logger;
                new StringBuilder("action:").append(action).append(
                        ",reason:").append(reason);
                logger = SystemDialogMonitor.logger;
                // 暂停正在播放的背景音乐
                if (MusicPlayer.getInstance().isPlaying()) {
                    MusicPlayer musicPlayer = MusicPlayer.getInstance();
                    MediaPlayer player = musicPlayer.player;
                    // The released flag and the MediaPlayer's own state are checked again, since
                    // pausing a released MediaPlayer throws IllegalStateException.
                    if (!musicPlayer.released && player != null && player.isPlaying()) {
                        AudioManager audioManager = musicPlayer.audioManager;
                        if (audioManager != null) {
                            // Audio focus is given up before pausing, and only when a pause will
                            // really happen.
                            audioManager.abandonAudioFocus(musicPlayer.focusListener);
                        }
                        musicPlayer.player.pause();
                        musicPlayer.stopRequested = true;
                    }
                }
                if (this.monitor.listener != null) {
                    DialogCloseListener listener = this.monitor.listener;
                }
            }
        }
    }
}
