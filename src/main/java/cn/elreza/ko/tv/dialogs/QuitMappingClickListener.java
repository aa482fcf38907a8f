/*
 * Handles the three buttons of the unfinished key-mapping dialog, and each one first cancels the
 * dialog. The feedback button then uploads the app context and shows a confirmation toast. The
 * finish button then finishes the activity held by the dialog's weak reference, if that activity
 * is still alive.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Activity;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * 用户点击liestener事件
 */
final class QuitMappingClickListener implements View.OnClickListener {

    private final QuitMappingDialog dialog;

    private QuitMappingClickListener(QuitMappingDialog dialog) {
        this.dialog = dialog;
    }

    QuitMappingClickListener(QuitMappingDialog dialog, byte ignored) {
        this(dialog);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pad_key_mapping_unfinished_dialog_cancel_container) {
            dialog.cancel();
        } else if (id == R.id.pad_key_mapping_unfinished_dialog_feedback_container) {
            dialog.cancel();
            dialog.uploadAppContext();
            ToastUtils.showToast(dialog.getContext(), R.string.ko_map_toast_upload_ok);
        } else if (id == R.id.pad_key_mapping_unfinished_dialog_finish_container) {
            dialog.cancel();
            Activity koActivity = dialog.mWeakRefActivity.get();
            // The weak reference may already be cleared; in that case nothing is finished.
            if (koActivity != null) {
                koActivity.finish();
            }
        }
    }
}
