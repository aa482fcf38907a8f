/*
 * Dispatches message codes to static methods of the prepare activity, which it holds weakly. Code
 * 2000 goes to onSearchRoomFailed, 2005 to onPlayerCountChanged with arg1, 2013 and 2014 both to
 * finishWithResult, and 3007 to onBattleResultFailed. Unknown codes, and messages that arrive
 * after the activity is collected, only reach the base Handler.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TimerHandler extends Handler {
    private WeakReference<BNetMiddleEnterPrepareActivity> activityRef;

    public TimerHandler(BNetMiddleEnterPrepareActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BNetMiddleEnterPrepareActivity activity = activityRef.get();
        if (null != activity) {
            switch (msg.what) {
                case 2000: {
                    BNetMiddleEnterPrepareActivity.onSearchRoomFailed(activity);
                    break;
                }
                case 2005: {
                    BNetMiddleEnterPrepareActivity.onPlayerCountChanged(activity, msg.arg1);
                    break;
                }
                case 2013:
                case 2014: {
                    BNetMiddleEnterPrepareActivity.finishWithResult(activity);
                    break;
                }
                case 3007: {
                    BNetMiddleEnterPrepareActivity.onBattleResultFailed(activity);
                    break;
                }
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
