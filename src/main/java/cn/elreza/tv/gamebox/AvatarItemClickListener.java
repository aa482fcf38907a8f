/*
 * Handles a click on an avatar cell by showing the loading indicator, then either stopping early
 * or asking BnetUserManager to change the user's head image. It stops with a toast when there is
 * no network or when the clicked figure URL equals the current headUrl; otherwise the request's
 * result goes to an AvatarModifyResultListener, which handles the outcome.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.bean.AvatarListEntry;
import com.calvilio.user.sdk.bean.UserInfoEntry;

final class AvatarItemClickListener implements AdapterView.OnItemClickListener {

  AvatarItemClickListener(ModifyAvatarActivity activity) {
    this.activity = activity;
  }

  private ModifyAvatarActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.showLoadingIndicator();
      if (!NetWorkManager.getInstance().hasNetwork()) {
        this.activity.hideLoading();
        ToastUtils.showToast(this.activity, R.string.ko_worse_network);
      } else {
        // The click position indexes the activity's avatarItems directly, the same list and order
        // the adapter draws cells from.
        AvatarListEntry.AvatarItem mAvatarItem = (AvatarListEntry.AvatarItem) this.activity.avatarItems.get(position);
        ModifyAvatarActivity.logger.info(new StringBuilder().append("mAvatarItem.figure_url;").append(mAvatarItem.figure_url).append(" mUserInfo.headUrl:").append(this.activity.userInfo.headUrl).toString());
        if ((mAvatarItem != null) && (this.activity.userInfo != null) && (mAvatarItem.figure_url.equals(this.activity.userInfo.headUrl))) {
          this.activity.hideLoading();
          ToastUtils.showToast(this.activity, R.string.ko_my_account_modif_nick_no_change);
        } else {
          // Only headUrl and nickName are filled in; the nickname is copied from the current user
          // so it is sent unchanged.
          UserInfoEntry userInfo = new UserInfoEntry();
          userInfo.headUrl = mAvatarItem.figure_url;
          userInfo.nickName = this.activity.userInfo.nickName;

          BnetUserManager.getInstance()
                  .updateUserInfo(this.activity, userInfo,
                                  new AvatarModifyResultListener(this.activity));
        }
      }
    }
}
