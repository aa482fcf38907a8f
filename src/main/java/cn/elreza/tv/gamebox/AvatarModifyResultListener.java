/*
 * Receives the outcome of an avatar update and routes it back to ModifyAvatarActivity's static
 * helpers.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;

import com.calvilio.user.sdk.core.UserManager;

final class AvatarModifyResultListener implements UserManager.OnAccountOperateResultListener {

  AvatarModifyResultListener(ModifyAvatarActivity activity) {
    this.activity = activity;
  }

  private ModifyAvatarActivity activity;

    @Override
    public final void onAccountOperateResult(int result, String msg) {
      ModifyAvatarActivity.logger.info(new StringBuilder().append("onAccountOperateResult pResultCode:").append(result)
              .append(" pMessage:").append(msg).toString());

      // Success needs both a zero code and this exact message text; a zero code with any other
      // message falls to the default branch and only dismisses loading.
      if ((result == 0) && ("Modify userinfo success".equals(msg))) {
        ModifyAvatarActivity.onModifySuccess(this.activity);
      } else {
        switch (result) {
          // Codes 15 and 16 both dismiss loading first; 15 then calls showWeixinRelogin, while 16
          // calls relogin directly.
          case 15:
            this.activity.getResources().getString(R.string.ko_weixin_re_login_tip);
            ModifyAvatarActivity.dismissLoading(this.activity);
            ModifyAvatarActivity.showWeixinRelogin(this.activity);
            return;
          case 16:
            this.activity.getResources().getString(R.string.ko_weixin_re_login_tip);
            ModifyAvatarActivity.dismissLoading(this.activity);

            ModifyAvatarActivity.relogin(this.activity);
            return;
          default:
            ModifyAvatarActivity.dismissLoading(this.activity);
            break;
        }
      }
    }

    @Override
    public final void onAccountOperateResult(int arg0, String arg1, String arg2) {

    }
}
