/*
 * Callbacks from AudioPlayer, carrying the index of the current message.
 */
package cn.elreza.ko.tv.data;

public interface PlaybackListener {
    void onPrepared(int index);

    void onCompletion(int index);
}
