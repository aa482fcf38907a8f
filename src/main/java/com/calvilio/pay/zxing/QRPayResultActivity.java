/*
 * Shows a payment result screen. onCreate reads the order ID from the "QRid" intent extra, then
 * initView formats it into the order text through a string resource and makes the OK button close
 * the activity. The extra must be read before initView, because that is where the text is set from
 * mOrderID.
 */
package com.calvilio.pay.zxing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvilio.qrpay.R;

/**
 * 描述：<br>充值结果页面</br>
 * 获取传递过来的订单ID，显示到相应的页面中
 */

public class QRPayResultActivity extends QRBaseActivity {
    /**
     * Set once in onCreate before initView reads it.
     */
    private String mOrderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_pay);
        //接收传递过来的信息 获取订单的id
        mOrderID =getIntent().getStringExtra("QRid");
        initView();
    }

    /**
     * 初始化页面控件
     * */
    private void initView(){
        // 点击该按钮返回上一个界面
        Button mOkButton =  findViewById(R.id.calvilio_pay_result_btn_ok);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView order = findViewById(R.id.calvilio_pay_result_tv_order_id);
        order.setText(getResources().getString(R.string.calvilio_pay_order_info, mOrderID));

    }
}
