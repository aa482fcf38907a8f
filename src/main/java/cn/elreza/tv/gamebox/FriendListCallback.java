/*
 * Handles the friend-list request for IndividualCenterActivity. On success it passes the returned
 * UserInfo array to the activity and appends every friend to the activity's friendList. In
 * afterResponseEnd it asks friendsAdapter to redraw. Errors and failures go to the logger and then
 * to the base callback. The activity is reached through a weak reference, so a response that
 * arrives after the activity is gone runs only the base handling.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.UserInfo;

import java.lang.ref.WeakReference;

/**
 * description：当前登陆用户的好友列表回调
 */
final class FriendListCallback extends SimpleRequestCallback<UserInfo[]> {
    WeakReference<IndividualCenterActivity> activityRef;
    final IndividualCenterActivity owner;

    public FriendListCallback(IndividualCenterActivity owner, IndividualCenterActivity activity) {
        this.owner = owner;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Asks for a redraw only; nothing happens if the activity is gone or its adapter has not been
     * created yet.
     */
    @Override
    public final void afterResponseEnd() {
        super.afterResponseEnd();
        IndividualCenterActivity individualCenterActivity = this.activityRef.get();
        if (individualCenterActivity != null && individualCenterActivity.friendsAdapter != null) {
            individualCenterActivity.friendsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRequestError(int errCode, String errMsg) {
        IndividualCenterActivity.logger.dd("FriendListRequestCallback onRequestError  pErrorCode:%d pErrMsg:%s", errCode, errMsg);
        super.onRequestError(errCode, errMsg);
    }

    @Override
    public final void onResponseFailure(Response pResult) {
        IndividualCenterActivity.logger.dd("FriendListRequestCallback onResponseFailure  pResult:%s", pResult.rawJson);
        super.onResponseFailure(pResult);
    }

    @Override
    public final void onResponseSucceed(Response pResult) {
        IndividualCenterActivity individualCenterActivity = this.activityRef.get();
        if (pResult != null && individualCenterActivity != null) {
            IndividualCenterActivity.logger.dd("FriendListRequestCallback onResponseSucceed:%s", pResult.rawJson);
            // onFriendListLoaded gets the array before the loop appends it, and it is called even
            // when the array is null.
            UserInfo[] friends = (UserInfo[]) pResult.data;
            IndividualCenterActivity.onFriendListLoaded(individualCenterActivity, friends);
            // Friends are appended rather than replacing the list, so entries already in
            // friendList stay.
            if (friends != null && individualCenterActivity.friendList != null) {
                for (UserInfo friend : friends) {
                    individualCenterActivity.friendList.add(friend);
                }
            }
        }
    }
}
