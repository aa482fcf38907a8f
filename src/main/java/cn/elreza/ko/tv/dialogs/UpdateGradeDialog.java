/*
 * Upgrade notice dialog with a plain left button and a CountdownButton on the right. The factories
 * store text, an optional timeout and a rewards flag in the fragment arguments, which onCreateView
 * reads to fill the views and configure the countdown. newInstance stores a ten-second timeout,
 * while newInstanceWithRewards stores none, so its countdown stays disabled. Callers customize
 * behavior through the public listener fields, which UpdateGradeClickListener,
 * UpdateGradeKeyListener and UpdateGradeTimeoutListener read when events arrive. The countdown is
 * stopped in onPause, started again in onResume, and stopped and detached from its timeout
 * listener on dismissal.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.button.CountdownButton;

/**
 * Update grade dialog UI
 */
public class UpdateGradeDialog extends KoTvBaseDialogFragment {

    static final Logger logger = Logger.getLogger(UpdateGradeDialog.class);

    private View rootView;
    private Button leftButton;
    public CountdownButton countdownButton;
    /**
     * The click and key listener fields are read at event time, so they can be assigned before or
     * after show; a null click listener means the static default action runs.
     */
    public View.OnClickListener rightClickListener;
    public View.OnClickListener leftClickListener;
    public View.OnKeyListener rightKeyListener;
    public View.OnKeyListener leftKeyListener;
    /**
     * Created with the fragment, but attached to the countdown only when the arguments carry a
     * positive timeout.
     */
    private UpdateGradeTimeoutListener timeoutListener = new UpdateGradeTimeoutListener(this);
    private TextView contentView;
    private TextView messageView;
    private TextView dateView;
    private TextView rewardsView;

    /**
     * Read only in onCreateView, so it must be set before the view is created to hide the right
     * button.
     */
    public int buttonVisibility = View.VISIBLE;

    /**
     * Construct a UpdateGradeDialog instance
     *
     * @param title    Title
     * @param content  Content
     * @param leftBtn  Left button text
     * @param rightBtn Right button text, used as the countdown prefix
     * @return UpdateGradeDialog instance
     */
    public static UpdateGradeDialog newInstance(String title, String content, String leftBtn, String rightBtn) {

        UpdateGradeDialog frag = new UpdateGradeDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", content);
        args.putString("leftBtnText", leftBtn);
        args.putString("rightBtnText", rightBtn);
        // Ten seconds: onCreateView enables the countdown and uses rightBtn as its counting
        // prefix.
        args.putInt("timeout_in_seconds", 10);
        args.putBoolean("show_rewards_flag", false);
        frag.setArguments(args);
        return frag;
    }

    public static UpdateGradeDialog newInstanceWithRewards(String title, String createDate, String content, String rewards, String leftBtn, String rightBtn, boolean hasRewards) {

        UpdateGradeDialog frag = new UpdateGradeDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("date", createDate);
        args.putString("message", content);
        args.putString("rewards", rewards);
        args.putString("leftBtnText", leftBtn);
        args.putString("rightBtnText", rightBtn);
        // No timeout key is stored, so getInt yields 0 and the countdown is disabled; createDate
        // and rewards fill their own views.
        args.putBoolean("show_rewards_flag", hasRewards);
        frag.setArguments(args);
        return frag;
    }

    public static void defaultLeftAction() {
        // do nothing
    }

    public static void defaultRightAction() {
        // do nothing
    }

    @Override
    protected final boolean requiresKoActivity() {
        return false;
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause so that no timeout fires while the dialog is paused.
        if (countdownButton != null) {
            countdownButton.stopCountdown();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // countdownEnabled reflects the setCountdownEnable call in onCreateView; the first resume
        // after showing is also where the countdown first starts.
        if (countdownButton != null &&
                countdownButton.countdownEnabled) {
            countdownButton.startCountdown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ko_update_grade_dialog_fragment, container, false);
        leftButton = (Button) rootView.findViewById(R.id.update_grade_btn_left);
        countdownButton = (CountdownButton) rootView.findViewById(R.id.update_grade_btn_right);
        contentView = (TextView) rootView.findViewById(R.id.update_grade_tv_content);
        messageView = (TextView) rootView.findViewById(R.id.update_grade_tv_message);
        dateView = (TextView) rootView.findViewById(R.id.update_grade_tv_date);
        rewardsView = (TextView) rootView.findViewById(R.id.update_grade_tv_rewards);
        UpdateGradeClickListener clickListener = new UpdateGradeClickListener(this);
        UpdateGradeKeyListener keyListener = new UpdateGradeKeyListener(this);
        // One click listener and one key listener serve both buttons and tell them apart by view
        // id.
        countdownButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        countdownButton.setOnKeyListener(keyListener);
        countdownButton.setVisibility(buttonVisibility);

        leftButton.setOnKeyListener(keyListener);
        Bundle args = getArguments();
        if (null != args) {
            String leftText = args.getString("leftBtnText");
            leftButton.setText(leftText);
            String rightText = args.getString("rightBtnText");//right button countdown prefix string
            String title = args.getString("title");
            String date = args.getString("date");
            String rewards = args.getString("rewards");

            // A missing flag reads as false, which hides the rewards view.
            boolean showRewards = args.getBoolean("show_rewards_flag");
            if (showRewards) {
                rewardsView.setVisibility(View.VISIBLE);
            } else {
                rewardsView.setVisibility(View.GONE);
            }

            // Example: newInstance stores 10, so the countdown runs with rightText as its prefix
            // and ends in UpdateGradeTimeoutListener.onTimeout; newInstanceWithRewards yields 0
            // and takes the else branch.
            int timeoutInSeconds = args.getInt("timeout_in_seconds", 0);
            if (timeoutInSeconds > 0) {
                countdownButton.setCountdownEnable(true);
                countdownButton.setTimeoutInSeconds(timeoutInSeconds);
                countdownButton.setTimeoutListener(timeoutListener);
                countdownButton.setCountingTextPrefix(rightText);
            } else {
                countdownButton.setCountdownEnable(false);
            }

            // The title argument fills messageView, while the message argument fills contentView
            // below.
            if (!TextUtils.isEmpty(title)) {
                messageView.setText(title);
            }

            if (!TextUtils.isEmpty(date)) {
                dateView.setText(date);
            }

            if (!TextUtils.isEmpty(rewards)) {
                rewardsView.setText(rewards);
            }

            // Set unconditionally, so a null message leaves the content view empty.
            contentView.setText(args.getString("message"));
        }
        return rootView;
    }

    /**
     * 分发手柄事件到左button
     *
     * @param event 手柄事件
     */
    public final void dispatchLeftKeyEvent(KeyEvent event) {
        if (leftButton != null) {
            // Back is never forwarded, and any action other than down is delivered as a key up.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    leftButton.onKeyDown(event.getKeyCode(), event);
                } else {
                    leftButton.onKeyUp(event.getKeyCode(), event);
                }
            }
        }
    }

    /**
     * 分发手柄事件到右button
     *
     * @param event 手柄事件
     */
    public final void dispatchRightKeyEvent(KeyEvent event) {
        // Same routing as dispatchLeftKeyEvent, but to the countdown button, for callers that
        // forward gamepad events themselves.
        if (countdownButton != null) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    countdownButton.onKeyDown(event.getKeyCode(), event);
                } else {
                    countdownButton.onKeyUp(event.getKeyCode(), event);
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countdownButton != null) {
            countdownButton.stopCountdown();
            // Drops the button's reference to this dialog's timeout listener once the countdown is
            // stopped.
            countdownButton.setTimeoutListener(null);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when a fragment with this tag is already in the manager, so a second call
        // does not stack a duplicate dialog.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 rather than a commit id when the tag is already present; before this fragment
        // is added, getFragmentManager is null and super.show runs.
        return getFragmentManager() != null && getFragmentManager().findFragmentByTag(tag) != null ? 0 : super.show(transaction, tag);
    }

}
