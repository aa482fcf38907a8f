/*
 * Handler that turns message codes into calls on FbaBNetAgainstModeActivity, some to static
 * methods that take the activity and some to instance methods. The activity is held through a
 * WeakReference, so queued messages do not keep it from being collected; once it is gone, each
 * message reaches only super.handleMessage. Some codes share a target: 2011 and 3019 both call
 * handleContinueClick, and 3009 and 3010 both call showResultFailed. Codes not listed do nothing
 * here.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.core.R;

import java.lang.ref.WeakReference;

/* package private */final class AgainstMessageHandler extends Handler {

    private WeakReference<FbaBNetAgainstModeActivity> activityRef;

    /**
     * Uses the no-argument Handler constructor, so messages are delivered on the looper of the
     * thread that creates this handler.
     */
    public AgainstMessageHandler(FbaBNetAgainstModeActivity activity) {
        this.activityRef = new WeakReference<FbaBNetAgainstModeActivity>(activity);
    }

    @Override
    public final void handleMessage(final Message msg) {
        final FbaBNetAgainstModeActivity activity = activityRef.get();
        if (activity != null) {

            switch (msg.what) {
                case 2001:
                    FbaBNetAgainstModeActivity.showMatchTimeout(activity);
                    break;
                case 2002:
                    FbaBNetAgainstModeActivity.hideLoadingAndResume(activity);
                    break;
                case 2009:
                    FbaBNetAgainstModeActivity.restartAfterChallengerJoin(activity);
                    break;
                case 2011:
                    FbaBNetAgainstModeActivity.handleContinueClick(activity);
                    break;
                case 3000:
                    FbaBNetAgainstModeActivity.showReadyToBattle(activity);
                    break;
                case 3002:
                    activity.onContinueTimeout();
                    break;
                case 3003:
                    activity.runBattle();
                    break;
                case 3005:
                    activity.exitGame();
                    break;
                case 3007:
                    FbaBNetAgainstModeActivity.onWaitingContinueTimeout(activity);
                    break;
                case 3008:
                    // arg1 carries the emulator event argument passed to reportScore.
                    int typedf = msg.arg1;
                    // Emulation is paused before reportScore runs; 3016 pauses the same way
                    // without reporting anything.
                    FbaBNetAgainstModeActivity.pauseEmulation();
                    activity.reportScore(typedf);
                    break;
                case 3009:
                    activity.showResultFailed();
                    break;
                case 3010:
                    activity.showResultFailed();
                    break;
                case 3011:
                    // The loading view is dismissed only while danmakuShown is clear.
                    if (!activity.danmakuShown) {
                        activity.dismissLoading();
                    }
                    break;
                case 3012:
                    activity.showDefaultLoading();
                    break;

                case 3013:
                    // Here the loading view is dismissed whatever danmakuShown holds, unlike 3011,
                    // and before the battle result is shown.
                    activity.dismissLoading();
                    FbaBNetAgainstModeActivity.showBattleResult(activity);
                    break;
                case 3015:
                    FbaBNetAgainstModeActivity.showReadyToSinglePlay(activity);
                    break;
                case 3016:
                    FbaBNetAgainstModeActivity.pauseEmulation();
                    break;
                case 3017:
                    FbaBNetAgainstModeActivity.startGameAndClearLeftPlayer();
                    break;
                case 3018:
                    FbaBNetAgainstModeActivity.releaseAndFinish(activity);
                    break;
                case 3019:
                    FbaBNetAgainstModeActivity.handleContinueClick(activity);
                    break;
                case 3020:
                    // Shows the ready-to-single-play status string in the red highlight color;
                    // 3015 goes through showReadyToSinglePlay instead.
                    activity.showStatusRes(R.string.ko_bnet_match_ready_to_single_play, R.color.ko_bnet_status_highint_text_color_red);
                    break;
            }
        }
        // Runs for every message, even when the activity is gone or the code is not listed.
        super.handleMessage(msg);
    }
}
