/*
 * A centered loading dialog whose icon spins while the window has focus, with an optional prompt
 * line. create() sets the theme and layout and disables cancel on outside touch.
 * onWindowFocusChanged starts a rotation when focus is gained and clears it otherwise. setPrompt
 * shows and fills the prompt view, which dismiss hides again.
 */
package cn.elreza.ko.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

/**
 * 加载中对话框
 *
 */
public class KOLoadingDialog extends Dialog {

    private static final Logger LOG = Logger.getLogger(KOLoadingDialog.class);
    private Context context;
    private ImageView img;
    private TextView tv_prompt;

    public KOLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public KOLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static KOLoadingDialog create(Context context) {
        return create(context, true);
    }

    public static KOLoadingDialog create(Context context, boolean cancelable) {
        KOLoadingDialog dialog = new KOLoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.ko_widget_loading_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hiding the prompt means a reused dialog shows no old prompt until setPrompt is called
        // again.
        if (tv_prompt != null) {
            tv_prompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Found lazily because the content view exists only after create() calls setContentView.
        if (img == null) {
            img = (ImageView) findViewById(R.id.widget_loading_icon);
        }
        // Clearing first stops the spin when focus is lost and leaves exactly one rotation running
        // when focus is regained.
        img.clearAnimation();
        if (hasFocus) {
            // One full turn about the icon's center (0.5, 0.5 relative to itself) every 1000 ms,
            // at constant speed, repeated forever.
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1000);
            img.startAnimation(animation);
        }
    }

    public void setPrompt(String text) {
        if (tv_prompt == null) {
            tv_prompt = (TextView) findViewById(R.id.widget_loading_tv_title);
        }
        if (tv_prompt.getVisibility() != View.VISIBLE) {
            tv_prompt.setVisibility(View.VISIBLE);
        }
        tv_prompt.setText(text);
    }
}
