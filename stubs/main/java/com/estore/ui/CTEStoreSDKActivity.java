package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Tianyi (China Telecom eStore) SMS pay screen (the SDK, a SIM and SMS can't be
 * had): it returns at once with "resultCode" 3 (user cancelled), or 0 (sent) only when a test
 * called setPaid(true).
 */
public class CTEStoreSDKActivity extends Activity {
    private static boolean paid;

    /** Test hook: the screen reports the SMS payment as sent while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("resultCode", paid ? 0 : 3));
        finish();
    }
}
