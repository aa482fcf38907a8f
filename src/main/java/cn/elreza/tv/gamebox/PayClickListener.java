/*
 * On a click, builds a charge order from the pay-test screen and sets its pay type from the
 * checked radio button's position. It then starts payment through the currency SDK. The callback
 * writes either the raw success JSON or "code:msg" into the screen's tip text.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.pay.misc.PayType;

/**
 * 支付测试：按所选支付方式（单选按钮顺序：支付宝、微信、支付宝扫码、微信扫码、天翼、百度助手）发起充值，
 * 结果显示在提示文字里
 */
final class PayClickListener implements View.OnClickListener {
    private static final int[] PAY_TYPES = {PayType.PAY_TYPE_ALI, PayType.PAY_TYPE_WEIXIN, PayType.PAY_TYPE_ALI_SCAN,
            PayType.PAY_TYPE_WEIXIN_SCAN, PayType.PAY_TYPE_TIANYI, PayType.PAY_TYPE_BAIDU_ASSIST};

    final PayTestActivity activity;

    PayClickListener(PayTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChargeOrder chargeOrder = activity.buildChargeOrder();
        // The position of the checked button among the group's children selects the entry of
        // PAY_TYPES, so the button order in the layout must match the array order.
        int checked = activity.radioGroup.indexOfChild(activity.findViewById(activity.radioGroup.getCheckedRadioButtonId()));
        // An out-of-range position, such as -1 or a seventh button at index 6, leaves the pay type
        // that buildChargeOrder set.
        if (checked >= 0 && checked < PAY_TYPES.length) {
            chargeOrder.payType = PAY_TYPES[checked];
        }
        CalviLioCurrency.getInstance().pay(activity, chargeOrder, new StatusJsonCallback<ChargeResult>() {
            @Override
            public void onSuccess(String json, ChargeResult result) {
                activity.tipText.setText(json);
            }

            @Override
            public void onFail(int code, String msg) {
                activity.tipText.setText(code + ":" + msg);
            }
        });
    }
}
