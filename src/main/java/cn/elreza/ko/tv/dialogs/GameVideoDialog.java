/*
 * Presents a non-cancelable menu for a game video with exit, like and replay buttons and a like
 * counter. Callers pass the like state through setDialogInfo and a GameVideoListener before
 * showing. onCreate wires all three buttons to one shared click listener and one shared focus
 * listener, and each onStart writes the stored like state into the text views. Releasing Back
 * reports to the listener's onExit.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class GameVideoDialog extends KoTvBaseDialog {
    private static final Logger LOG = Logger.getLogger(GameVideoDialog.class);
    /**
     * These two listener instances are shared by the exit, like and replay buttons in setUpUI.
     */
    private GameVideoClickListener mMenuItemClickListener = new GameVideoClickListener(this, (byte) 0);
    private GameVideoFocusListener mMenuItemFocusChangedListener = new GameVideoFocusListener(this, (byte) 0);
    /**
     * Package-private so classes given this dialog can call it. It may stay null, which onKeyUp
     * checks.
     */
    GameVideoListener mExternalItemClickListener;
    boolean mIsClickLiked;
    int mLikedSum;
    TextView mLikeSumTv;
    TextView mLikeIcoTv;
    TextView mLikeTv;
    public GameVideoDialog(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    /**
     * Reads only the stored fields, so a setDialogInfo call made while the dialog is showing
     * appears at the next start. For example, setDialogInfo(true, 5) followed by show displays "5"
     * and the praised label.
     */
    private void bindData() {
        mLikeSumTv.setText(String.valueOf(mLikedSum));
        if (mIsClickLiked) {
            mLikeTv.setText(R.string.ko_praised);
        } else {
            mLikeTv.setText(R.string.ko_praise);
        }
    }

    private void setUpUI() {
        View exitBtn = findViewById(R.id.game_video_btn_exit);
        exitBtn.setOnFocusChangeListener(this.mMenuItemFocusChangedListener);
        exitBtn.setOnClickListener(this.mMenuItemClickListener);

        View likeBtn = findViewById(R.id.game_video_btn_like);
        likeBtn.setOnFocusChangeListener(this.mMenuItemFocusChangedListener);
        likeBtn.setOnClickListener(this.mMenuItemClickListener);

        View replayBtn = findViewById(R.id.game_video_btn_replay);
        replayBtn.setOnFocusChangeListener(this.mMenuItemFocusChangedListener);
        replayBtn.setOnClickListener(this.mMenuItemClickListener);

        mLikeSumTv = (TextView) findViewById(R.id.game_video_tv_like_tag);
        mLikeIcoTv = (TextView) findViewById(R.id.game_video_tv_ico_is_like);
        mLikeTv = (TextView) findViewById(R.id.game_video_tv_is_like);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_game_video_dialog);
        setUpUI();
        // Because the dialog is not cancelable, Back does not dismiss it, so the onExit callback
        // in onKeyUp is the only reaction to Back.
        setCancelable(false);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Fires on key release, before the base handling, and only when a listener has
                // been set.
                if (mExternalItemClickListener != null) {
                    mExternalItemClickListener.onExit();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the views found in onCreate exist, so the text can be
        // written safely.
        bindData();
    }

    public void setDialogInfo(boolean isClickLIke, int likeSum) {
        mIsClickLiked = isClickLIke;
        mLikedSum = likeSum;
    }

    public void setExternalItemClickListener(GameVideoListener externalItemClickListener) {
        mExternalItemClickListener = externalItemClickListener;
    }


}
