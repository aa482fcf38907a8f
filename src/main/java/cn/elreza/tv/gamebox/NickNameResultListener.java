/*
 * Routes the nickname update result to ModifyNickNameActivity's static helpers, showing a message
 * for each failure code.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;

import com.calvilio.user.sdk.core.UserManager;

final class NickNameResultListener implements UserManager.OnAccountOperateResultListener {
  NickNameResultListener(ModifyNickNameActivity activity) {
    this.activity = activity;
  }

  private ModifyNickNameActivity activity;

    @Override
    public final void onAccountOperateResult(int result, String msg) {
      ModifyNickNameActivity.logger.info(new StringBuilder().append("onAccountOperateResult pResultCode:").append(result).append(" pMessage:").append(msg).toString());
      // Success needs code 0 and this exact message; code 0 with any other message goes to the
      // error default.
      if ((result == 0) && ("Modify userinfo success".equals(msg))) {
        ModifyNickNameActivity.onModifySuccess(this.activity);
      } else {
        switch (result) {
          // Code 15 shows the ko_weixin_re_login_tip string then calls relogin without dismissing
          // loading here; code 16 shows the same string and only dismisses loading.
          case 15:
            ModifyNickNameActivity.showMessage(this.activity, R.string.ko_weixin_re_login_tip);
            ModifyNickNameActivity.relogin(this.activity);
            return;
          case 16:
            ModifyNickNameActivity.showMessage(this.activity, R.string.ko_weixin_re_login_tip);
            ModifyNickNameActivity.dismissLoading(this.activity);
            return;
          default:
            ModifyNickNameActivity.showMessage(this.activity, R.string.ko_modify_error);
            ModifyNickNameActivity.dismissLoading(this.activity);
            break;
        }
      }
    }

    @Override
    public final void onAccountOperateResult(int arg0, String arg1, String arg2) {

    }
}
