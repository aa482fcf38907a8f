/*
 * Shows one game's battle fields in a horizontal scroll view inside the lobby and holds the entry
 * checks they need. newInstance puts the widths, game id and game detail into arguments, and
 * onCreate reads them back before createContentView builds the scroll view, wires
 * BattleItemClickListener and ItemAnimEndListener, and fills it from battles. A click either opens
 * a middle-join activity for result, whose RESULT_OK MiddleJoinHandler turns into a delayed start
 * of a normal prepare screen, or runs checkThresholds and the gamepad checks. The animating flag
 * is raised when items start showing and cleared by ItemAnimEndListener. Dismissal launches the
 * game directly and reports it.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.stats.ProductNames;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data2.BattleRecord;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.tv.views.CenterLockHorizontalScrollView;
import cn.elreza.ko.tv.views.GameItemAdapter;

import com.calvilio.currency.sdk.bean.Threshold;

import java.util.List;

public class BattleFragment extends LobbyFragment {
    final static Logger logger = Logger.getLogger(BattleFragment.class);
    CenterLockHorizontalScrollView scrollView;
    /**
     * Only set by the private constructor, never taken from arguments; a fragment made through the
     * public constructor keeps null here, and createContentView then installs no adapter.
     */
    BattleRecord[] battles;
    /**
     * A scroll-view position rather than a battles index: with the service item enabled it runs
     * one ahead of the array.
     */
    int selectedIndex;
    private int normalWidth;
    private int zoomWidth;
    private BattleItemClickListener clickListener;
    GameInfo game;
    int gameId;
    /**
     * Created lazily by the click listener and kept after each response, so it is reused and can
     * be unregistered by afterResponseEnd.
     */
    BattleDetailsCallback detailsCallback;
    /**
     * Raised by onHidden and consumed by the next onResume, which re-shows the items.
     */
    private boolean resumePending = false;
    private GameItemAdapter adapter;
    /**
     * 1 when every attached gamepad is virtual and 2 when a physical pad is attached; sent as the
     * type parameter of the second entry report.
     */
    int padMode;
    private GameInfo2 gameDetail;
    /**
     * Exists only between onAttach and onDetach.
     */
    private MiddleJoinHandler joinHandler;

    public BattleFragment() {
        super();
    }

    private BattleFragment(BattleRecord[] battles) {
        this();
        this.battles = battles;
    }

    /**
     * @param normalWidth 常规大小
     * @param zoomWidth   放大大小
     * @param gameId      游戏id
     * @param dataArray   场次数组
     * @param gameDetail  游戏详情
     * @return 返回实例fragment
     */
    public static BattleFragment newInstance(int normalWidth, int zoomWidth, int gameId, BattleRecord[] dataArray, GameInfo2 gameDetail) {
        // The battle array goes into a field rather than the Bundle, so only the four values below
        // are held in the arguments.
        BattleFragment fragment = new BattleFragment(dataArray);
        Bundle arguments = new Bundle();
        arguments.putInt("normal", normalWidth);
        arguments.putInt("zoom", zoomWidth);
        arguments.putInt("gameid", gameId);
        arguments.putSerializable("gamedetail", gameDetail);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Needs an attached fragment, since the dialog is shown through
     * getActivity().getFragmentManager().
     */
    private void showTipDialog(String message) {
        PromptDialogFragment fragment = PromptDialogFragment.newInstance(
                getString(R.string.ko_prompt),
                message,
                getString(R.string.ko_i_know_that),
                8
        );
        fragment.show(getActivity().getFragmentManager(), "dialog_tips");
    }

    /**
     * Returns false and shows one dialog at the first threshold the player's product count breaks;
     * an empty threshold list passes.
     */
    boolean checkThresholds(BattleRecord fields) {
        // Group type 0 uses the tips3 text and every other group type uses tips2; both are
        // formatted with the product's display name.
        int resId = R.string.ko_field_product_not_enough_tips2;
        if (cn.elreza.ko.tv.novice.GameInfo.getGroupType(gameId) == 0) {
            resId = R.string.ko_field_product_not_enough_tips3;
        }
        List<Threshold> thresholds = fields.thresholds;
        // Counts come from the cached account's stats for this gameId, looked up per threshold by
        // product id.
        PlayerStats details = BnetUserManager.loadCachedAccount().getGeneralAccountFileName(gameId);
        // 不是免费场次
        if (fields.cost != null && !fields.cost.isEmpty()) {
            // 检查购买阈值
            for (int index = 0; index < thresholds.size(); ++index) {
                Threshold threshold = thresholds.get(index);
                int count = details.productCounts.get(threshold.productID);
                logger.dd("场次要求数量min: %s, max: %s ,  用户当前数量：%s", threshold.minCount, threshold.maxCount, count);
                // Below minCount fails with the product-specific message. For example, min 1000
                // with a count of 500 stops the entry.
                if (count < threshold.minCount) {
                    String format = getString(resId, ProductNames.getProductName(lobbyActivity, threshold.productID));
                    showTipDialog(format);
                    return false;
                } else if (threshold.maxCount != 0) {
                    if (count > threshold.maxCount) {
                        new StringBuilder("场次限制，金币小于：").append(threshold.maxCount);
                        showTipDialog(getString(R.string.ko_field_enter_free_field_error_tips));
                        return false;
                    }
                }
            }
        } else {
            // 免费场次阈值判断
            for (int index = 0; index < thresholds.size(); ++index) {
                // The free-field loop applies the same minimum and maximum rule to its thresholds.
                Threshold threshold = thresholds.get(index);
                int count = details.productCounts.get(threshold.productID);
                logger.dd("场次要求数量min: %s, max: %s ,  用户当前数量：%s", threshold.minCount,
                        threshold.maxCount, count);
                if (count < threshold.minCount) {
                    String format = getString(resId, ProductNames.getProductName(lobbyActivity, threshold.productID));
                    showTipDialog(format);
                    return false;
                } else if (threshold.maxCount != 0) {
                    if (count > threshold.maxCount) {
                        new StringBuilder("免费场次限制，金币小于：").append(threshold.maxCount);
                        showTipDialog(getString(R.string.ko_field_enter_free_field_error_tips));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Depends on onCreate having run: the widths, game, gameDetail and clickListener it reads
        // are all set there.
        View view = inflater.inflate(R.layout.ko_lobby_battle_fragmet, null);
        scrollView = (CenterLockHorizontalScrollView) view.findViewById(R.id.ko_lobby_center_hScrollView);
        new StringBuilder("set- > mNormalWidth ").append(normalWidth).append(" mZoomWidth ").append(zoomWidth);
        scrollView.setViewportSize(normalWidth, zoomWidth);
        scrollView.setGame(game);
        // With the service flag on, position 0 of the scroll view is the middle-join entry handled
        // by BattleItemClickListener.
        scrollView.setServiceFlag(gameDetail.service.getValue());
        scrollView.setOnItemClickListener(clickListener);
        // The end-of-animation listener is what clears animating again.
        scrollView.setOnItemAnimEndListener(new ItemAnimEndListener(this));
        if (battles != null) {
            this.battles = battles;
            adapter = new GameItemAdapter(getActivity(), this.battles, false);
            scrollView.setItems(adapter, false);
        }
        return view;
    }

    @Override
    public final void onShown() {
        // Stays true until ItemAnimEndListener.onFinished runs.
        animating = true;
        scrollView.clearAnimation();
        scrollView.startAnimation(enterAnimation);
    }

    public final void setBattleDetail(PlayerStats details) {
        // Does nothing when the fragment has no lobby activity or the stats are null.
        if (lobbyActivity != null) {
            if (details != null) {
                lobbyActivity.updatePlayerStats(details);
            }
        }
    }

    @Override
    public final void onHidden() {
        // Only marks the state here; the items are made visible again in onResume.
        resumePending = true;
    }

    @Override
    public final boolean isAnimating() {
        return animating;
    }

    @Override
    protected final void onDismissed() {
        super.onDismissed();
        // The game is launched and the event reported only when the host activity is a
        // KoCoreBaseActivity.
        if (getActivity() instanceof KoCoreBaseActivity) {
            KoCoreBaseActivity activity = (KoCoreBaseActivity) getActivity();
            if (activity != null) {
                GameLauncher.startGameFromBattle(activity, game, 9, true);
            }
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId(UserEvents.getEventName(21));
            reportEvent.addParam("gameid", game.id + "");
            reportEvent.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
            // Reported with type "11" and u1 "0" alongside the game id and login user id.
            reportEvent.addParam("type", "11");
            reportEvent.addParam("u1", "0");
            StatReporter.report(getActivity(), reportEvent);
        }
    }

    public final void showItems() {
        animating = true;
        scrollView.setItemVisible(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() != null) {
            // Request code 16 is the one BattleItemClickListener uses for the middle-join
            // activity; RESULT_OK schedules the new-game start 1000 ms later.
            if (requestCode == 16) {
                if (resultCode == Activity.RESULT_OK) {
                    joinHandler.sendEmptyMessageDelayed(MiddleJoinHandler.WHAT_START_NEW_GAME, 1000);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps an existing handler across repeated attaches instead of replacing it.
        if (joinHandler == null) {
            joinHandler = new MiddleJoinHandler(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            normalWidth = args.getInt("normal");
            zoomWidth = args.getInt("zoom");
            gameId = args.getInt("gameid");
            // The game object is looked up from KoGameManager by id, while the game detail is the
            // Serializable put in by newInstance.
            game = KoGameManager.getInstance().getGame(gameId);
            gameDetail = (GameInfo2) args.getSerializable("gamedetail");
        }
        // Created here so it already exists when createContentView attaches it to the scroll view.
        clickListener = new BattleItemClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (joinHandler != null) {
            // A null token removes every pending message, including a delayed new-game start that
            // has not fired yet.
            joinHandler.removeCallbacksAndMessages(null);
            joinHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scrollView != null) {
            CenterLockHorizontalScrollView.clearState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scrollView != null) {
            CenterLockHorizontalScrollView.releaseResources();
        }
        // After a hide, items reappear 100 ms after resume and animating is raised until the
        // animation-end listener clears it.
        if (resumePending) {
            resumePending = false;
            animating = true;
            scrollView.postDelayed(new ItemVisibleRunnable(this), 100);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
