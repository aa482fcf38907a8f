/*
 * Popup that announces the daily login reward: a text built from the gold and coin amounts over a
 * rotating radar background, with an OK button. The amounts travel through the argument bundle
 * from newInstance to onCreate, which leaves them at 0 when arguments are missing. Each resume
 * tells TaskManager a dialog is showing and restarts the animation and the button countdown, whose
 * timeout dismisses the popup; onDestroy clears the TaskManager flag.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.button.CountdownButton;

public class PresentRewardDialog extends KoTvBaseDialogFragment {
    static final Logger LOG = Logger.getLogger(PresentRewardDialog.class);

    private ImageView backgroundView;

    private ImageView iconView;

    private ImageView textBgView;

    CountdownButton okButton;


    private OuterStrokeTextView descView;

    private DialogInterface dialogRef;

    private Animation radarAnim;

    private int gold;
    private int coin;


    public static PresentRewardDialog newInstance(int gold, int coin) {
        PresentRewardDialog f = new PresentRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("gold", gold);
        bundle.putInt("coin", coin);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            gold = arguments.getInt("gold");
            coin = arguments.getInt("coin");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.ko_login_lobby_present_dialog_fragment, null);
        backgroundView = (ImageView) view.findViewById(R.id.ko_present_iv_anim);
        iconView = (ImageView) view.findViewById(R.id.ko_present_iv_icon);
        textBgView = (ImageView) view.findViewById(R.id.ko_present_iv_text_bg);
        descView = (OuterStrokeTextView) view.findViewById(R.id.ko_present_tv_desc);
        okButton = (CountdownButton) view.findViewById(R.id.ko_present_btn_ok);
        ImageUtils.getInstance().showUiImageAsBackground("ko_present_bg.png", backgroundView);
        ImageUtils.getInstance().showUiImageAsBackground("ko_present.png", iconView);
        ImageUtils.getInstance().showUiImageAsBackground("ko_present_toast_bg.png", textBgView);
        radarAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.ko_radar);
        // The radar animation on the background image gets a 2400 ms duration.
        radarAnim.setDuration(2400);
        if (radarAnim != null) {
            backgroundView.setAnimation(radarAnim);
        }
        ApkResourceManager.getInstance().setBackground(okButton, "ko_btn_selector");
        okButton.setOnClickListener(new DismissOnClickListener(PresentRewardDialog.this));
        okButton.setOnKeyListener(new GamePadKeyListener(PresentRewardDialog.this));
        // gold fills the first format argument and coin the second.
        descView.setText(getString(R.string.ko_rewards_daily_login_tips, gold, coin));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with setDialogShowing(true) in onResume; it runs on destroy rather than pause, so
        // the flag stays set while the popup is paused.
        TaskManager.getInstance().setDialogShowing(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogRef != null) {
            dialogRef.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped while paused and restarted with startNow in onResume.
        if (radarAnim != null) {
            radarAnim.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TaskManager.getInstance().setDialogShowing(true);
        if (radarAnim != null) {
            radarAnim.startNow();
        }
        // The countdown restarts on every resume; when it times out, PresentRewardTimeoutListener
        // dismisses the popup.
        okButton.startCountdown(2);
        okButton.setTimeoutListener(new PresentRewardTimeoutListener(this));
    }

    @Override
    protected final boolean requiresKoActivity() {
        return false;
    }
}
