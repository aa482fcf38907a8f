/*
 * Dispatches the head of AudioSessionManager.queue. It creates the shared player on first use, and
 * when the head has a URL and nothing is playing, it starts that entry's download and removes it.
 * PlaybackForwarder calls run directly after each completion, so later items are dispatched on the
 * calling thread.
 */
package cn.elreza.ko.tv.data;

import android.text.TextUtils;

import cn.elreza.emulator.download.Message2;

public final class PlayQueueThread extends Thread {
    final AudioSessionManager manager;

    private PlayQueueThread(AudioSessionManager manager) {
        this.manager = manager;
    }

    public PlayQueueThread(AudioSessionManager manager, byte ignored) {
        this(manager);
    }

    @Override
    public final void run() {
        super.run();
        if (this.manager.player == null) {
            this.manager.player = new AudioPlayer(this.manager.context);
            this.manager.player.callback = new PlaybackForwarder(this.manager, (byte) 0);
        }
        if (this.manager.queue.size() > 0) {
            Message2 message2 = this.manager.queue.get(0);
            String audioUrl = message2.url;
            String event = message2.msgType;

            // Otherwise the head stays queued for a later run.
            if (!TextUtils.isEmpty(audioUrl) && !this.manager.player.playing) {
                // 现在没有播放作品,马上播放
                AudioSessionManager.logger.d("run mPlayer.isPlayerPlaying:" + this.manager.player.playing);
                // The sender's userID becomes the index reported in callbacks.
                this.manager.player.index = message2.userID;
                this.manager.player.playing = true;
                new AudioDownloadTask(this.manager.player, audioUrl).execute(new String[0]);

                // 马上播放并且从列表中移除
                this.manager.queue.remove(0);
            }
        }
    }
}
