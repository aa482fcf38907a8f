/*
 * Closes the file browser when its root path can no longer be read, checked after
 * ActivityPauseListener's one-second delay. If the path is still readable it does nothing.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.util.FileSystemUtils;

final class FinishIfUnreadableTask implements Runnable {
    final ActivityPauseListener listener;

    FinishIfUnreadableTask(ActivityPauseListener activityPauseListener) {
        this.listener = activityPauseListener;
    }

    @Override
    public final void run() {
        if (!FileSystemUtils.isFileCanRead(this.listener.activity.rootPath)) {
            this.listener.activity.finish();
        }
    }
}
