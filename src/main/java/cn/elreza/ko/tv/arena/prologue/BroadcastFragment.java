/*
 * Hosts a broadcast strip that alternates between a battle card and a player status view. The long
 * timer, built with 30000 and started on resume, runs GameStatusRequestRunnable to fetch both data
 * sets. Each callback stores its array and starts the short timer, built with 5000, which runs
 * BroadcastRefreshRunnable to show the next entry. Both timers stop on pause. The child views are
 * created in onAttach, so onCreateView depends on onAttach having run first.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.elreza.ko.BaseFragment;
import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.arena.R;

public class BroadcastFragment extends BaseFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        battleCardView = new BattleSummaryView(activity);
        battleStatusView = new PlayerAvatarsView(activity);
        placeholderView = new View(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GameStatusRequestRunnable broadcastRunnable = new GameStatusRequestRunnable(this);
        BroadcastRefreshRunnable broadcastRefreshRunnable = new BroadcastRefreshRunnable(this);
        // Only longTimer is started on resume. shortTimer starts when a request callback delivers
        // data.
        longTimer = new HandlerTimer(30000, broadcastRunnable);
        shortTimer = new HandlerTimer(5000, broadcastRefreshRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout fragmentView = (RelativeLayout) inflater.inflate(
                2130903075, null);

        RelativeLayout layout = (RelativeLayout) fragmentView.findViewById(R.id.ko_battle_main_broadcast_root);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // All three child views share one full-size params object and are stacked in the same
        // area, with placeholderView added last.
        cardParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(battleCardView, cardParams);
        layout.addView(battleStatusView, cardParams);
        layout.addView(placeholderView, cardParams);

        // Both content views start invisible, and each refresh reveals one of them.
        battleStatusView.setVisibility(View.INVISIBLE);
        battleCardView.setVisibility(View.INVISIBLE);

        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ko_top_alpha_out);
        hideAnimation.setDuration(200);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ko_bottom_alpha_in);
        showAnimation.setDuration(200);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        // Clearing the tasks drops the timers' references to the runnables, which hold this
        // fragment.
        longTimer.task = null;
        shortTimer.task = null;
        longTimer = null;
        shortTimer = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping both timers halts requests and rotation while paused. On resume only longTimer
        // restarts.
        longTimer.stop();
        shortTimer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        longTimer.start();
    }

    static final Logger logger = Logger.getLogger(BroadcastFragment.class);
    /** 广播数据。 */
    RoundResult[] battleInfos;
    /** 战局状态数据。 */
    RoundResult[] battleStatuses;

    /** 当前广播类型。 */
    int broadcastType = 1;
    private int scratchIndex = 0;
    /** 卡片数据轮询索引。 */
    int battleInfoIndex = 0;
    /** 数据队列轮询索引。 */
    int battleStatusIndex = 0;
    private int scratchCount = 0;
    private boolean enabled = true;
    /** 卡片模式显隐式视图。 */
    BattleSummaryView battleCardView = null;
    /** 数据队列模式显隐式视图。 */
    PlayerAvatarsView battleStatusView = null;
    /** 站位视图。 */
    View placeholderView = null;

    /** 获取用户战局信息的Callback */
    BattleInfoCallback battleInfoCallback = new BattleInfoCallback(this);
    /** 获取战局数据广播的Callback */
    BattleStatusCallback battleStatusCallback = new BattleStatusCallback(this);
    /**
     * Both animations last 200 ms, are loaded in onCreateView and are shared by the content views
     * and the placeholder.
     */
    Animation showAnimation;
    Animation hideAnimation;
    /**
     * Created in onCreate and set to null in onDestroy.
     */
    protected HandlerTimer longTimer;
    protected HandlerTimer shortTimer;
}
