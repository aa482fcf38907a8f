/*
 * Builds a title, a message and up to two buttons from one layout inflated in the constructor, so
 * text and buttons can be set before the dialog is shown. addConfirmButton and addCancelButton
 * make a button visible, set its label and store the callback that the button's fixed listener
 * reads. show attaches the inflated view after the base show. The built-in focus frame is turned
 * off, and an optional flag makes the dialog ignore Back.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.views.ScanAnimationButton;

public class PromptDialog extends KoTvBaseDialog {

    private static final Logger LOG = Logger.getLogger(PromptDialog.class);

    private View mRootView;
    private ScanAnimationButton mConfirmBt;
    private ScanAnimationButton mCancelBt;
    private TextView mMessageTv;
    private TextView mTitleTv;
    /**
     * Package-private so the Prompt click listener classes, which receive this dialog, can read
     * them. Both stay null until the matching add method is called.
     */
    View.OnClickListener mConfirmOnClickListener;
    View.OnClickListener mCancelOnClickListener;
    private Context mContext;
    /**
     * The default of false lets Back behave normally.
     */
    private Boolean mInterruptBackKey = false;

    public PromptDialog(Context context) {
        this(context, R.style.PromptDialog);
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // The whole view tree exists from construction on, so every setter works before show.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ko_prompt_dialog, null, true);
        mConfirmBt = (ScanAnimationButton) mRootView.findViewById(R.id.prompt_dialog_bt_confirm);
        mCancelBt = (ScanAnimationButton) mRootView.findViewById(R.id.prompt_dialog_bt_cancel);
        mMessageTv = (TextView) mRootView.findViewById(R.id.prompt_dialog_tv_message);
        mTitleTv = (TextView) mRootView.findViewById(R.id.prompt_dialog_tv_title);
        // These listeners are attached once. The add methods only swap the stored callback, so
        // changing a callback later needs no rewiring.
        mCancelBt.setOnClickListener(new PromptCancelClickListener(this));
        mConfirmBt.setOnClickListener(new PromptConfirmClickListener(this));
    }

    /**
     * Resolves the string id with the constructor's context, then delegates to the String
     * overload.
     */
    public void addCancelButton(int stringID, View.OnClickListener onClickListener) {
        this.addCancelButton(mContext.getResources().getString(stringID), onClickListener);
    }

    public void addCancelButton(String buttonStr, View.OnClickListener onClickListener) {
        // Each call replaces both the label and the callback from any earlier call.
        mCancelBt.setVisibility(View.VISIBLE);
        mCancelBt.setText(buttonStr);
        this.mCancelOnClickListener = onClickListener;
    }

    public void addConfirmButton(int stringID, View.OnClickListener onClickListener) {
        this.addConfirmButton(mContext.getResources().getString(stringID), onClickListener);
    }

    public void addConfirmButton(String buttonStr, View.OnClickListener onClickListener) {
        mConfirmBt.setVisibility(View.VISIBLE);
        mConfirmBt.setText(buttonStr);
        this.mConfirmOnClickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void initView() {
        setContentView(mRootView);
    }

    @Override
    protected boolean interruptDispatchingKeyMotionEvent() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the flag set, a Back key down returns false before the base class sees it. Back is
        // then never tracked, so the key up does not close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && mInterruptBackKey) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public void setInterruptBackKey(Boolean interruptBackKey) {
        this.mInterruptBackKey = interruptBackKey;
    }

    public void setMessage(int resId) {
        mMessageTv.setText(resId);
    }

    public void setMessage(String msg) {
        mMessageTv.setText(msg);
    }

    @Override
    public void setTitle(int titleID) {
        mTitleTv.setText(titleID);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitle(String titleStr) {
        mTitleTv.setText(titleStr);
    }

    @Override
    public void show() {
        super.show();
        // The root view is attached only after super.show. Because the focus manager is turned
        // off, this does not touch a focus frame.
        setContentView(mRootView);
    }

    @Override
    protected boolean useBuiltInFocusManager() {
        return false;
    }
}
