/*
 * Handles the outcome of a sex-change account request from ModifySexActivity. On success it shows
 * a toast, sets RESULT_OK, marks the option that matches the cached account's sex, opens account
 * settings and finishes. Otherwise it shows an error message chosen by the result code.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.view.View;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.core.UserManager.OnAccountOperateResultListener;

import java.lang.ref.WeakReference;

final class ModifySexResultListener implements OnAccountOperateResultListener {
    final ModifySexActivity activity;
    private WeakReference<ModifySexActivity> activityRef;

    /**
     * The first activity is held strongly and used for the success toast, the settings start and
     * finish. The second is held weakly and used for the collected check, the result and the
     * option views.
     */
    public ModifySexResultListener(ModifySexActivity activity, ModifySexActivity activity1) {
        this.activity = activity;
        activityRef = new WeakReference<>(activity1);
    }

    @Override
    public final void onAccountOperateResult(int pResultCode, String pMessage,
                                             String pOperation) {
    }

    @Override
    public final void onAccountOperateResult(int pResultCode, String pMessage) {
        new StringBuilder("onAccountOperateResult pResultCode:").append(pResultCode).append(" pMessage:").append(pMessage);
        ModifySexActivity activity1 = activityRef.get();
        // A collected activity makes the callback do nothing; finishing is not checked here.
        if (activity1 != null)
            if (pResultCode == 0 && "Modify userinfo success".equals(pMessage)) {
                ToastUtils.showToast(activity, R.string.ko_modify_success);
                activity1.setResult(Activity.RESULT_OK);
                String sex = BnetUserManager.loadCachedAccount().getLoginUserSex();
                // The sex is read back from the cached account after the change. "0" marks
                // secrecy, "1" man and "2" woman, and any other value leaves all three views as
                // they were.
                if (sex.equals("0")) {
                    activity1.secrecySelectedView.setVisibility(View.VISIBLE);
                    activity1.manSelectedView.setVisibility(View.GONE);
                    activity1.womanSelectedView.setVisibility(View.GONE);
                } else if (sex.equals("1")) {
                    activity1.manSelectedView.setVisibility(View.VISIBLE);
                    activity1.womanSelectedView.setVisibility(View.GONE);
                    activity1.secrecySelectedView.setVisibility(View.GONE);
                } else if (sex.equals("2")) {
                    activity1.womanSelectedView.setVisibility(View.VISIBLE);
                    activity1.manSelectedView.setVisibility(View.GONE);
                    activity1.secrecySelectedView.setVisibility(View.GONE);
                }
                ModifySexActivity.startAccountSetting(activity);
                activity.finish();
            } else {
                // Codes 15 and 16 both show the weixin re-login tip; every other code shows the
                // generic modify error.
                switch (pResultCode) {
                    case 16: // '\020'
                        ModifySexActivity.showResult(activity1, R.string.ko_weixin_re_login_tip);
                        break;

                    case 15: // '\017'
                        ModifySexActivity.showResult(activity1, R.string.ko_weixin_re_login_tip);
                        break;

                    default:
                        ModifySexActivity.showResult(activity1, R.string.ko_modify_error);
                        break;
                }
            }
    }
}
