/*
 * Click handler that finishes the novice teaching activity; which view was clicked is not checked.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.view.View;

/**
 * 教学完成提示框的确认按钮：关闭教学界面
 */
final class FinishOnClickListener implements View.OnClickListener {
    private final FbaNoviceTeachingActivity activity;

    FinishOnClickListener(FbaNoviceTeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
