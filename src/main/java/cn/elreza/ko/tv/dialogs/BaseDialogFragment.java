/*
 * Base dialog fragment that reports its visibility to the shared TaskManager: resuming marks a
 * dialog as showing and detaching clears the flag, so the flag follows the fragment lifecycle
 * rather than show or dismiss calls. It returns false from requiresKoActivity and notifies the
 * inherited dismiss listener after a state-loss-tolerant dismissal.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.task.TaskManager;

/**
 * 对话框基类
 */
public class BaseDialogFragment extends KoTvBaseDialogFragment {

    private static final cn.elreza.ko.log.Logger logger = Logger.getLogger(BaseDialogFragment.class);

    @Override
    protected boolean requiresKoActivity() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so returning to the foreground sets the flag again.
        TaskManager.getInstance().setDialogShowing(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TaskManager.getInstance().setDialogShowing(false);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Only this override notifies the listener; a plain dismiss() does not pass through here.
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
