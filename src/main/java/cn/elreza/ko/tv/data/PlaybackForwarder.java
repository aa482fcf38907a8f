/*
 * Relays AudioPlayer callbacks to the manager's optional state listener. After each completion it
 * releases SoundPlayer audio and, while messages remain queued, reruns the queue thread.
 */
package cn.elreza.ko.tv.data;

import cn.elreza.ko.tv.animation.SoundPlayer;

final class PlaybackForwarder implements PlaybackListener {
    final AudioSessionManager manager;

    private PlaybackForwarder(AudioSessionManager manager) {
        this.manager = manager;
    }

    PlaybackForwarder(AudioSessionManager manager, byte ignored) {
        this(manager);
    }

    @Override
    public final void onPrepared(int index) {
        if (this.manager.stateListener != null) {
            this.manager.stateListener.onPrepared(index);
        }
    }

    @Override
    public final void onCompletion(int index) {
        if (this.manager.stateListener != null) {
            this.manager.stateListener.onCompletion(index);
        }

        SoundPlayer.stopAndReleaseAudio();

        // 播放下一条消息
        AudioSessionManager.logger.d("listMessages.size():" + this.manager.queue.size());
        if (this.manager.queue.size() > 0) {
            // Calls run directly rather than start, so the next dispatch happens synchronously on
            // this callback's thread.
            this.manager.playThread.run();
        }
    }
}
