/*
 * Routes clicks on the upgrade dialog's two buttons to that dialog's optional left or right click
 * listeners, falling back to the static do-nothing defaults. It then dismisses the dialog.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * 点击事件监听器
 */
public final class UpdateGradeClickListener implements View.OnClickListener {

    final UpdateGradeDialog dialog;

    public UpdateGradeClickListener(UpdateGradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.update_grade_btn_left) {
            if (dialog.leftClickListener != null) {
                dialog.leftClickListener.onClick(view);
            } else {
               UpdateGradeDialog.defaultLeftAction();
            }
        } else if (view.getId() == R.id.update_grade_btn_right) {
            if (dialog.rightClickListener != null) {
                dialog.rightClickListener.onClick(view);
            } else {
                UpdateGradeDialog.defaultRightAction();
            }
        }
        // Dismissal happens after the listener runs and for any clicked view, including ids other
        // than the two buttons.
        dialog.dismiss();
    }

}
