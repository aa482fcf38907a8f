/*
 * Base dialog fragment that shows a frameless PromptDialog-styled dialog over a blurred picture of
 * its host. When the host is a KoCoreBaseActivity and the subclass keeps requiresKoActivity true,
 * onActivityCreated asks the host to build the blur bitmap, onResume sets it as the view
 * background and onPause clears it again.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;

public class KoTvBaseDialogFragment extends DialogFragment {
    private static final Logger LOG = Logger.getLogger(KoTvBaseDialogFragment.class);

    protected KoCoreBaseActivity activity;

    /**
     * Stored only; nothing in this class calls it.
     */
    protected DialogDismissListener dismissListener;

    public final void setDismissListener(final DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (requiresKoActivity()) {
            Activity activity = getActivity();
            if (activity != null && activity instanceof KoCoreBaseActivity) {
                this.activity = (KoCoreBaseActivity) activity;
                this.activity.buildBlurBackground();
            }
        }
    }

    /**
     * Subclasses return false to skip the blur; activity then stays null and onResume sets no
     * background.
     */
    protected boolean requiresKoActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PromptDialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getView() != null) {
            // Clearing the background while paused drops the drawable's hold on the host's bitmap
            // until onResume sets it again.
            getView().setBackgroundDrawable(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null && getView() != null) {
            Bitmap blurBackground = activity.blurBackground;
            // A recycled bitmap can't be drawn, so it is skipped and the view keeps no background.
            if (blurBackground != null && !blurBackground.isRecycled()) {
                BitmapDrawable bd = new BitmapDrawable(blurBackground);
                getView().setBackgroundDrawable(bd);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
