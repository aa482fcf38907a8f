/*
 * Passes an Order to the CTEStoreSDKActivity payment screen and turns its outcome into a result
 * intent for the caller. onCreate reads the Order from the launching intent, and onResume calls
 * processPay to start the SDK screen for a result. onActivityResult then builds either a
 * ChargeResult JSON or an error message and finishes. The static isPay flag is shared by every
 * instance and stops processPay from launching again once it is set; this class never clears it.
 */
package com.calvilio.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import cn.elreza.ko.log.Logger;

import com.estore.ui.CTEStoreSDKActivity;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.util.IntentUtil;

public class TianyiPayAcitivity extends Activity {

    private static final Logger LOG = Logger.getLogger(TianyiPayAcitivity.class);

    // error code
    private static final SparseArray<String> sError;

    static {
        // Maps SDK result codes to Chinese messages: 0 means sent, 1 timed out, 2 send failed, and
        // 3 and 4 both mean the user cancelled.
        sError = new SparseArray<String>();

        sError.put(0, "短信发送成功");
        sError.put(2, "短信发送失败");
        sError.put(3, "用户主动取消");
        sError.put(4, "用户主动取消");
        sError.put(1, "短信发送超时");
    }

    private Order mOrder;
    public static boolean isPay = false;

    private void processPay() {
        LOG.ee("processPay()");
        // Setting isPay before startActivityForResult means the onResume that follows the SDK
        // screen's return does not start a second payment.
        if (mOrder != null && !isPay) {
            isPay = true;
            Intent intent = new Intent();
            intent.setClass(this, CTEStoreSDKActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("apsecret", mOrder.extInfo_1);//开发者应用密钥
            bundle.putString("appcode", mOrder.payInfo);//开发者应用蜂网编号
            bundle.putString("channelId", mOrder.payURL);//渠道编号
            bundle.putBoolean("ScreenHorizontal", false);//是否为横屏，false则表示竖屏
            bundle.putString("chargeName", mOrder.extInfo_2);//计费点名称
            bundle.putInt("priceType", 0);//0为固定话费项
            // The amount is divided by 100 to give yuan, so an amount of 150 becomes 1.5f and is
            // sent as the string "1.5".
            bundle.putString("price", String.valueOf(mOrder.amount / 100f));//此处price以元为单位
            bundle.putString("requestId", mOrder.orderID);//requestId表示开发者本地订单ID
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Unknown codes fall back to the initialisation-failed text, including the -1 used when no
     * result arrives. The code is always appended, so 3 gives the cancel message plus "(3)" and -1
     * gives the fallback plus "(-1)".
     */
    public String getResultMessage(int errorCode) {
        String result = sError.get(errorCode);
        if (result == null) {
            result = "初始化失败";
        }
        result += "(" + errorCode + ")";
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Bundle b = data != null ? data.getExtras() : null;

        // If the SDK screen returns no data or no extras, the code is -1, which takes the failure
        // branch below.
        int payResultCode = b != null ? b.getInt("resultCode") : -1;
        LOG.dd("Tianyi payResultCode : %d", payResultCode);

        Intent intent = new Intent();
        if (payResultCode == 0) {//返回支付结果
            ChargeResult chResult = new ChargeResult();
            chResult.userID = mOrder.userID;
            chResult.gameID = mOrder.gameID;
            chResult.orderID = mOrder.orderID;
            chResult.payType = mOrder.payType;
            chResult.amount = mOrder.amount;
            intent.putExtra("ChargeResult", chResult.toJson());
            intent.putExtra("ChargeOrderResult", "支付成功");
            intent.putExtra("RESULT_CODE", 0);
        } else {
            intent.putExtra("ChargeOrderResult", getResultMessage(payResultCode));
            intent.putExtra("RESULT_CODE", -1);
        }
        // RESULT_OK is sent on both paths, so callers must read the RESULT_CODE extra, 0 or -1, to
        // learn whether the payment succeeded.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mOrder = IntentUtil.getOrderFromIntent(this.getIntent());
        LOG.dd("oncreate order.orderID %s", mOrder.orderID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        processPay();
        super.onResume();
    }

}
