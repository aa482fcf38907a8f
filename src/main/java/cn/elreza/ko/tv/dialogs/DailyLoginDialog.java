/*
 * Shows the daily login reward strip: five reward slots around the current stage, a receive button
 * and a close button. newInstance packs the message, stage rewards, total day count and current
 * stage into arguments, and onCreateView reads them back, binds the slots and wires the helper
 * listeners. After layout, DailyLoginLayoutListener scrolls the strip and a delayed
 * DailyLoginFocusRunnable puts focus on the receive button. Receiving marks the center slot as
 * taken, dismisses this dialog and opens PresentRewardDialog with that slot's gold and coin. A
 * DailyLoginEventListener is registered with TaskManager while the dialog is resumed.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.tv.views.DailyRewardsItem;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.button.CountdownButton;

public class DailyLoginDialog extends BaseDialogFragment
{
    static final Logger LOG = Logger.getLogger(DailyLoginDialog.class);

    HorizontalScrollView rewardScroll;

    /**
     * Always five slots, created in onCreateView; slot 2 is the center one that receiving marks
     * and reads gold and coin from.
     */
    DailyRewardsItem[] rewardItems;

    KoButton receiveButton;

    CountdownButton closeButton;

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    private TextView messageView;
    private StageReward[] stageRewards;
    private View rootView;

    private ImageView startDescView;
    private ImageView endDescView;

    /**
     * rewardsDayCount becomes select_index and days becomes mStage; the rewards array must hold
     * enough entries for the layout branch that onCreateView picks for these two values.
     */
    public static DailyLoginDialog newInstance(String message, int rewardsDayCount, int days, StageReward[]rewards) {
        DailyLoginDialog f = new DailyLoginDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", message);
        bundle.putSerializable("stagerewards", rewards);
        bundle.putInt("select_index", rewardsDayCount);
        bundle.putInt("mStage", days);
        f.setArguments(bundle);
        return f;
    }

    private DailyLoginEventListener eventListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.ko_daily_login_dialog_fragment, container, false);
        messageView = (TextView) rootView.findViewById(R.id.daily_login_tv_message);
        startDescView = (ImageView) rootView.findViewById(R.id.daily_login_start_description);
        endDescView = (ImageView) rootView.findViewById(R.id.daily_login_end_description);
        // This listener consumes every key; the gamepad listener set near the end of this method
        // replaces it and is the one that stays installed.
        getDialog().setOnKeyListener(new DailyLoginKeyListener(this));
        rewardItems = new DailyRewardsItem[5];
        rewardItems[0] = (DailyRewardsItem) rootView.findViewById(R.id.daily_login_rewardsitem1);
        rewardItems[1] = (DailyRewardsItem) rootView.findViewById(R.id.daily_login_rewardsitem2);
        rewardItems[2] = (DailyRewardsItem) rootView.findViewById(R.id.daily_login_rewardsitem3);
        rewardItems[3] = (DailyRewardsItem) rootView.findViewById(R.id.daily_login_rewardsitem4);
        rewardItems[4] = (DailyRewardsItem) rootView.findViewById(R.id.daily_login_rewardsitem5);
        rewardScroll = (HorizontalScrollView) rootView.findViewById(R.id.daily_login_hs_content);
        receiveButton = (KoButton) rootView.findViewById(R.id.daily_login_btn_receive);
        closeButton = (CountdownButton) rootView.findViewById(R.id.daily_login_btn_close);
        Bundle arguments = getArguments();
        stageRewards = (StageReward[]) arguments.getSerializable("stagerewards");
        String message = arguments.getString("title");
        select_index = arguments.getInt("select_index");
        // Slot 2 is marked selected whatever the stage.
        rewardItems[2].setIsSelected(true);
        mStage = arguments.getInt("mStage");
        messageView.setText(message);
        // Fill the five slots around the current stage; unused slots stay invisible
        if (mStage < 3) {
            // Stage below 3: the first 3 - mStage slots are hidden and the rest take rewards from
            // index 0. For mStage 1, slots 0 and 1 are hidden and slots 2 to 4 get rewards 0 to 2,
            // so the array needs mStage + 2 entries.
            for (int i = 0; i < 5-(mStage+2); i++) {
                rewardItems[i].setVisibility(View.INVISIBLE);
            }
            int j = 0;
            for (int i = 5-(mStage+2); i < 5; i++) {
                StageReward reward = stageRewards[j];
                rewardItems[i].bind(reward, mStage);
                j++;
            }
        } else if (mStage >= 3 && mStage < select_index-2) {
            for (int i = 0; i < 5; i++) {
                StageReward reward = stageRewards[i];
                rewardItems[i].bind(reward, mStage);
            }
        } else if (mStage >= select_index-2) {
            // j counts the slots to fill; this branch needs mStage >= select_index - 2, so j is at
            // most 5. With select_index 7 and mStage 7, j is 3: slots 0 to 2 get rewards 0 to 2
            // and slots 3 and 4 are hidden.
            int j = select_index - mStage + 3;
            for (int i = 0; i < j;i++) {
                StageReward reward = stageRewards[i];
                rewardItems[i].bind(reward, mStage);
            }
            for (int i = j; i < 5; i++) {
                rewardItems[i].setVisibility(View.INVISIBLE);
            }
        }
        new StringBuilder("mStage ==").append(mStage);
        // The first stage shows the start description image and the last stage, where mStage
        // equals select_index, shows the end one; other stages show neither.
        if (mStage == 1) {
            startDescView.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ko_login_task_description_01.png"),startDescView);
        } else if (mStage == select_index) {
            endDescView.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().showImage(ResourceLoader.getDrawableUri("ko_login_task_description_02.png"),endDescView);
        }
        // Scrolling and the focus check wait for layout so the strip has measured widths to scroll
        // against.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new DailyLoginLayoutListener(this));
        receiveButton.setOnClickListener(new DailyLoginReceiveClickListener(this));
        closeButton.setOnClickListener(new DailyLoginCloseClickListener(this));
        getDialog().setOnKeyListener(new DailyLoginGamePadKeyListener(this));

        return rootView;
    }

    int mStage = 0;

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        FragmentManager fm = getFragmentManager();
        if (fm == null || fm.findFragmentByTag(tag) == null) {
            return super.show(transaction, tag);
        } else {
            return 0;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Same duplicate check as the transaction variant, so repeated calls with one tag show a
        // single dialog.
        if(manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and drops the listener so TaskManager keeps no reference to this dialog.
        if (eventListener != null) {
            TaskManager.getInstance().removeTaskListener(eventListener);
            eventListener = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered but kept, so onResume adds the same instance back.
        if (eventListener != null) {
            TaskManager.getInstance().removeTaskListener(eventListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created lazily on the first resume and registered again on every resume, pairing with
        // the removal in onPause.
        if (eventListener == null) {
            eventListener = new DailyLoginEventListener(this, (byte) 0);
        }
        TaskManager.getInstance().addTaskListener(eventListener);
        // The receive button gets focus on each resume so a D-pad confirm acts on it.
        if (!receiveButton.hasFocus()) {
            receiveButton.requestFocus();
        }
    }

    @Override
    protected final boolean requiresKoActivity() {
        return false;
    }

    private int select_index = 0;

    private int dimenIds[] = {
            0,
            R.dimen.ko_dimen_24px, R.dimen.ko_dimen_126px, R.dimen.ko_dimen_220px, R.dimen.ko_dimen_300px
    };

    /**
     * Shows the taken marker and mask on the center slot, hides the receive button, then
     * dismisses; called from both the receive click and the focus runnable.
     */
    void markRewardReceived() {
        DailyRewardsItem item = rewardItems[2];
        item.selectIcon.setVisibility(View.VISIBLE);
        item.translucentMask.setVisibility(View.VISIBLE);
        receiveButton.setVisibility(View.GONE);
        dismissAllowingStateLoss();
    }

    void inTaskPresentRewardDialog() {
        // Reads gold and coin from the center slot's bound entry, so slot 2 must have been bound;
        // the popup is shown through this dialog's fragment manager under the tag presentDialog.
        PresentRewardDialog presentDialog = PresentRewardDialog.newInstance(rewardItems[2].getEntry().gold, rewardItems[2].getEntry().coin);
        presentDialog.show(getFragmentManager(), "presentDialog");
    }
}
