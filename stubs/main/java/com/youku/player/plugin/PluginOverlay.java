/*
 * Declares as abstract methods the playback callbacks an overlay view is given, with only a
 * Context constructor; MediaPlayerDelegate in these stubs calls some of them, and the rest are
 * only declared for the app to override.
 */
package com.youku.player.plugin;

import android.content.Context;
import android.widget.FrameLayout;

import com.youku.player.base.GoplayException;

/**
 * Stand-in for the video player SDK's overlay plugin (SDK not available here): the view the
 * player reports its playback events to. Only the callbacks the app overrides.
 */
public abstract class PluginOverlay extends FrameLayout {

    public PluginOverlay(Context context) {
        super(context);
    }

    public abstract void back();
    public abstract void newVideo();
    public abstract void onADplaying();
    public abstract void onClearUpDownFav();
    public abstract void onCompletionListener();
    public abstract void onDown();
    public abstract void onFavor();
    public abstract void onMute(boolean muted);
    public abstract void onNotifyChangeVideoQuality();
    public abstract void onPause();
    public abstract void onPlayReleateNoRightVideo();
    public abstract void onRealVideoStarted();
    public abstract void onUnFavor();
    public abstract void onUp();
    public abstract void onVideoInfoGetFail(boolean failed);
    public abstract void onVideoInfoGetted();
    public abstract void onVideoInfoGetting();
    public abstract void onVolumnDown();
    public abstract void onVolumnUp();
    public abstract void setVisible(boolean visible);
    public abstract void onBufferingUpdateListener(int percent);
    public abstract void OnPreparedListener();
    public abstract void OnTimeoutListener();
    public abstract void OnCurrentPositionChangeListener(int position);
    public abstract boolean onErrorListener(int what, int extra);
    public abstract void onLoadedListener();
    public abstract void onLoadingListener();
    public abstract void OnVideoSizeChangedListener(int width, int height);
    public abstract void onPlayNoRightVideo(GoplayException exception);
    public abstract void OnSeekCompleteListener();
    public abstract void onRealVideoStart();
    public abstract void onStart();
    public abstract void onVideoChange();
}
