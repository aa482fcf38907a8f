/*
 * A confirm-or-cancel dialog built from its own inflated layout, with the title and message set on
 * that layout's text views. addCancelButton and addConfirmButton show a button, set its text and
 * store the callback that the matching click listener runs after dismissing and cancelling. The
 * content view is set again on each onStart. setInterruptBackKey lets a caller block the back key.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class QuitAccountDialog extends KoTvBaseDialog {
    private static final Logger LOG = Logger.getLogger(QuitAccountDialog.class);
    View.OnClickListener mCancelOnClickListener;
    View.OnClickListener mConfirmOnClickListener;
    private Context mContext;
    private View mRootView;
    private Button mConfirmBt, mCancelBt;
    private TextView mMessageTv, mTitleTv;

    private Boolean mInterruptBackKey = false;

    /**
     * 使用默认提示样式构造
     */
    public QuitAccountDialog(Context context) {
        this(context, R.style.PromptDialog);
    }

    public QuitAccountDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        // The layout is inflated once in the constructor, so the setters work before the dialog is
        // shown.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ko_quit_account_dialog, null, true);
        mConfirmBt = (Button) mRootView.findViewById(R.id.ko_quit_account_dialog_bt_confirm);
        mCancelBt = (Button) mRootView.findViewById(R.id.ko_quit_account_dialog_bt_cancel);
        mMessageTv = (TextView) mRootView.findViewById(R.id.ko_quit_account_dialog_tv_message);
        mTitleTv = (TextView) mRootView.findViewById(R.id.ko_quit_account_dialog_tv_title);
        mCancelBt.setOnClickListener(new QuitAccountCancelClickListener(this));
        mConfirmBt.setOnClickListener(new QuitAccountConfirmClickListener(this));
    }

    public void addCancelButton(int text, View.OnClickListener onClickListener) {
        // Resolves the string resource through the stored context and delegates to the String
        // overload.
        String textStr = mContext.getResources().getString(text);
        addCancelButton(textStr, onClickListener);
    }

    /**
     * Calling again replaces the previous callback; with a null callback, a click only dismisses
     * and cancels.
     */
    public void addCancelButton(String text, View.OnClickListener onClickListener) {
        mCancelBt.setVisibility(View.VISIBLE);
        mCancelBt.setText(text);
        mCancelOnClickListener = onClickListener;
    }

    public void addConfirmButton(int text, View.OnClickListener onClickListener) {
        String textStr = mContext.getResources().getString(text);
        addConfirmButton(textStr, onClickListener);
    }

    public void addConfirmButton(String text, View.OnClickListener onClickListener) {
        mConfirmBt.setVisibility(View.VISIBLE);
        mConfirmBt.setText(text);
        mConfirmOnClickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void initView() {
        setContentView(mRootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the flag set, back returns false and skips the base handling, so back does not
        // close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                mInterruptBackKey) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the prebuilt root view each time the dialog starts; initView does the same for
        // callers that need it earlier.
        setContentView(mRootView);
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

    public void setMessage(int message) {
        mMessageTv.setText(message);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
    }

    @Override
    public void setTitle(int title) {
        mTitleTv.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void show() {
        super.show();
    }
}
