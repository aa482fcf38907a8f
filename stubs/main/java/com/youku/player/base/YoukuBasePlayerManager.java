package com.youku.player.base;

import android.app.Activity;

import com.youku.player.plugin.PluginOverlay;

/**
 * Stand-in for the video player SDK's player manager (SDK not available here): holds the overlay
 * plugins and hands a player to the app once the player view is initialized.
 */
public abstract class YoukuBasePlayerManager {

    protected final Activity activity;
    PluginOverlay fullScreenPlugin;
    PluginOverlay smallScreenPlugin;
    YoukuPlayer player;

    public YoukuBasePlayerManager(Activity activity) {
        this.activity = activity;
    }

    public abstract void onFullscreenListener();

    public abstract void onSmallscreenListener();

    public abstract void setPadHorizontalLayout();

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public void setmPluginFullScreenPlay(PluginOverlay plugin) {
        fullScreenPlugin = plugin;
    }

    public void setmPluginSmallScreenPlay(PluginOverlay plugin) {
        smallScreenPlugin = plugin;
    }

    /** Joins the full-screen plugin to the player, so the player reports to it. */
    public void addPlugins() {
        if (player != null) {
            player.mMediaPlayerDelegate.plugin = fullScreenPlugin != null ? fullScreenPlugin : smallScreenPlugin;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        if (player != null) {
            player.mMediaPlayerDelegate.pause();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (player != null) {
            player.mMediaPlayerDelegate.mediaPlayer.release();
        }
    }
}
