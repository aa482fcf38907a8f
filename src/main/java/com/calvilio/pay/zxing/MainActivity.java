/*
 * Demo screen with two buttons, each starting a QR activity with the same fixed sample text under
 * the "QR_TEXT" extra. One opens QRCodeShowActivity and the other QRCodeSelectActivity, and both
 * inherit the theme and title-less window set up by QRBaseActivity.
 */
package com.calvilio.pay.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calvilio.qrpay.R;

public class MainActivity extends QRBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the qrcode_show and qrcode_scan buttons, or findViewById returns
        // null and setting the listener throws.
        setContentView(R.layout.activity_main);

        ((Button) findViewById(R.id.qrcode_show)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, QRCodeShowActivity.class);
                intent.putExtra("QR_TEXT", "http://baidu.com");
                MainActivity.this.startActivity(intent);
            }
        });

        ((Button) findViewById(R.id.qrcode_scan)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, QRCodeSelectActivity.class);
                intent.putExtra("QR_TEXT", "http://baidu.com");
                MainActivity.this.startActivity(intent);
            }
        });

    }

}
