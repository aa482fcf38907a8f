/*
 * Runnable that shows a disk-out-of-space toast through the context held by the GameDatabase
 * passed in; it is posted to the main looper.
 */
package cn.elreza.ko.gm.database;

import cn.elreza.ko.R;
import cn.elreza.ko.util.ToastUtils;

final class DiskFullTip implements Runnable {
    final GameDatabase helper;

    DiskFullTip(GameDatabase helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // The soft reference or its referent may be gone, so the toast is simply skipped then.
        if (helper.contextRef != null && helper.contextRef.get() != null) {
            String content = helper.contextRef.get().getResources().getString(R.string.ko_disk_out_of_space_tips);
            ToastUtils.showToast(helper.contextRef.get(), content);
        }
    }

}
