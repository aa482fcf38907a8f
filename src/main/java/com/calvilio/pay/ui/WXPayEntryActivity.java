/*
 * Receives the WeChat SDK's callback intent and forwards the payment outcome to a Handler
 * registered statically through setPayResultHandler, together with the Order given to setOrder.
 * Both must be set before a response arrives, or nothing is posted and a null order is sent. The
 * IWXAPI instance routes the creating intent and any later one from onNewIntent into onResp, which
 * posts a message and finishes the activity.
 */
package com.calvilio.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.elreza.ko.log.Logger;

import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final Logger LOG = Logger.getLogger(WXPayEntryActivity.class);

    private IWXAPI api;
    /**
     * Static so callers can set the handler and order before this activity exists; both stay set
     * after it finishes.
     */
    private static Handler mPayResultHandler;
    private static Order mOrder;

    /**
     * 设置回调Handler
     */
    public static void setPayResultHandler(Handler resultHandler) {
        mPayResultHandler = resultHandler;
    }

    public static void setOrder(Order order) {
        mOrder = order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one rather than the one
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LOG.dd("onResp errCode = %d", resp.errCode);
        // 5: pay response
        if(resp.getType() == 5){
            // A failure posts what=-1 with arg1 set to errCode and obj set to errStr. Success
            // posts what=0 with the stored Order as obj. With no handler registered, neither is
            // posted.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                LOG.ww("onResp errCode(%d) errStr(%s)", resp.errCode, resp.errStr);
                if (mPayResultHandler != null)
                    mPayResultHandler.obtainMessage(-1, resp.errCode, 0, resp.errStr).sendToTarget();
            } else {
                LOG.ww("onResp success");
                if (mPayResultHandler != null)
                    mPayResultHandler.obtainMessage(0, mOrder).sendToTarget();
            }
        }
        // Runs for every response type, so a non-pay response also closes the screen.
        finish();
    }
}
