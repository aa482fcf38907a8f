/*
 * A centered loading dialog whose theme and layout are fixed by create(). Touching outside cannot
 * dismiss it, and create(context) leaves it cancelable with back. Each window focus change,
 * whether focus is gained or lost, applies any title set through setLoadingTitle. It also starts a
 * freshly loaded frame animation in the icon.
 */
package cn.elreza.ko.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

/**
 * 加载中对话框
 */
public class KOGameLoadingDialog extends Dialog {

    private static final Logger LOG = Logger.getLogger(KOGameLoadingDialog.class);
    private Context context;

    public KOGameLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public KOGameLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private String mTitle;
    private TextView mTitleTv;

    public static KOGameLoadingDialog create(Context context) {
        return create(context, true);
    }

    public static KOGameLoadingDialog create(Context context, boolean cancelable) {
        KOGameLoadingDialog dialog = new KOGameLoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.ko_widget_game_loading_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(R.id.widget_loading_icon);
        mTitleTv = (TextView) findViewById(R.id.widget_loading_tv_title);
        // The title is applied only here, so calling setLoadingTitle after the window gains focus
        // shows nothing until the next focus change; an empty title keeps the layout's own text.
        if (mTitleTv != null && !TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        // Throws ClassCastException unless ko_loading is an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.ko_loading);
        imageView.setImageDrawable(drawable);
        drawable.start();
    }

    public void setLoadingTitle(String title) {
        mTitle = title;
    }
}
