/*
 * Shows a non-cancelable error message with a single button, and reports through a
 * GameVideoErrorListener's onClose when Back is released. The message given to the three-argument
 * constructor is written into the layout once onCreate has set the content view. setDialogInfo can
 * replace the text afterwards.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class GameVideoErrorDialog extends KoTvBaseDialog {
    static final Logger LOG = Logger.getLogger(GameVideoErrorDialog.class);
    GameVideoErrorListener mExternalItemClickListener;
    private String mErrorMsg;

    public GameVideoErrorDialog(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    public GameVideoErrorDialog(final Context context, final int themeResId, String errorMsg) {
        super(context, themeResId);
        // The message is stored, not applied, because the text view does not exist until onCreate.
        mErrorMsg = errorMsg;
    }

    private void setUpUI() {
        findViewById(R.id.ko_game_video_btn_update).setOnClickListener(new GameVideoErrorClickListener(this, (byte) 0));
        // Runs after setContentView, so the lookup in setDialogInfo finds the text view.
        setDialogInfo(mErrorMsg);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_game_video_error_dialog);
        setUpUI();
        setCancelable(false);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mExternalItemClickListener != null) {
                    // Since the dialog is not cancelable, Back leaves it open; closing it is left
                    // to the listener.
                    mExternalItemClickListener.onClose();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Before onCreate the view lookup finds nothing, so an early call does nothing. After that,
     * each call replaces the shown text.
     */
    public void setDialogInfo(String msg) {
        TextView errMsgTv = (TextView) findViewById(R.id.game_video_tv_error);
        if (errMsgTv != null) {
            errMsgTv.setText(msg);
        }
    }

    public void setExternalItemClickListener(GameVideoErrorListener externalItemClickListener) {
        mExternalItemClickListener = externalItemClickListener;
    }

}
