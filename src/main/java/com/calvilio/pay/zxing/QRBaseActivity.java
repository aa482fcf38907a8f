/*
 * Base activity that applies the app theme and drops the title bar before creation, tracks whether
 * it is resumed, and defers a loading dialog fragment until it is. showLoadingOnResume sets a
 * flag, onResume shows the dialog while that flag is set, and hideLoading clears the flag and
 * removes the fragment tagged "Loading".
 */
package com.calvilio.pay.zxing;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.calvilio.pay.ui.CalviLioPayActivity;
import com.calvilio.qrpay.R;

public class QRBaseActivity extends Activity {

    private boolean mIsNeedShowLoading;
    private boolean mIsResume;
    private CalviLioPayActivity.LoadingDialog mLoadingDialog;

    /**
     * Any earlier fragment tagged "Loading" is removed in the same transaction; every caller
     * passes "Loading" as the tag, so the next lookup finds this dialog.
     */
    private void showLoading(String loading) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("Loading");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        mLoadingDialog = CalviLioPayActivity.LoadingDialog.newInstance(0);
        mLoadingDialog.show(ft, loading);
    }

    protected void hideLoading() {
        // Clearing the flag first stops later resumes from showing the dialog again;
        // commitAllowingStateLoss lets removal run even after state is saved, and any exception is
        // only printed.
        mIsNeedShowLoading = false;
        try {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("Loading");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isResume() {
        return mIsResume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and window feature are set before super.onCreate and before subclasses call
        // setContentView, since requestWindowFeature must precede content being set.
        setTheme(R.style.AppTheme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
        // The flag stays set until hideLoading, so every resume replaces and shows the dialog
        // again.
        if (mIsNeedShowLoading) {
            showLoading("Loading");
        }
    }

    protected void show(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Despite its name, this shows only a short "loading" toast, not the dialog.
     */
    protected void showLoading() {
        show("loading");
    }

    /**
     * Shows the dialog now if resumed; otherwise onResume shows it later.
     */
    protected void showLoadingOnResume() {
        mIsNeedShowLoading = true;
        if (isResume()) {
            showLoading("Loading");
        }
    }
}
