/*
 * Handles the avatar-list request for the avatar screen. A success response with data stores the
 * list in the activity's avatarItems and sets a fresh AvatarAdapter2 on the grid, which is what
 * displays it. A success without data, or a failure response, shows the get-data-error toast.
 * Request errors get only the base handling.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.bean.AvatarListEntry;

import java.lang.ref.WeakReference;

/**
 * 获取头像列表回调
 *
 */
public final class AvatarRequestCallback extends SimpleRequestCallback<AvatarListEntry> {
    final NewModifyAvatarActivity activity;
    WeakReference<NewModifyAvatarActivity> activityRef;

    public AvatarRequestCallback(NewModifyAvatarActivity activity, NewModifyAvatarActivity activity1) {
        this.activity = activity;

        activityRef = new WeakReference<NewModifyAvatarActivity>(activity1);
    }

    @Override
    public void onRequestError(int errorCode, String msg) {
        super.onRequestError(errorCode, msg);
    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        ToastUtils.showToast(activityRef.get(), R.string.ko_get_data_error);
    }

    @Override
    public void onResponseSucceed(Response<AvatarListEntry> response) {
        NewModifyAvatarActivity avatarActivity = activityRef.get();
        if (response.data != null) {
            AvatarListEntry avatarListEntry = (AvatarListEntry) response.data;
            avatarActivity.avatarItems = avatarListEntry.list;
            // A new adapter is set rather than notifying an old one; the weakly held activity
            // serves as its inflation context.
            activity.avatarGridView.setAdapter(new AvatarAdapter2(activity, avatarActivity));
        } else {
            ToastUtils.showToast(avatarActivity, R.string.ko_get_data_error);
        }
    }
}
