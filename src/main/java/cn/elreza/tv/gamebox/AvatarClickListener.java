package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.bean.AvatarListEntry;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import cn.elreza.ko.bnet.user.BnetUserManager;

/**
 * @ClassName: AvatarClickListener
 * @Description: 选择头像点击事件处理
 */
final class AvatarClickListener implements View.OnClickListener {
        final AvatarViewHolder2 holder;


        final int position;

        AvatarClickListener(AvatarViewHolder2 holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Without a network it shows a toast and stops before any lookup or update.
            if (!NetWorkManager.getInstance().hasNetwork()) {
                ToastUtils.showToast(holder.adapter.activity, R.string.ko_worse_network);
                return;
            }
            AvatarListEntry.AvatarItem mAvatarItem = holder.adapter.activity.avatarItems.get(position);
            // Choosing the avatar already in use shows a no-change toast and sends no update.
            if (mAvatarItem != null && holder.adapter.activity.userInfo != null && mAvatarItem.figure_url.equals(holder.adapter.activity.userInfo.headUrl)) {
                ToastUtils.showToast(holder.adapter.activity, R.string.ko_my_account_modif_nick_no_change);
                return;
            }
            UserInfoEntry userInfo = new UserInfoEntry();
            // The request gets its own entry, so the activity's entry keeps the old head URL when
            // the update fails; the account takes the new one on success. The nickname is carried
            // over unchanged.
            userInfo.headUrl = mAvatarItem.figure_url;
            userInfo.nickName = holder.adapter.activity.userInfo.nickName;

            // The result goes to AccountOperateResultListener, which shows a toast and sets
            // RESULT_OK on success.
            BnetUserManager.getInstance().updateUserInfo(holder.adapter.activity, userInfo, new AccountOperateResultListener(holder.adapter.activity, holder.adapter.activity));
        }
    }
