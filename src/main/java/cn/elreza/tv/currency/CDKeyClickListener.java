/*
 * Submits a recharge code from the submit button. It gathers the typed code, the current game id
 * and the cached account's user id and token, then calls the currency SDK's code redemption with
 * the activity's exit handler. An empty field shows an error message on the activity instead of
 * calling the SDK.
 */
package cn.elreza.tv.currency;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;

import com.calvilio.currency.sdk.CalviLioCurrency;

final class CDKeyClickListener implements View.OnClickListener {

    final KCodeRechargeActivity activity;

    @Override
    public final void onClick(View view) {
        // Clicks from any view other than the submit button fall through and do nothing.
        if (view == activity.submitButton) {
            int serverId = BattleNetManager.getInstance().gameId;
            String cdKey = activity.codeInput.getText().toString();
            int userId = BnetUserManager.loadCachedAccount().getLoginUserId();
            String sessionId = BnetUserManager.loadCachedAccount().getLoginUserToken();
            // The text is not trimmed, so input made only of spaces still counts as non-empty and
            // is sent.
            if (cdKey.length() > 0) {
                CalviLioCurrency.getInstance().useCDKey(activity, userId, sessionId, serverId, cdKey, activity.exitHandler);
            } else {
                activity.errorView.setText(activity.getString(R.string.ko_please_input_keycode));
                activity.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private CDKeyClickListener(KCodeRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    CDKeyClickListener(KCodeRechargeActivity activity, byte ignored) {
        this(activity);
    }
}
