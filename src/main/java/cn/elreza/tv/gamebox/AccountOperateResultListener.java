/*
 * Receives the outcome of an avatar-change request and reports it on the avatar screen. A success
 * toast and RESULT_OK happen only when the code is 0 and the message is the exact success text.
 * Any other outcome shows a toast and leaves the activity result unset.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;

import cn.elreza.ko.core.R;

import com.calvilio.user.sdk.core.UserManager;

import java.lang.ref.WeakReference;

/**
 * @ClassName: AccountOperateResultListener
 * @Description: 修改头像回调
 */
final class AccountOperateResultListener implements UserManager.OnAccountOperateResultListener {

    final NewModifyAvatarActivity activity;

    /**
     * Held weakly, and the callback reads the activity through this reference rather than through
     * the strong field.
     */
    private WeakReference<NewModifyAvatarActivity> activityRef;

    public AccountOperateResultListener(NewModifyAvatarActivity activity, NewModifyAvatarActivity activity1) {
        this.activity = activity;
        activityRef = new WeakReference<NewModifyAvatarActivity>(activity1);
    }

    @Override
    public void onAccountOperateResult(int pResultCode, String pMessage) {
        NewModifyAvatarActivity avatarActivity = activityRef.get();
        // Both conditions must hold: code 0 with any other message falls to the else branch and
        // shows the generic error toast.
        if (pResultCode == 0 && "Modify userinfo success".equals(pMessage)) {
            //修改成功！
            NewModifyAvatarActivity.showResultToast(avatarActivity, R.string.ko_modify_success);
            avatarActivity.setResult(Activity.RESULT_OK);
        } else {
            // Codes 15 and 16 both show the same re-login tip, and every other failure code shows
            // the modify-error toast.
            if (pResultCode == 15) {
                NewModifyAvatarActivity.showResultToast(avatarActivity, R.string.ko_weixin_re_login_tip);
            } else if (pResultCode == 16) {
                NewModifyAvatarActivity.showResultToast(avatarActivity, R.string.ko_weixin_re_login_tip);
            } else {
                NewModifyAvatarActivity.showResultToast(avatarActivity, R.string.ko_modify_error);
            }
        }
    }

    /**
     * The three-argument variant does nothing, so results delivered through it show no toast.
     */
    @Override
    public void onAccountOperateResult(int pResultCode, String pMessage, String pExtraMessage) {

    }
}
