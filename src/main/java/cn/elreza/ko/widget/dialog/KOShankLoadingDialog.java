/*
 * A centered loading dialog in two sizes. createBig and createSmall each pick a layout and record
 * the choice in TYPE_DIALOG, and onWindowFocusChanged switches on that field to load the matching
 * frame animation into loading_image and start it. Every focus change, gained or lost, loads and
 * starts a new drawable. Both factories disable cancel on outside touch, and their one-argument
 * forms allow cancel by back.
 */
package cn.elreza.ko.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.R;

/**
 * 加载中对话框
 *
 */
public class KOShankLoadingDialog extends Dialog {

    private static final Logger LOG = Logger.getLogger(KOShankLoadingDialog.class);
    private Context mContext;

    private static final int TYPE_DIALOG_SMALL = 1;
    private static final int TYPE_DIALOG_BIG = 2;
    /**
     * This field holds the kind of this dialog, as set by createBig or createSmall.
     */
    private int TYPE_DIALOG ;

    /**
     * These constructors leave TYPE_DIALOG at 0, so no case matches and no animation starts.
     */
    public KOShankLoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public KOShankLoadingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public static KOShankLoadingDialog createBig(Context context) {
        return createBig(context, true);
    }

    public static KOShankLoadingDialog createBig(Context context, boolean cancelable) {
        KOShankLoadingDialog dialog = new KOShankLoadingDialog(context, R.style.CustomProgressDialog);
        // The type must match the layout chosen next, since the switch picks the animation from it
        // and expects loading_image in that layout.
        dialog.TYPE_DIALOG = TYPE_DIALOG_BIG;
        dialog.setContentView(R.layout.loading_big_shank_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static KOShankLoadingDialog createSmall(Context context) {
        return createSmall(context, true);
    }

    public static KOShankLoadingDialog createSmall(Context context, boolean cancelable) {
        KOShankLoadingDialog dialog = new KOShankLoadingDialog(context, R.style.CustomProgressDialog);
        dialog.TYPE_DIALOG = TYPE_DIALOG_SMALL ;
        dialog.setContentView(R.layout.loading_small_shank_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Both layouts must contain a loading_image view, and the casts below require each
        // drawable to be an AnimationDrawable.
        ImageView imageView = (ImageView) findViewById(R.id.loading_image);
        switch (TYPE_DIALOG) {
            case TYPE_DIALOG_BIG:
                AnimationDrawable drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.loading_big_shank);
                imageView.setImageDrawable(drawable);
                drawable.start();
                break;
            case TYPE_DIALOG_SMALL:
                // drawable is declared in the BIG case; switch cases share one scope, so it is
                // visible here and must be assigned before use.
                drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.loading_small_shank);
                imageView.setImageDrawable(drawable);
                drawable.start();
                break;
        }
    }
}
