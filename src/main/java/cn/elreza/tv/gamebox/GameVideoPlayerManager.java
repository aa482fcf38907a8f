/*
 * Player manager bound to GameVideoActivity. Once the player has initialized, it adds plugins,
 * stores the player on the activity, attaches a GameVideoCompletionListener to the underlying
 * MediaPlayer and starts playback. The full-screen, small-screen and pad-layout hooks do nothing.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;

import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

final class GameVideoPlayerManager extends YoukuBasePlayerManager {
    final GameVideoActivity activity;

    @Override
    public final void onFullscreenListener() {
    }

    @Override
    public final void onSmallscreenListener() {
    }

    GameVideoPlayerManager(GameVideoActivity gameVideoActivity, Activity hostActivity) {
        super(hostActivity);
        this.activity = gameVideoActivity;
    }

    @Override
    public final void setPadHorizontalLayout() {
    }

    @Override
    public final void onInitializationSuccess(YoukuPlayer youkuPlayer) {
        addPlugins();
        this.activity.player = youkuPlayer;
        // This line reads the player back through the activity field set just above, so the two
        // assignments cannot be swapped.
        this.activity.player.mMediaPlayerDelegate.mediaPlayer.setOnCompletionListener(new GameVideoCompletionListener(this));
        this.activity.playCurrentVideo();
    }
}
