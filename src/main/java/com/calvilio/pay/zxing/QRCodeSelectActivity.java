/*
 * Shows a screen where the user picks a payment method for a charge order read from the launching
 * intent. Picking a method or pressing the confirm button submits the order, and the created order
 * goes to PayProxy. Outcomes arrive at QRPayCallback, which either closes the screen through
 * PayUtil or, for pay types 16 and 18, starts checking the order. Checking can repeat through
 * RequestOrderRunnable on mHandler, counted in mRequestOrderCount. MyCentCallback,
 * SubmitOrderCallback, QRPayCallback and RequestOrderRunnable reach the activity through a
 * WeakReference, and onDestroy drops pending handler messages.
 */
package com.calvilio.pay.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.Environment;
import cn.elreza.ko.util.AppBasicUtils;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.currency.sdk.bean.OrderResult;
import com.calvilio.currency.sdk.misc.PayType;
import com.calvilio.pay.PayConfig;
import com.calvilio.pay.PayProxy;
import com.calvilio.pay.PayUtil;
import com.calvilio.pay.util.IntentUtil;
import com.calvilio.pay.util.CalviLio_API;
import com.calvilio.qrpay.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码支付
 */

public class QRCodeSelectActivity extends QRBaseActivity {

    /**
     * Limit on checks started by RequestOrderRunnable in one round. With the count starting at 0,
     * runs at counts 0 to 3 each start a check, and the fifth run sees 4 and reports
     * FAIL_MAX_REPUEST_ORDER.
     */
    private static final int MAX_REPUEST_ORDER = 4;
    /**
     * Milliseconds to wait before the runnable is posted again when the server says the order is
     * not found or not finished yet.
     */
    private static final int REPUEST_ORDER_DELAY = 3000;
    static Logger LOG = Logger.getLogger(QRCodeSelectActivity.class);
    public static final String QR_TEXT = "QRtext";

    private TextView mDiamondRemainingView;
    private TextView mRealAmountView;
    private View mPayTypeViewIptv;
    private View mPayTypeViewAli;
    private View mPayTypeViewWeixin;
    private View mQRBtnContainer;
    private View mPayTypeViewAccount;
    private View mPayTypeViewDomy;
    /**
     * Checks started by RequestOrderRunnable in the current round. It is reset to 0 before each
     * round and after a confirmed payment.
     */
    int mRequestOrderCount;
    /**
     * 钻石余额
     */
    private int mMyDiamondCent = 0;
    /**
     * Read from the launching intent. Its payType is overwritten by the button handlers and by
     * checkChannelRule, and the confirm button pays with whatever value it holds.
     */
    ChargeOrder mChargeOrder;
    /**
     * Order from the last successful submit. requestCheckOrder and the REQUEST_QR result path read
     * its orderID, so a submit must have succeeded before either runs.
     */
    Order mOrder;

    private View mTipContainer;
    private Button mConfirmButton;
    /**
     * Set once an external payment reports success. After that onBackPressed does nothing, so the
     * user cannot cancel while the order is being checked.
     */
    private boolean mIsPaied;
    public static final String TV_OPEN_QRCODE_SELECT = "tv_Open_QRCode_Select";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatReporter.reportEvent(this, TV_OPEN_QRCODE_SELECT);
        setContentView(R.layout.activity_select_qr);
        // mChargeOrder must be set before initView, which reads its description, amount, payType
        // and IDs.
        mChargeOrder = IntentUtil.getCharOrderFromIntent(getIntent());
        // The callback, runnable and handler are created here because the button, result and
        // polling paths all use them later.
        mPayCallback = new QRPayCallback(this);
        mRequestOrderRunnable = new RequestOrderRunnable(this);
        mHandler = new Handler();
        if (!TextUtils.isEmpty("")) {
            PayUtil.exitOnPayFailed(this, "");
        } else {
            initView();
        }
    }

    /**
     * Finds the views and gives one shared listener to the payment buttons. Then it applies the
     * channel rules, fills in the order text, focuses the button for the preselected payType and
     * starts the balance query.
     */
    private void initView() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is the pay type later handed to PayProxy. The account button matches no
                // branch, so it pays with type 0 and leaves mChargeOrder.payType unchanged.
                int type = 0;
                int currencyPay = 0;
                // Unlike the other branches, IPTV keeps whatever payType mChargeOrder already had.
                if (v.getId() == R.id.calvilio_pay_btn_qr_pay_iptv) {
                    StatReporter.reportEvent(QRCodeSelectActivity.this, "onClick_Tv_Pay_IPTV");
                    type = 3;
                    currencyPay = 2;
                }
                if (v.getId() == R.id.calvilio_pay_btn_qr_pay_wx) {
                    mChargeOrder.payType = PayType.PAY_TYPE_WEIXIN_SCAN;
                    StatReporter.reportEvent(QRCodeSelectActivity.this, "onClick_Tv_Pay_Wechat");
                    type = 9;
                }
                if (v.getId() == R.id.calvilio_pay_btn_qr_pay_ali) {
                    currencyPay = 1;
                    mChargeOrder.payType = PayType.PAY_TYPE_ALI_SCAN;
                    StatReporter.reportEvent(QRCodeSelectActivity.this, "onClick_Tv_Pay_Ali");
                    type = 3;
                }
                if (v.getId() == R.id.calvilio_pay_btn_qr_pay_domy) {
                    mChargeOrder.payType = PayType.PAY_TYPE_DOMY;
                    StatReporter.reportEvent(QRCodeSelectActivity.this, "onClick_Tv_Pay_Domy");
                    type = 10;
                    currencyPay = 3;
                }
                pay(type, currencyPay);
            }
        };
        mPayTypeViewIptv = findViewById(R.id.calvilio_pay_btn_qr_pay_iptv);
        mPayTypeViewAli = findViewById(R.id.calvilio_pay_btn_qr_pay_ali);
        mPayTypeViewWeixin = findViewById(R.id.calvilio_pay_btn_qr_pay_wx);
        mPayTypeViewAccount = findViewById(R.id.calvilio_pay_btn_qr_pay_accont);
        mPayTypeViewDomy = findViewById(R.id.calvilio_pay_btn_qr_pay_domy);
        mDiamondRemainingView = findViewById(R.id.calvilio_pay_tv_diaon_remaing);
        mRealAmountView = findViewById(R.id.calvilio_pay_tv_real_amount);
        mTipContainer = findViewById(R.id.calvilio_tip_lly_container);
        mQRBtnContainer = findViewById(R.id.calvilio_pay_btn_qr_lly_container);
        mConfirmButton = findViewById(R.id.calvilio_pay_btn_confirm);
        mPayTypeViewIptv.setOnClickListener(clickListener);
        mPayTypeViewAli.setOnClickListener(clickListener);
        mPayTypeViewWeixin.setOnClickListener(clickListener);
        mPayTypeViewAccount.setOnClickListener(clickListener);
        mPayTypeViewDomy.setOnClickListener(clickListener);
        mConfirmButton.setOnClickListener(new ConfirmBtnClickListener(this));
        // This runs after the views are found because it changes their visibility. It may also
        // overwrite mChargeOrder.payType before the focus check below reads it.
        checkChannelRule();
        ((TextView) findViewById(R.id.calvilio_pay_desc)).setText(mChargeOrder.desciption);
        ((TextView) findViewById(R.id.calvilio_pay_tv_price)).setText(getString(R.string.calvilio_pay_price, mChargeOrder.amount / 100f) + "元");
        ((TextView) findViewById(R.id.name)).setText(getString(R.string.calvilio_pay_order_info, mChargeOrder.openOrderID));
        if (mChargeOrder.payType == PayType.PAY_TYPE_ALI_SCAN) {
            mPayTypeViewAli.requestFocus();
        } else if (mChargeOrder.payType == PayType.PAY_TYPE_WEIXIN_SCAN) {
            mPayTypeViewWeixin.requestFocus();
        }
        // The result goes to MyCentCallback. On failure that callback does nothing, so the
        // remaining-amount text is never filled in.
        CalviLio_API.getMyDiamondCent(QRCodeSelectActivity.this, mChargeOrder.userID, mChargeOrder.token, new MyCentCallback(QRCodeSelectActivity.this));
    }

    /**
     * 检查渠道配置
     */
    private void checkChannelRule() {
        // The app's channel value decides which payment buttons appear and whether the confirm
        // button takes their place.
        String channel = AppBasicUtils.getKOChannel(getApplicationContext());
        if (PayConfig.shouldShowPayType(mChargeOrder, PayType.PAY_TYPE_ALI_SCAN)) {
            mPayTypeViewAli.setVisibility(View.VISIBLE);
        } else {
            mPayTypeViewAli.setVisibility(View.GONE);
        }

        if (PayConfig.shouldShowPayType(mChargeOrder, PayType.PAY_TYPE_WEIXIN_SCAN)) {
            mPayTypeViewWeixin.setVisibility(View.VISIBLE);
        } else {
            mPayTypeViewWeixin.setVisibility(View.GONE);
        }
        // The option appears only when both the pay-type rule and one of the two channels match.
        // It then hides the two scan buttons even if the checks above had just shown them.
        if (PayConfig.shouldShowPayType(mChargeOrder, PayType.PAY_TYPE_DOMY)
                && ("Domy".equalsIgnoreCase(channel) || "hiveview".equalsIgnoreCase(channel))) {
            mPayTypeViewDomy.setVisibility(View.VISIBLE);
            mPayTypeViewWeixin.setVisibility(View.GONE);
            mPayTypeViewAli.setVisibility(View.GONE);
        } else {
            mPayTypeViewDomy.setVisibility(View.GONE);
        }

        // The channel blocks below replace the QR buttons with a single confirm button. They
        // overwrite mChargeOrder.payType (shafa 16, Obbetia 18, dangbei 25).
        // ConfirmBtnClickListener later pays with that value.
        if ("shafa".equalsIgnoreCase(channel)) {
            // INVISIBLE keeps the tip area's space in the layout, while GONE below removes the
            // button row entirely.
            mTipContainer.setVisibility(View.INVISIBLE);
            mQRBtnContainer.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mChargeOrder.payType = 16;
            mConfirmButton.setText(R.string.calvilio_pay_submit_order);
        }
        if ("Obbetia".equalsIgnoreCase(channel)) {
            mTipContainer.setVisibility(View.INVISIBLE);
            mQRBtnContainer.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mChargeOrder.payType = 18;
            mConfirmButton.setText(R.string.calvilio_pay_submit_order);
        }
        if ("dangbei".equalsIgnoreCase(channel)) {
            mTipContainer.setVisibility(View.INVISIBLE);
            mQRBtnContainer.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mChargeOrder.payType = 25;
            mConfirmButton.setText(R.string.calvilio_pay_submit_order);
        }
    }

    /**
     * 通过反射切换到测试环境
     */
    private void configTestEvn() {
        // Sets the static field environmentType of Environment to 2 through reflection. Passing a
        // Class as the target works only because the field is static, and field.set ignores the
        // target object in that case. Errors are printed and swallowed.
        try {
            Field field = Environment.class.getDeclaredField("environmentType");
            field.setAccessible(true);
            field.set(Environment.class, 2);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询我的余额回调
     */
    static class MyCentCallback extends StatusJsonCallback<Integer> {

        /**
         * Weak, so a slow balance reply does not keep a closed screen in memory.
         */
        WeakReference<QRCodeSelectActivity> ref;

        public MyCentCallback(QRCodeSelectActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(String rawJson, Integer centCount) {
            // The reply is dropped once the activity is gone or finishing, so views are never
            // touched after close.
            QRCodeSelectActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.handleMyCentCallback(centCount);
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
        }
    }

    /**
     * 账户余额查询后的回调
     */
    final void handleMyCentCallback(int centCount) {
        hideLoading();
        // The balance is kept only for the remaining-amount display below.
        mMyDiamondCent = centCount;
        mDiamondRemainingView.setVisibility(View.INVISIBLE);
        // Shows the price minus the diamond balance in yuan, never below zero. For example, an
        // amount of 1000 cents with a balance of 300 cents shows 7.00.
        mRealAmountView.setText(getString(R.string.calvilio_pay_price_to_pay3, Math.max(0, mChargeOrder.amount - mMyDiamondCent) / 100f));
        mRealAmountView.setVisibility(View.VISIBLE);
        // The account button is hidden as soon as the balance arrives.
        mPayTypeViewAccount.setVisibility(View.GONE);
    }

    /**
     * Used only for the confirm button that the channel rules show. It pays with
     * mChargeOrder.payType, so the value set in checkChannelRule reaches PayProxy.
     */
    private static class ConfirmBtnClickListener implements View.OnClickListener {
        final QRCodeSelectActivity activity;

        ConfirmBtnClickListener(QRCodeSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String channel = AppBasicUtils.getKOChannel(activity);
            // The event name ends with the channel value, so each channel is reported separately.
            StatReporter.reportEvent(activity, "onClick_Tv_Pay_" + channel);
            activity.pay(activity.mChargeOrder.payType, -1);
        }
    }

    /**
     * Submits mChargeOrder, which already carries any payType the click handler set. payType
     * itself travels through SubmitOrderCallback to handleSumbitOrderCallback, which builds the
     * PayProxy.
     */
    final void pay(final int payType, final int currencyPay) {
        CalviLio_API.submitOrder(QRCodeSelectActivity.this, mChargeOrder, new SubmitOrderCallback(this, payType));
    }

    static class SubmitOrderCallback extends StatusJsonCallback<Order> {

        /**
         * Kept on the callback because the static class cannot read it from the activity when the
         * reply comes back.
         */
        private int mPayType;
        private WeakReference<QRCodeSelectActivity> ref;

        public SubmitOrderCallback(QRCodeSelectActivity activity, int payType) {
            ref = new WeakReference<>(activity);
            mPayType = payType;
        }

        @Override
        public void onSuccess(String rawJson, Order order) {
            QRCodeSelectActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.handleSumbitOrderCallback(order, mPayType);
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            QRCodeSelectActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The loading state is hidden before the failure goes through QRPayCallback.onFail,
            // which closes the screen with the server's message.
            activity.hideLoading();
            activity.mPayCallback.onFail(errorCode, errorMessage);
        }
    }

    final void handleSumbitOrderCallback(Order order, int payType) {
        hideLoading();

        mOrder = order;
        // A result of 1001 skips PayProxy and reports success straight away from the returned
        // order. Any other result starts the payment with the chosen pay type.
        if (order.result == 1001) {
            showPaySuccessDialog(order);
        } else {
            PayProxy payProxy = new PayProxy(payType);
            payProxy.onOrderCreate(QRCodeSelectActivity.this, order, mPayCallback);
            isHadStartPay = true;
        }

    }

    protected boolean isHadStartPay;

    /**
     * 处理三方平台支付返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checks the order once after the QR screen returns. Only status 1 or 2 leads to success.
        // Other statuses and failures are ignored, so the screen stays open.
        if (requestCode == REQUEST_QR) {
            CalviLioCurrency.getInstance().checkOrder(this,
                    mChargeOrder.userID, mChargeOrder.token, mChargeOrder.gameID, mOrder.orderID, new StatusJsonCallback<OrderResult>() {
                        @Override
                        public void onSuccess(String rawJson, OrderResult order) {
                            if (null != order && (order.status == 2 || order.status == 1)) {
                                showPaySuccessDialog(mOrder);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMessage) {

                        }
                    });
        }
        // The returned extra holds JSON with code and message. Code N000000 counts as paid and
        // starts a check round after one second, and any other code closes the screen with the
        // message. A JSON error is printed and the screen stays open.
        if (requestCode == 6 && data != null) {
            String result = data.getStringExtra("payCashResult");
            JSONObject object;
            try {
                object = new JSONObject(result);
                String code = object.getString("code");
                String message = object.getString("message");
                LOG.dd("onActivityResult, code: %s, message: %s", code, message);
                if ("N000000".equals(code)) {
                    mIsPaied = true;
                    // The success flag and the counter are cleared before posting so the runnable
                    // starts a fresh round.
                    mRequestOrderSuccess = false;
                    mRequestOrderCount = 0;
                    mHandler.postDelayed(mRequestOrderRunnable, 1000);
                } else {
                    LOG.ee("Domy pay failed: %s", message);
                    mPayCallback.onFail(QRPayCallback.ORDER_RESUKT_FAILD, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 25 && resultCode == -1 && data != null) {
            int status = data.getExtras().getInt("back");
            if (status == 1) {
                showLoadingOnResume();
                mIsPaied = true;
                mRequestOrderSuccess = false;
                mRequestOrderCount = 0;
                mHandler.postDelayed(mRequestOrderRunnable, 1000);
            } else if (status == 2) {
                String message = getString(R.string.calvilio_pay_is_fail);
                mPayCallback.onFail(QRPayCallback.ORDER_RESUKT_FAILD, message);
            }
        }
    }

    /**
     * The single place where every success, failure and cancel outcome of this screen is sent.
     */
    StatusJsonCallback<ChargeResult> mPayCallback;
    Handler mHandler;
    RequestOrderRunnable mRequestOrderRunnable;
    /**
     * Set when requestCheckOrder sees status 1 or 2, and cleared before each check round.
     */
    boolean mRequestOrderSuccess;
    private static final int REQUEST_QR = 998;

    /**
     * Turns payment outcomes into closing the screen, except for results that still need the order
     * confirmed.
     */
    public static class QRPayCallback extends StatusJsonCallback<ChargeResult> {
        public static final int ORDER_RESUKT_FAILD = 111;
        public static final int CHECK_ODRER_FAILD = 222;
        public static final int FAIL_MAX_REPUEST_ORDER = 333;

        private WeakReference<QRCodeSelectActivity> mActRef;

        public QRPayCallback(QRCodeSelectActivity context) {
            mActRef = new WeakReference<>(context);
        }

        @Override
        public void onSuccess(String pRawJson, ChargeResult pResult) {
            if (mActRef.get() == null || mActRef.get().isFinishing()) {
                return;
            }
            // Results with pay type 16 or 18 are not final. The order is checked first, and the
            // screen closes only from requestCheckOrder.
            if (pResult != null && (pResult.payType == 16 || pResult.payType == 18)) {
                QRCodeSelectActivity context = mActRef.get();
                context.requestCheckOrder();
                context.showLoadingOnResume();
            } else {
                PayUtil.exitOnPaySuccess(mActRef.get(), pResult);
            }
        }

        @Override
        public void onFail(int pErrorCode, String pErrorMessage) {
            // Unlike onSuccess, this does not check isFinishing. It closes the screen with the
            // message whenever the activity still exists.
            if (mActRef.get() != null) {
                mActRef.get().hideLoading();
                PayUtil.exitOnPayFailed(mActRef.get(), pErrorMessage);
            }
        }
    }


    /**
     * Needs mOrder from a successful submit. It finishes the flow on status 1 or 2, retries on a
     * not-finished reply, and otherwise fails and cancels any pending retries.
     */
    public void requestCheckOrder() {
        CalviLioCurrency.getInstance().checkOrder(this, mChargeOrder.userID, mChargeOrder.token, mChargeOrder.gameID, mOrder.orderID, new StatusJsonCallback<OrderResult>() {
            @Override
            public void onSuccess(String rawJson, OrderResult result) {
                hideLoading();
                if (result != null && (result.status == 1 || result.status == 2)) {
                    mRequestOrderSuccess = true;
                    mRequestOrderCount = 0;
                    // Pending runnable posts are removed so no further check starts after a
                    // confirmed payment.
                    mHandler.removeCallbacksAndMessages(null);
                    // Pay types 16 and 18 exit directly. Going through showPaySuccessDialog would
                    // hand QRPayCallback a result with the same pay type and start another check.
                    if (mOrder != null && (mOrder.payType == 16 || mOrder.payType == 18)) {
                        exitOnPaySuccess(mOrder);
                    } else {
                        showPaySuccessDialog(mOrder);
                    }

                } else {
                    mHandler.removeCallbacksAndMessages(null);
                    mPayCallback.onFail(QRPayCallback.ORDER_RESUKT_FAILD, "查询订单失败");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LOG.ee("checkOrder:errCode - %s, %s", errCode, errMsg);
                // Only error -1 with this exact message counts as not finished yet. It is retried
                // after REPUEST_ORDER_DELAY through the runnable, which counts the attempts.
                if (errCode == -1 && "订单未找到或尚未完成".equals(errMsg)) {
                    mHandler.postDelayed(mRequestOrderRunnable, REPUEST_ORDER_DELAY);
                } else {
                    hideLoading();
                    mHandler.removeCallbacksAndMessages(null);
                    mPayCallback.onFail(QRPayCallback.CHECK_ODRER_FAILD,
                            "由于网络原因订单查询失败,请关注账户信息");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does nothing once mIsPaied is set. Otherwise the cancel is reported before the
        // screen closes.
        if (mPayCallback != null && !mIsPaied) {
            mPayCallback.onFail(-1, "用户取消充值");
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending check posts so no check starts after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows no dialog itself. It copies the order into a ChargeResult and passes it to
     * mPayCallback.onSuccess, and a null order closes the screen with a failure.
     */
    protected void showPaySuccessDialog(Order pOrder) {// 支付成功
        ChargeResult pResult;
        if (pOrder != null) {
            pResult = new ChargeResult();
            pResult.userID = pOrder.userID;
            pResult.gameID = pOrder.gameID;
            pResult.orderID = pOrder.orderID;
            pResult.payType = pOrder.payType;
            pResult.amount = pOrder.amount;
            mPayCallback.onSuccess(pResult.toJson(), pResult);
        } else {
            PayUtil.exitOnPayFailed(QRCodeSelectActivity.this, "服务器返回的订单信息为空");
        }
    }

    /**
     * Copies the same fields as showPaySuccessDialog but skips QRPayCallback and closes through
     * PayUtil directly. result must not be null.
     */
    final void exitOnPaySuccess(Order result) {
        ChargeResult chargeResult = new ChargeResult();
        chargeResult.userID = result.userID;
        chargeResult.gameID = result.gameID;
        chargeResult.orderID = result.orderID;
        chargeResult.payType = result.payType;
        chargeResult.amount = result.amount;
        PayUtil.exitOnPaySuccess(this, chargeResult);
    }


    /**
     * Posted on mHandler to run one check per run until the limit is reached or the flow ends.
     */
    static class RequestOrderRunnable implements Runnable {

        private WeakReference<QRCodeSelectActivity> ref;

        public RequestOrderRunnable(QRCodeSelectActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            QRCodeSelectActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            //超过次数或已返回成功时,停止查询并回调失败
            if (activity.mRequestOrderCount >= MAX_REPUEST_ORDER || activity.mRequestOrderSuccess) {
                activity.mPayCallback.onFail(QRPayCallback.FAIL_MAX_REPUEST_ORDER, "由于网络原因订单查询失败,请关注账户信息");
                activity.mHandler.removeCallbacksAndMessages(null);
            } else {     //如果未超过最大次数,并未返回成功,继续查询
                activity.requestCheckOrder();
                // The count goes up right after the asynchronous check starts, so the retry posted
                // from that check's failure sees the new count.
                activity.mRequestOrderCount++;
            }
        }

    }

}
