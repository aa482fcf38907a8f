/*
 * Reads the QR type, charge order and QR text from the launching intent and fills the title,
 * pay-type and amount views. It then hands the QR text to a task that draws it into the image view
 * and waits for one of the two buttons.
 */
package com.calvilio.pay.zxing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.pay.PayUtil;
import com.calvilio.pay.misc.Const;
import com.calvilio.pay.util.IntentUtil;
import com.calvilio.qrpay.R;

/**
 * 扫码支付页面：显示订单的支付二维码（"QRtext"）、金额和支付方式。
 * "done" returns RESULT_OK and "back" RESULT_CANCELED to the caller (request 998), which then
 * asks the server whether the order was paid.
 */
public class QRCodeShowActivity extends QRBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qr);
        // A missing type extra defaults to QR_TYPE_WX, and any value other than QR_TYPE_ALI
        // selects the weixin label.
        int type = getIntent().getIntExtra(Const.QR_TYPE, Const.QR_TYPE_WX);
        // typeName is a string resource id, which the title and pay-type views share.
        int typeName = type == Const.QR_TYPE_ALI ? R.string.calvilio_pay_ali_pay : R.string.calvilio_pay_qr_weixin;
        ((TextView) findViewById(R.id.calvilio_pay_tv_title)).setText(typeName);
        ((TextView) findViewById(R.id.calvilio_pay_tv_paytype)).setText(typeName);
        ChargeOrder chargeOrder = IntentUtil.getCharOrderFromIntent(getIntent());
        // Without a charge order extra, the amount view keeps its layout text. The amount is
        // divided by 100 to give yuan; for example, 1250 becomes 12.5 before PayUtil.formatFloat
        // formats it.
        if (chargeOrder != null) {
            ((TextView) findViewById(R.id.calvilio_pay_tv_money)).setText(
                    getString(R.string.calvilio_pay_amount_yuan, PayUtil.formatFloat(chargeOrder.amount / 100f)));
        }
        // The QR text extra is passed on unchecked and is null when absent.
        new QRCodeUtil$DecodeTask((ImageView) findViewById(R.id.qrcode_image)).execute(getIntent().getStringExtra(Const.QR_TEXT));
        findViewById(R.id.calvilio_pay_btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets its own launch intent back, so the order extras travel with the
                // result.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        findViewById(R.id.calvilio_pay_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, getIntent());
                finish();
            }
        });
    }
}
