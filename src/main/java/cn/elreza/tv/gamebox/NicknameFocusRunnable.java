/*
 * Moves focus to the activity's nickname input field each time the task runs.
 */
package cn.elreza.tv.gamebox;

/**
 * @ClassName: NicknameFocusRunnable
 * @Description: 昵称输入框获取焦点
 */
final class NicknameFocusRunnable implements Runnable{
    final NewModifyNicknameActivity activity;
    NicknameFocusRunnable(NewModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nicknameInput.requestFocus();
    }
}
