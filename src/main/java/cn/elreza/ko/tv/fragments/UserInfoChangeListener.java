/*
 * Refreshes a user-info fragment when the user manager reports changed account data. The fragment
 * is held through a WeakReference, so the registration alone does not keep it alive.
 */
package cn.elreza.ko.tv.fragments;

import com.calvilio.user.sdk.core.UserManager;

import java.lang.ref.WeakReference;

final class UserInfoChangeListener implements UserManager.OnUserInfoChangeListener {
    private WeakReference<UserInfoFragment> fragmentRef;

    public UserInfoChangeListener(UserInfoFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onUserInfoChanged() {
        final UserInfoFragment fragment = fragmentRef.get();
        // The refresh is skipped when the fragment has been collected or detached, or its activity
        // is finishing, so views are not updated for a page that is going away.
        if (fragment != null && !fragment.isDetached() && !fragment.getActivity().isFinishing()) {
            fragment.refreshUserInfo();
        }
    }
}
