/*
 * Routes clicks on three buttons of the result page. The login button acts on its current text:
 * login text closes the page, bind text starts a fast bind, and any other text does nothing.
 * Cancel finishes only when weixinId is set. Back opens the binding screen and then closes the
 * page.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;

final class WeiXinOperateResultClickListener implements View.OnClickListener {
    final WeiXinOperateResultActivity activity;

    private WeiXinOperateResultClickListener(WeiXinOperateResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read. It only reaches the private constructor.
     */
    WeiXinOperateResultClickListener(WeiXinOperateResultActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.activity.loginButton) {
            if (this.activity.loginButton.getText().equals(this.activity.getString(R.string.ko_weixin_login))) {
                this.activity.finish();
            } else if (this.activity.loginButton.getText().equals(this.activity.getString(R.string.ko_weixin_bing))) {
                WeiXinOperateResultActivity.startFastBind(this.activity);
            }
        } else if (view == this.activity.cancelButton) {
            if (TextUtils.isEmpty(this.activity.weixinId)) {
                // The callback is kept in loginCallback, which message 1 of
                // WeiXinOperateResultHandler clears. The page stays open while the guest login
                // runs.
                this.activity.loginCallback = new WeiXinAccountResultListener(this.activity);
                BnetUserManager.loadCachedAccount().loginGuestAccount(this.activity.loginCallback);
                return;
            }
            this.activity.finish();
        } else if (view == this.activity.backButton) {
            this.activity.openWeiXinBinding();
            this.activity.finish();
        }
    }
}
