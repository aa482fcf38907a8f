/*
 * Shows a progress spinner with a status line as its whole screen, then reads a ChargeOrder from
 * the launching intent; if there is none, it hands RESULT_CANCELED back to the caller and
 * finishes. While the activity runs, an uncaught exception on the thread that called onCreate ends
 * the whole process through the shared static handler.
 */
package com.calvilio.pay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.pay.util.IntentUtil;

public class BaiduSignleGamePayActivity extends Activity {


    /**
     * Prints the stack trace and a message to stderr, then calls System.exit(0), which ends the
     * whole process with exit status 0, not only this activity.
     */
    static Thread.UncaughtExceptionHandler UNCAUGHTEXCEPTIONHANDLER = new Thread.UncaughtExceptionHandler() {

        public final void uncaughtException(Thread t, Throwable e) {
            e.printStackTrace();
            System.err.println("sorry,Carsh,exit(0)");
            System.exit(0);
        }
    };
    ChargeOrder chargeOrder;

    protected Activity getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout l = new LinearLayout(getContext());
        ProgressBar pb = new ProgressBar(getContext());
        TextView tv = new TextView(this);
        l.addView(pb);
        l.addView(tv);
        tv.setText("CALVILIO PAY init...");
        setContentView(l);
        // Applies only to the thread running onCreate, normally the main thread, and replaces any
        // handler that thread already had.
        Thread.currentThread().setUncaughtExceptionHandler(UNCAUGHTEXCEPTIONHANDLER);
        init();
        chargeOrder = IntentUtil.getCharOrderFromIntent(getIntent());
        // With no order in the intent, the caller gets RESULT_CANCELED and a reason
        // string. finish() does not return early, so onCreate carries on after this block.
        if (chargeOrder == null) {
            setResult(RESULT_CANCELED, getIntent().putExtra("ChargeOrderResult", "ChargeOrder is null"));
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Uses the application context, so the long toast is not tied to this activity's window.
     */
    protected void show(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    private void init() {
    }
}
