/*
 * Shows a task-reward popup. Its title, message, image and gold and coin counts travel through the
 * fragment arguments set in newInstance and are read back in onCreateView. A RewardsKeyListener
 * swallows every key press, so show() posts a RewardsDismissTask that closes the dialog after four
 * seconds. dismissAllowingStateLoss removes that pending task and drops the handler.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

/**
 * 功能描述：奖励拉取框
 */
public class RewardsDialog extends BaseDialogFragment {

    private static final Logger logger = Logger.getLogger(RewardsDialog.class);

    private Handler dismissHandler;
    private View rootView;
    private TextView messageView;
    private TextView titleView;
    private ImageView taskImageView;
    private TextView goldCountView;
    private TextView goldCountRightView;
    private TextView coinCountView;
    private TextView coinCountRightView;
    private TextView coinCountLeftView;

    /**
     * 构建一个 {@link RewardsDialog} 实例
     *
     * @param title          标题
     * @param message        描述信息
     * @param taskImage      任务图片
     * @param goldCount      包豆数量
     * @param coinCount      包币数量
     * @return RewardsDialog实例
     */
    public static RewardsDialog newInstance(String title, String message, int taskImage, int goldCount, int coinCount) {
        // Arguments survive fragment re-creation; the keys written here must match the ones read
        // in onCreateView.
        RewardsDialog frag = new RewardsDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("taskimage", taskImage);
        args.putInt("goldcount", goldCount);
        args.putInt("coincount", coinCount);

        frag.setArguments(args);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ko_rewards_dialog_fragment, container, false);
        messageView = (TextView) rootView.findViewById(R.id.rewards_dialog_tv_message);
        titleView = (TextView) rootView.findViewById(R.id.rewards_dialog_tv_message_title);
        taskImageView = (ImageView) rootView.findViewById(R.id.rewards_dialog_fragment_iv_task_image);
        goldCountView = (TextView) rootView.findViewById(R.id.rewards_dialog_tv_message_glod_number);
        goldCountRightView = (TextView) rootView.findViewById(R.id.rewards_dialog_tv_message_glod_number_right);
        coinCountView = (TextView) rootView.findViewById(R.id.rewards_dialog_tv_message_coin_number);
        coinCountRightView = (TextView) rootView.findViewById(R.id.rewards_dialog_tv_message_coin_number_right);
        coinCountLeftView = (TextView) rootView.findViewById(R.id.rewards_dialog_tv_message_coin_number_left);

        Bundle args = getArguments();
        if (null != args) {
            String title = args.getString("title");
            // getInt returns 0 for a missing key, so an absent image id or count behaves like
            // zero.
            int taskImage = args.getInt("taskimage");
            int goldCount = args.getInt("goldcount", 0);
            int coinCount = args.getInt("coincount", 0);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(Html.fromHtml(title));
            }
            String message = args.getString("message");
            // The reward suffix is always appended; with no message argument, concatenation turns
            // the null into the literal text null before the suffix.
            message += getResources().getString(R.string.ko_rewards_dialog_reward);
            messageView.setText(message);
            // An id of 0 or less leaves the layout's default background in place.
            if (taskImage > 0) {
                taskImageView.setBackgroundResource(taskImage);
            }
            // A zero gold count hides the gold number, its right label and the coin left label.
            // For example, gold 0 and coin 5 leaves only the coin number "5" and its right label
            // visible.
            if (goldCount == 0) {
                goldCountView.setVisibility(View.GONE);
                goldCountRightView.setVisibility(View.GONE);
                coinCountLeftView.setVisibility(View.GONE);
            } else {
                goldCountView.setText(String.valueOf(goldCount));
            }
            // A zero coin count hides the coin number, its right label and the left label, so the
            // left label stays visible only when both counts are non-zero.
            if (coinCount == 0) {
                coinCountView.setVisibility(View.GONE);
                coinCountRightView.setVisibility(View.GONE);
                coinCountLeftView.setVisibility(View.GONE);
            } else {
                coinCountView.setText(String.valueOf(coinCount));
            }

        }
        // Installed each time the view is created; the listener consumes every key, including
        // back.
        getDialog().setOnKeyListener(new RewardsKeyListener(this));

        return rootView;

    }

    @Override
    protected final boolean requiresKoActivity() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A fragment already added under this tag is not shown twice, but the auto-dismiss timer
        // below is still scheduled for this instance.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }

        // Handler() binds to the calling thread's looper, so show must be called on a thread that
        // has one, such as the main thread.
        dismissHandler = new Handler();
        // The 4000 ms delay closes the dialog four seconds after show, because keys cannot close
        // it.
        dismissHandler.postDelayed(new RewardsDismissTask(this), 4000);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 instead of a commit id when a fragment with this tag already exists;
        // getFragmentManager is null before this fragment is added, so a fresh instance goes
        // straight to super.show.
        return getFragmentManager() != null && getFragmentManager().findFragmentByTag(tag) != null ? 0 : super.show(transaction, tag);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // A null token removes every pending callback, including the RewardsDismissTask; nulling
        // the field makes this cleanup run only once.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
            dismissHandler = null;
        }
    }

}
