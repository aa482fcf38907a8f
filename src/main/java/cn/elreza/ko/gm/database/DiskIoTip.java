/*
 * Runnable posted to the main looper after a disk I/O error that toasts the
 * ko_disk_out_of_space_tips string using the helper's stored context.
 */
package cn.elreza.ko.gm.database;

import cn.elreza.ko.R;
import cn.elreza.ko.util.ToastUtils;

final class DiskIoTip implements Runnable {
    final GameDatabase helper;

    DiskIoTip(GameDatabase helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Nothing is shown if the reference is null or its context has been cleared.
        if (helper.contextRef != null && helper.contextRef.get() != null) {
            String content = helper.contextRef.get().getResources().getString(R.string.ko_disk_out_of_space_tips);
            ToastUtils.showToast(helper.contextRef.get(), content);
        }
    }
}
