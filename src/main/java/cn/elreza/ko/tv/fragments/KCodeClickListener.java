/*
 * Handles the submit button of the K code screen. It reads the entered code, the cached account's
 * user id and token, and the current game id, then either sends a redemption request or shows a
 * prompt asking for a code.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.report.StatReporter;

import com.calvilio.currency.sdk.CalviLioCurrency;

final class KCodeClickListener implements View.OnClickListener {

    final KCodeRechargeFragment fragment;

    KCodeClickListener(KCodeRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int gameId = BattleNetManager.getInstance().gameId;
        String kcode = fragment.codeInput.getText().toString();
        int userId = BnetUserManager.loadCachedAccount().getLoginUserId();
        String userToken = BnetUserManager.loadCachedAccount().getLoginUserToken();
        // The click is reported only while the fragment is attached to an activity.
        if (fragment.getActivity() != null) {
            StatReporter.reportEvent(fragment.getActivity(), "onClick_Tv_Main_Mall_Kcode");
        }
        // Any non-empty text is sent as typed; the result arrives later in the fragment's
        // KCodeRechargeCallback.
        if (kcode.length() > 0) {
            //提交K码充值请求，该接口异步返回
            CalviLioCurrency.getInstance().useCDKey(fragment.getActivity(), userId, userToken, gameId, kcode, fragment.callback);
        } else {
            // An empty input gets the normal background back, undoing an error background left by
            // an earlier failed redemption.
            fragment.codeInput.setBackgroundResource(R.drawable.ko_edit_text_selector);
            fragment.tipsText.setText(fragment.getString(R.string.ko_please_input_keycode));
            fragment.tipsText.setVisibility(View.VISIBLE);
        }
    }
}
