package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.core.R;

import java.lang.ref.WeakReference;

/* package private */final class AgainstMessageHandler extends Handler {

    /**
     * Held weakly, so queued messages do not keep the activity alive. Messages that arrive after
     * it is collected are dropped.
     */
    private WeakReference<FbaBNetAgainstModeActivity> activityRef;

    public AgainstMessageHandler(FbaBNetAgainstModeActivity activity) {
        this.activityRef = new WeakReference<FbaBNetAgainstModeActivity>(activity);
    }

    @Override
    public final void handleMessage(final Message msg) {
        final FbaBNetAgainstModeActivity activity = activityRef.get();
        if (activity != null) {

            // Codes not listed here do nothing apart from the superclass call.
            switch (msg.what) {
                case 2001:
                    FbaBNetAgainstModeActivity.access$4600(activity);
                    break;
                case 2002:
                    FbaBNetAgainstModeActivity.access$4700(activity);
                    break;
                case 2009:
                    FbaBNetAgainstModeActivity.access$4500(activity);
                    break;
                case 2011:
                    FbaBNetAgainstModeActivity.access$5500(activity);
                    break;
                case 3000:
                    FbaBNetAgainstModeActivity.access$4800(activity);
                    break;
                case 3002:
                    activity.playAgain();
                    break;
                case 3003:
                    activity.onTeamDead();
                    break;
                case 3005:
                    activity.exitGame();
                    break;
                case 3007:
                    FbaBNetAgainstModeActivity.access$5100(activity);
                    break;
                case 3008:
                    // arg1 carries the pType passed to showPlayerWaiting.
                    int typedf = msg.arg1;
                    FbaBNetAgainstModeActivity.access$3700();
                    activity.showPlayerWaiting(typedf);
                    break;
                case 3009:
                    activity.updateGameData();
                    break;
                // 3009 and 3010 are handled the same way.
                case 3010:
                    activity.updateGameData();
                    break;
                case 3011:
                    // Danmaku is stopped only if it is not already paused.
                    if (!activity.danmakuPaused) {
                        activity.stopDanmaku();
                    }
                    break;
                case 3012:
                    activity.sendDanmaku();
                    break;

                case 3013:
                    activity.stopDanmaku();
                    FbaBNetAgainstModeActivity.access$5300(activity);
                    break;
                case 3015:
                    FbaBNetAgainstModeActivity.access$5400(activity);
                    break;
                case 3016:
                    FbaBNetAgainstModeActivity.access$3600();
                    break;
                case 3017:
                    FbaBNetAgainstModeActivity.access$3800();
                    break;
                case 3018:
                    FbaBNetAgainstModeActivity.access$5600(activity);
                    break;
                case 3019:
                    FbaBNetAgainstModeActivity.access$4400(activity);
                    break;
                case 3020:
                    activity.showStatusMessage(R.string.ko_bnet_match_ready_to_single_play, R.color.ko_bnet_status_highint_text_color_red);
                    break;
            }
        }
        // Called for every message, even when the activity is gone.
        super.handleMessage(msg);
    }
}
