/*
 * Serves the nickname form's focus and click events and the account result callback. On submit the
 * trimmed name is checked, a UserInfoEntry is built, and it goes to BnetUserManager with this
 * object as the result listener, whose callback picks the toast and sets RESULT_OK on success.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.view.View;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.SpecCharsUtils;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.bean.UserInfoEntry;
import com.calvilio.user.sdk.core.UserManager;

/**
 * 新版昵称修改：输入框获得焦点时恢复正常背景；提交按钮校验昵称（空、特殊字符、未改变）后提交修改，
 * 并显示修改结果
 */
final class NicknameFieldListener implements View.OnFocusChangeListener, View.OnClickListener,
        UserManager.OnAccountOperateResultListener {
    final NewModifyNicknameActivity activity;

    NicknameFieldListener(NewModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view == activity.nicknameInput) {
            activity.nicknameInput.setBackgroundResource(R.drawable.ko_edit_text_selector);
        }
    }

    @Override
    public void onClick(View view) {
        if (view != activity.submitButton) {
            return;
        }
        String name = activity.nicknameInput.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtils.showToast(activity, R.string.ko_my_account_modif_nick_empty);
            NewModifyNicknameActivity.showInputError(activity);
            return;
        }
        // The stored nickname also goes through shownName before comparing, so both sides are
        // compared in the same form.
        name = NewModifyNicknameActivity.shownName(name);
        if (SpecCharsUtils.getInstance().hasSpecChars(name)) {
            // The filtered text is written back to the field, so the user must press submit again.
            name = SpecCharsUtils.getInstance().filter(name);
            activity.nicknameInput.setText(name);
            ToastUtils.showToast(activity, R.string.ko_my_account_modif_nick_sepcChars);
            NewModifyNicknameActivity.showInputError(activity);
            return;
        }
        // The unchanged-name check is skipped when userInfo or its nickName is null.
        if (activity.userInfo != null && activity.userInfo.nickName != null
                && name.equals(NewModifyNicknameActivity.shownName(activity.userInfo.nickName))) {
            ToastUtils.showToast(activity, R.string.ko_my_account_modif_nick_no_change);
            return;
        }
        // Stored before the request, whatever its outcome.
        activity.nickname = name;
        UserInfoEntry entry = new UserInfoEntry();
        entry.nickName = name;
        // The current head URL is carried along, or null when userInfo is missing.
        entry.headUrl = activity.userInfo == null ? null : activity.userInfo.headUrl;
        BnetUserManager.getInstance().updateUserInfo(activity, entry, this);
    }

    @Override
    public void onAccountOperateResult(int resultCode, String msg) {
        // Success needs both code 0 and this exact message; code 0 with other text shows the error
        // toast.
        if (resultCode == 0 && "Modify userinfo success".equals(msg)) {
            ToastUtils.showToast(activity, R.string.ko_modify_success);
            activity.setResult(Activity.RESULT_OK);
        } else if (resultCode == 15 || resultCode == 16) {
            ToastUtils.showToast(activity, R.string.ko_weixin_re_login_tip);
        } else {
            ToastUtils.showToast(activity, R.string.ko_modify_error);
        }
    }

    /**
     * This three-argument result is ignored.
     */
    @Override
    public void onAccountOperateResult(int resultCode, String msg, String data) {
    }
}
