/*
 * A three-option dialog whose layout is set in onStart. After that, the three option containers
 * get shared click and focus listeners and the cancel text takes focus; onStop removes the click
 * listeners. dismiss also notifies an optional callback passed to the constructor, and
 * uploadAppContext sends a report event built from an event name and the device id.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.util.DeviceUtils;

import java.lang.ref.WeakReference;

public class QuitMappingDialog extends KoTvBaseDialog{
    private static final Logger LOG = Logger.getLogger(QuitMappingDialog.class);

    private View.OnClickListener mBtnClickListener = new QuitMappingClickListener(this, (byte) 0);
    private View.OnFocusChangeListener mBtnFocusChangeListener = new QuitMappingFocusListener(this, (byte) 0);
    private DismissCallback mExtraDialogDismissListener;

    /**
     * Holds the host activity weakly, so this dialog does not keep it alive.
     */
    WeakReference<Activity> mWeakRefActivity = null;

    public QuitMappingDialog(Activity activity) {
        super(activity, R.style.PromptDialog);
        mWeakRefActivity = new WeakReference<Activity>(activity);
        mExtraDialogDismissListener = null;
    }

    public QuitMappingDialog(Activity activity, DismissCallback extraDismissCallback) {
        super(activity, R.style.PromptDialog);
        mWeakRefActivity = new WeakReference<Activity>(activity);
        mExtraDialogDismissListener = extraDismissCallback;
    }

    private void setupUI(){
        // Must run after setContentView in onStart, because findViewById finds these containers
        // only in the dialog's content.
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnClickListener(mBtnClickListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnClickListener(mBtnClickListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnClickListener(mBtnClickListener);

        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnFocusChangeListener(mBtnFocusChangeListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnFocusChangeListener(mBtnFocusChangeListener);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnFocusChangeListener(mBtnFocusChangeListener);
    }

    private void cleanUI(){
        // Only the click listeners are removed; the focus listeners stay on the containers.
        findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_container).setOnClickListener(null);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_container).setOnClickListener(null);
        findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_container).setOnClickListener(null);
    }

    final void uploadAppContext() {
        // The event name is looked up from UserEvents and the device id is sent as the mac
        // parameter; StatReporter sends the event with this dialog's context.
        final ReportEvent mEvent = new ReportEvent();
        mEvent.setEventId(UserEvents.getEventName(13));
        mEvent.addParam("post", "game_controlmapstatusup");
        mEvent.addParam("mac", DeviceUtils.getUDID(getContext()));
        mEvent.putParam("type", "3");
        StatReporter.report(getContext(), mEvent);
    }

    @Override
    public void dismiss() {
        // The extra callback runs after the base dismiss and only if one was given; the
        // one-argument constructor sets none.
        super.dismiss();
        if (mExtraDialogDismissListener != null) {
            mExtraDialogDismissListener.onDismissed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The layout is set on every start, and the cancel text view takes focus, so the remote
        // starts on that option.
        setContentView(R.layout.ko_pad_key_mapping_unfinished_mapping_dialog);
        setupUI();
        View cancel = findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_tv);
        cancel.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cleanUI();
    }

    @Override
    protected boolean useBuiltInFocusManager() {
        return true;
    }
}
