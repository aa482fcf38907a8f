package cn.elreza.tv.gamebox;

import android.os.Handler;

/**
 * Handler of PspResLoadActivity on the main looper; launchGame drops whatever is still queued on it.
 */
final class PspLoadHandler extends Handler {
    PspLoadHandler(PspResLoadActivity activity) {
        super(activity.getMainLooper());
    }
}
