package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Dangbei pay SDK's screen (the SDK and the store can't be had): it returns at
 * once with "back" 0 (cancelled), or 1 (paid) only when a test called setPaid(true).
 */
public class DangBeiPayActivity extends Activity {
    private static boolean paid;

    /** Test hook: the screen reports paid while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("back", paid ? 1 : 0));
        finish();
    }
}
