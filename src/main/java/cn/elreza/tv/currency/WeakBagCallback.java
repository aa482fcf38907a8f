/*
 * Receives the result of a currency SDK request for the recharge screen while holding it only
 * through a weak reference. A pending request therefore does not keep the screen alive. Failure
 * codes go to showInputError and successful results go to onRechargeSuccess; if the screen has
 * been collected, both callbacks do nothing.
 */
package cn.elreza.tv.currency;

import com.calvilio.currency.sdk.bean.Bag;

import java.lang.ref.WeakReference;

final class WeakBagCallback extends com.calvilio.callback.StatusJsonCallback {

    private WeakReference<KCodeRechargeActivity> activityRef;

    public WeakBagCallback(KCodeRechargeActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onFail(int code, String desc) {
        KCodeRechargeActivity activity = activityRef.get();
        if (activity != null) {
            activity.showInputError(code);
        }
    }

    @Override
    public final void onSuccess(String desc, Object args) {
        // The cast runs before the reference is checked, so the result must be a Bag whether or
        // not the activity still exists.
        Bag bag = (Bag) args;
        KCodeRechargeActivity activity = activityRef.get();
        if (activity != null) {
            activity.onRechargeSuccess(bag);
        }
    }
}
