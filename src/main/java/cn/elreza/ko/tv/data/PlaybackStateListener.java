/*
 * Outside listener notified by PlaybackForwarder with each message's index.
 */
package cn.elreza.ko.tv.data;

public interface PlaybackStateListener {
    void onPrepared(int index);

    void onCompletion(int index);
    void onPlayingChanged(boolean playing);
    void onBusyChanged(boolean busy);
}
