/*
 * Message handler for GameVideoActivity's playback controls. It holds the activity weakly, so once
 * the reference is cleared, queued messages do nothing. Messages 257 and 258 each run one action.
 * Messages 259 and 260 step forward or back and, while the matching repeat flag is true, re-post
 * themselves every 60 ms, so the step repeats until the flag is cleared.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class GameVideoHandler extends Handler {
    WeakReference<GameVideoActivity> activityRef;
    /**
     * While either flag is true, its message keeps re-posting itself. Nothing in this class sets
     * the flags, so the repeating runs only as long as other code keeps them true.
     */
    boolean repeatFastForward = false;
    boolean repeatRewind = false;
    boolean holdStarted = false;

    public GameVideoHandler(GameVideoActivity gameVideoActivity) {
        this.activityRef = new WeakReference<>(gameVideoActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        GameVideoActivity gameVideoActivity = this.activityRef.get();
        if (gameVideoActivity != null) {
            int what = message.what;
            int arg1 = message.arg1;
            switch (what) {
                case 257:
                    gameVideoActivity.hideControls();
                    return;
                case 258:
                    // A seek request is dropped while the activity reports it is already seeking;
                    // arg1 is passed on as the target for seekToPercent.
                    if (!gameVideoActivity.seeking) {
                        GameVideoActivity.seekToPercent(gameVideoActivity, arg1);
                        return;
                    }
                    return;
                case 259:
                    GameVideoActivity.stepForward(gameVideoActivity);
                    if (this.repeatFastForward) {
                        sendEmptyMessageDelayed(259, 60L);
                        return;
                    }
                    return;
                case 260:
                    GameVideoActivity.stepBackward(gameVideoActivity);
                    if (this.repeatRewind) {
                        sendEmptyMessageDelayed(260, 60L);
                        return;
                    }
                    return;
                default:
                    super.handleMessage(message);
                    return;
            }
        }
    }
}
