/*
 * Called by the countdown button when its timer expires. If the dialog is still visible, it runs
 * the right-button action as if clicked, passing the countdown button as the view, and then
 * dismisses the dialog.
 */
package cn.elreza.ko.tv.dialogs;

import cn.elreza.ko.widget.button.TimeoutListener;

/**
 * 超时时间监听器
 */
public final class UpdateGradeTimeoutListener implements TimeoutListener {

    final UpdateGradeDialog dialog;
    public UpdateGradeTimeoutListener(UpdateGradeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onTimeout() {
        if (dialog.isVisible()) {
            if(dialog.rightClickListener != null){
                dialog.rightClickListener.onClick(dialog.countdownButton);
            }else{
                UpdateGradeDialog.defaultRightAction();
            }
            dialog.dismiss();
        }
    }
}
