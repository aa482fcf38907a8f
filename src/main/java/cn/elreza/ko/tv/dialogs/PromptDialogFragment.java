/*
 * Two-button prompt dialog fragment whose texts and optional countdown come from an arguments
 * bundle, written by the newInstance factories and read in onCreateView. Clicks go to
 * ButtonClickListener, which uses the public click listener fields in place of onLeftClick and
 * onRightClick and then dismisses. Keys go to ButtonKeyListener, which uses the public key
 * listener fields. With a timeout set, the right button counts down and RightButtonTimeoutListener
 * acts as a right click when it ends. The countdown stops on pause, restarts on resume and is
 * detached on dismiss, and both show overloads skip a tag already present.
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

public class PromptDialogFragment extends KoTvBaseDialogFragment {
    static final Logger LOG = Logger.getLogger(PromptDialogFragment.class);

    private View mRootView;
    private Button mLeftButton;
    /**
     * Package-visible so RightButtonTimeoutListener can pass it as the clicked view on timeout.
     */
    CountdownButton mRightButton;
    private TextView mMessageView;
    private TextView mTitleView;

    /**
     * Public hooks read by the button listeners: a click listener replaces the matching
     * onLeftClick or onRightClick call, and a key listener receives back, center and enter events
     * for its button.
     */
    public View.OnClickListener mLeftClickListener;
    public View.OnClickListener mRightClickListener;
    public View.OnKeyListener mLeftKeyListener;
    public View.OnKeyListener mRightKeyListener;

    /**
     * Created with the fragment but handed to the right button only when a positive timeout is
     * set.
     */
    private RightButtonTimeoutListener mTimeoutListener = new RightButtonTimeoutListener(this);

    /**
     * 创建一个新PromptDialogFragment实例，只显示右键
     *
     * @param title          弹窗标题
     * @param message        弹窗正文信息
     * @param rightBtnText   右键显示文本
     * @param timeoutSeconds 超时时间，单位为秒，为0时不开启定时
     * @return 创建好的PromptDialogFragment实例
     */
    public static PromptDialogFragment newInstance(String title, String message, String rightBtnText, int timeoutSeconds) {
        // The left text is empty, so onCreateView hides the left button; a timeout of 0 or less
        // leaves the countdown off.
        PromptDialogFragment f = new PromptDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("leftBtnText", "");
        args.putString("rightBtnText", rightBtnText);
        args.putInt("timeout_in_seconds", timeoutSeconds);
        f.setArguments(args);
        return f;
    }

    /**
     * 创建一个新PromptDialogFragment实例
     *
     * @param title        弹窗标题
     * @param message      弹窗正文信息
     * @param leftBtnText  左键显示文本
     * @param rightBtnText 右键显示文本
     * @return 创建好的PromptDialogFragment实例
     */
    public static PromptDialogFragment newInstance(String title, String message, String leftBtnText, String rightBtnText) {
        // No timeout key is stored, so onCreateView reads the default of 0 and the countdown stays
        // off.
        PromptDialogFragment f = new PromptDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("leftBtnText", leftBtnText);
        args.putString("rightBtnText", rightBtnText);
        f.setArguments(args);
        return f;
    }

    /**
     * 创建一个带9秒倒计时的PromptDialogFragment实例
     *
     * @param title        弹窗标题
     * @param message      弹窗正文信息
     * @param leftBtnText  左键显示文本
     * @param rightBtnText 右键显示文本
     * @return 创建好的PromptDialogFragment实例
     */
    public static PromptDialogFragment newInstanceWithTimeout(String title, String message, String leftBtnText, String rightBtnText) {
        PromptDialogFragment f = new PromptDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("leftBtnText", leftBtnText);
        args.putString("rightBtnText", rightBtnText);
        args.putInt("timeout_in_seconds", 9);
        f.setArguments(args);
        return f;
    }

    public void onLeftClick() {
    }

    public final void dispatchLeftKeyEvent(KeyEvent event) {
        // Does nothing before onCreateView has run. Back dismisses on either action; other keys
        // reach the button as a press on ACTION_DOWN and as a release on any other action.
        if (mLeftButton != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dismiss();
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mLeftButton.onKeyDown(event.getKeyCode(), event);
                } else {
                    mLeftButton.onKeyUp(event.getKeyCode(), event);
                }
            }
        }
    }

    public void onRightClick() {
    }

    public final void dispatchRightKeyEvent(KeyEvent event) {
        // Same routing as dispatchLeftKeyEvent, applied to the countdown button.
        if (mRightButton != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dismiss();
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mRightButton.onKeyDown(event.getKeyCode(), event);
                } else {
                    mRightButton.onKeyUp(event.getKeyCode(), event);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ko_prompt_dialog_fragment, container, false);
        mLeftButton = (Button) mRootView.findViewById(R.id.prompt_dialog_btn_left);
        mRightButton = (CountdownButton) mRootView.findViewById(R.id.prompt_dialog_btn_right);
        mMessageView = (TextView) mRootView.findViewById(R.id.prompt_dialog_tv_message);
        mTitleView = (TextView) mRootView.findViewById(R.id.prompt_dialog_tv_title);

        ButtonClickListener clickListener = new ButtonClickListener(this);
        ButtonKeyListener keyListener = new ButtonKeyListener(this);

        // One listener instance serves both buttons and tells them apart by view id.
        mRightButton.setOnClickListener(clickListener);
        mLeftButton.setOnClickListener(clickListener);

        mRightButton.setOnKeyListener(keyListener);
        mLeftButton.setOnKeyListener(keyListener);

        // 设置信息
        Bundle args = getArguments();
        if (args != null) {
            String leftBtnText = args.getString("leftBtnText");
            String rightBtnText = args.getString("rightBtnText");
            String title = args.getString("title");
            int timeoutInSeconds = args.getInt("timeout_in_seconds", 0);

            // An empty or missing text hides the button entirely; for example, the single-button
            // factory's empty left text leaves only the right button.
            if (!TextUtils.isEmpty(leftBtnText)) {
                mLeftButton.setText(leftBtnText);
            } else {
                mLeftButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(rightBtnText)) {
                mRightButton.setText(rightBtnText);
            } else {
                mRightButton.setVisibility(View.GONE);
            }

            // For example, newInstanceWithTimeout stores 9, so the right button counts 9 seconds
            // with its own text as the counting prefix.
            if (timeoutInSeconds > 0) {
                mRightButton.setCountdownEnable(true);
                mRightButton.setTimeoutInSeconds(timeoutInSeconds);
                mRightButton.setTimeoutListener(mTimeoutListener);
                mRightButton.setCountingTextPrefix(rightBtnText);
            } else {
                mRightButton.setCountdownEnable(false);
            }

            // A missing title keeps the layout's title text, while the message is set even when it
            // is null.
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }

            String message = args.getString("message");
            mMessageView.setText(message);
        }
        return mRootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stopping the countdown and clearing its listener keeps a pending timeout from firing on
        // a dismissed fragment.
        if (mRightButton != null) {
            mRightButton.stopCountdown();
            mRightButton.setTimeoutListener(null);
        }
    }

    @Override
    public void onPause() {
        // The countdown stops before the fragment pauses, and onResume starts it again only if
        // onCreateView enabled it.
        if (mRightButton != null) {
            mRightButton.stopCountdown();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRightButton != null && mRightButton.countdownEnabled) {
            mRightButton.startCountdown();
        }
    }

    @Override
    protected final boolean requiresKoActivity() {
        return false;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Adds nothing and returns 0 when this fragment's manager already holds a fragment with
        // this tag, so one tag never shows twice there.
        FragmentManager manager = getFragmentManager();
        if (manager == null || manager.findFragmentByTag(tag) == null) {
            return super.show(transaction, tag);
        }
        return 0;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Unlike the transaction overload, this checks the given manager, so the check also works
        // before the fragment is attached.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }
}
