/*
 * A click on any view that uses this listener starts a guest login on the cached account.
 * WeiXinScanAccountListener closes the page when the result arrives.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.bnet.user.BnetUserManager;

final class WeiXinScanClickListener implements View.OnClickListener {
    final WeiXinScanActivity activity;

    WeiXinScanClickListener(WeiXinScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BnetUserManager.loadCachedAccount().loginGuestAccount(new WeiXinScanAccountListener(this.activity));
    }
}
