/*
 * Starts a payment by launching the SDK's DangBeiPayActivity with the order's details as intent
 * extras; onOrderCreate just forwards to processOrder. No outcome is handled here: the result
 * returns to the calling activity's onActivityResult under ActivityPayRequestCode.DANGBEI_CODE,
 * and the callback passed in is never called by this class.
 */
package com.calvilio.pay.dangbei;

import android.app.Activity;
import android.content.Intent;

import cn.elreza.ko.log.Logger;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;
import com.calvilio.pay.misc.ActivityPayRequestCode;
import com.calvilio.pay.misc.Const;

import java.util.Locale;

public class DangBeiPay implements IPay {
    private static final Logger LOG = Logger.getLogger(DangBeiPay.class);

    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity, order, callback);
    }

    @Override
    public void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        Intent i = new Intent();
        // Amounts in fen become two-decimal yuan text, e.g. 199 gives "1.99", always using a dot
        // as the decimal separator.
        String amount = String.format(Locale.US, "%.2f", order.amount / 100f);
        String realAmount = String.format(Locale.US, "%.2f", order.realAmount / 100f);
        new StringBuilder("order.realAmount:").append(order.realAmount).append(" realAmount:").append(realAmount);
        i.setClass(activity, DangBeiPayActivity.class);
        // The PID extra carries the formatted order.amount, while Pprice below carries the
        // formatted realAmount.
        i.putExtra(Const.DATA_PID, String.valueOf(amount));
        // 商品名称
        i.putExtra("Pname", order.extInfo_1);
        // 商品价格
        i.putExtra("Pprice", String.valueOf(realAmount));
        // 商品描述
        i.putExtra("Pdesc", order.extInfo_2);
        // 订单号
        i.putExtra("order", order.getOrderID());
        // 扩展参数
        i.putExtra("extra", order.extInfo_3);
        // The payment result is delivered to this activity's onActivityResult with request code
        // 25.
        activity.startActivityForResult(i, ActivityPayRequestCode.DANGBEI_CODE);
    }
}
