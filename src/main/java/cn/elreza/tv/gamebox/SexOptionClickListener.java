/*
 * Compares the clicked view with the three option layouts. When the chosen option differs from
 * userInfo.sex, it calls updateSex with the matching code; picking the current value again only
 * shows the no-need toast.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * Click handler for the three sex options. It passes 1 for man, 2 for woman and 0 for secrecy to
 * updateSex.
 */
final class SexOptionClickListener implements View.OnClickListener {
    final ModifySexActivity activity;

    @Override
    public final void onClick(View v) {
        // Views are matched by identity, so a click from any other view does nothing.
        if (v == activity.manLayout) {
            String oldSex = activity.userInfo.sex;
            // The comparison uses the string code from userInfo, so a null or unknown sex counts
            // as different and the update goes ahead.
            if ("1".equals(oldSex)) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.ko_modify_sex_no_need));
            } else {
                ModifySexActivity.updateSex(activity, 1);
            }
        } else if (v == activity.womanLayout) {
            String oldSex = activity.userInfo.sex;
            if ("2".equals(oldSex)) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.ko_modify_sex_no_need));
            } else {
                ModifySexActivity.updateSex(activity, 2);
            }
        } else if (v == activity.secrecyLayout) {
            String oldSex = activity.userInfo.sex;
            if ("0".equals(oldSex)) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.ko_modify_sex_no_need));
            } else {
                ModifySexActivity.updateSex(activity, 0);
            }
        }
    }

    private SexOptionClickListener(ModifySexActivity activity) {
        this.activity = activity;
    }

    SexOptionClickListener(ModifySexActivity activity, byte byte0) {
        this(activity);
    }
}
