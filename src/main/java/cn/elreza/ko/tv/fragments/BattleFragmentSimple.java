/*
 * Presents a fixed row of four battle-mode items for one game and, after dismissal, runs the
 * action for the chosen index. onCreate reads the widths and game id from the arguments built by
 * newInstance, and createContentView binds the items to the scroll view. ItemClickListener stores
 * the clicked index in selectedIndex and dismisses the fragment. onDismissed then maps index 0 to
 * normal single mode, 1 to exercise mode, 2 to the fighter list and 3 to a direct game start. Both
 * mode entries launch through launchGameMode and then send a usage report.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data2.BattleRecord;
import cn.elreza.ko.tv.data2.ReportParams;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.misc.GameTypeChecker;
import cn.elreza.ko.tv.views.CenterLockHorizontalScrollView;
import cn.elreza.ko.tv.views.GameItemAdapter;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.tv.gamebox.BNetNoviceGuideActivity;
import cn.elreza.tv.gamebox.FighterListActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BattleFragmentSimple extends LobbyFragment {

    static final Logger logger = Logger.getLogger(BattleFragmentSimple.class);
    CenterLockHorizontalScrollView scrollView;

    private int normalWidth;
    private int zoomWidth;


    private GameItemAdapter fieldAdapter;
    private BattleRecord[] fields;

    private ItemClickListener itemClickListener;

    int selectedIndex;
    private GameInfo gameInfo;
    private boolean pendingShow = false;
    private int gameId;

    public static BattleFragmentSimple newInstance(int normalWidth, int zoomWidth, int gameId) {
        BattleFragmentSimple fragment = new BattleFragmentSimple();
        Bundle arg = new Bundle();
        arg.putInt("normal", normalWidth);
        arg.putInt("zoom", zoomWidth);
        arg.putSerializable("gameid", gameId);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Run mode 3 launches with type 11, and modes 4 or 5 launch with type 12; the mode itself is
     * passed along. Any other mode launches nothing, and only 3 and 4 are passed in this class. A
     * game that GameTypeChecker does not treat as multiplayer finishes the host activity instead.
     */
    private void launchGameMode(int runMode) {

        int gameId = this.gameId;
        if (!GameTypeChecker.isMultiplayerType(gameId)) {
            getActivity().finish();
        } else {
            GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);
            GameInfo game = KoGameManager.getInstance().getGame(gameInfo.id);
            KoCoreBaseActivity activity = null;
            if (getActivity() instanceof KoCoreBaseActivity) {
                activity = (KoCoreBaseActivity) getActivity();
            } else {
                logger.e("getActivity() is not instanceof KoCoreBaseActivity ");
            }
            switch (runMode) {
                case 3:
                    GameLauncher.startGameWithType(activity, game, 11, runMode);
                    break;
                case 4:
                case 5:
                    GameLauncher.startGameWithType(activity, game, 12, runMode);
                    break;
            }
        }
    }

    /**
     * Launches run mode 4, which uses type 12, then reports SingleGameExerciseMode with typeId
     * "2". The report is built after launchGameMode returns, whichever branch it took.
     */
    private void onEnterExerciseMode() {
        launchGameMode(4);
        ReportEvent event = new ReportEvent();
        event.setEventId("SingleGameExerciseMode");
        Gson gson = new Gson();
        // The payload is a JSON array holding one ReportParams object, stored under the data key.
        List<ReportParams> params = new ArrayList<ReportParams>();
        ReportParams param = new ReportParams();
        param.gameId = String.valueOf(gameId);
        param.userId = String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId());
        param.groupId = "100";
        param.typeId = "2";
        // langId is "10" on a Chinese-language system and "11" otherwise.
        if (I18NUtils.isChineseSystem(getActivity())) {
            param.langId = "10";
        } else {
            param.langId = "11";
        }
        param.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        // In plugin mode the channel field carries the partner app id; otherwise it carries the
        // app's own channel.
        param.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(getActivity()) : AppUtils.getKOChannel(getActivity());
        param.mac = DeviceUtils.getUDID(getActivity());
        param.version = String.valueOf(AppUtils.getVersionCode(getActivity()));
        params.add(param);
        event.addParam("data", gson.toJson(params));
        StatReporter.report(getActivity(), event);
    }

    /**
     * Follows the same flow as onEnterExerciseMode, but with run mode 3 (type 11), event
     * SingleGameNormalMode and typeId "1".
     */
    private void onEnterSingleMode() {
        launchGameMode(3);
        ReportEvent event = new ReportEvent();
        event.setEventId("SingleGameNormalMode");
        Gson gson = new Gson();
        List<ReportParams> params = new ArrayList<ReportParams>();
        ReportParams param = new ReportParams();
        param.gameId = String.valueOf(gameId);
        param.userId = String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId());
        param.groupId = "100";
        param.typeId = "1";
        if (I18NUtils.isChineseSystem(getActivity())) {
            param.langId = "10";
        } else {
            param.langId = "11";
        }
        param.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        param.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(getActivity()) : AppUtils.getKOChannel(getActivity());
        param.mac = DeviceUtils.getUDID(getActivity());
        param.version = String.valueOf(AppUtils.getVersionCode(getActivity()));
        params.add(param);
        event.addParam("data", gson.toJson(params));
        StatReporter.report(getActivity(), event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            normalWidth = arg.getInt("normal");
            zoomWidth = arg.getInt("zoom");
            gameId = arg.getInt("gameid");
            gameInfo = KoGameManager.getInstance().getGame(gameId);
        }

        // Always four items, whatever the game; positions 0 to 3 are exactly the cases onDismissed
        // handles.
        fields = new BattleRecord[4];
        fields[0] = new BattleRecord("ko_field_single_1");
        fields[1] = new BattleRecord("ko_field_single_2");
        fields[2] = new BattleRecord("ko_field_single_3");
        fields[3] = new BattleRecord("ko_field_single_4");

        // The byte argument is ignored; it only selects the package-visible constructor.
        itemClickListener = new ItemClickListener(this, (byte) 0);
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        View rootView = inflater.inflate(R.layout.ko_lobby_battle_fragmet, null);
        scrollView = (CenterLockHorizontalScrollView) rootView.findViewById(R.id.ko_lobby_center_hScrollView);

        /*配置缩放大小*/
        StringBuilder setbuilder = new StringBuilder();
        setbuilder.append("set- > mNormalWidth ").append(normalWidth).append(" mZoomWidth ").append(zoomWidth);
        scrollView.setViewportSize(normalWidth, zoomWidth);
        scrollView.setOnItemClickListener(itemClickListener);
        // Item clicks go to ItemClickListener. When the item animations end,
        // ItemAnimEndListenerSimple clears animating and calls showListener.
        scrollView.setOnItemAnimEndListener(new ItemAnimEndListenerSimple(this));

        if (fields != null) {
            this.fields = fields;
            // Adapter positions equal fields indexes, so the index read on click lines up with
            // onDismissed's cases.
            fieldAdapter = new GameItemAdapter(getActivity(), fields, true);
            getActivity();
            scrollView.setItems(fieldAdapter, true);
        }
        return rootView;
    }

    @Override
    public final void onShown() {
        // animating stays true until ItemAnimEndListenerSimple reports that the item animations have
        // finished.
        animating = true;
        scrollView.clearAnimation();
        scrollView.startAnimation(enterAnimation);
    }

    @Override
    public final void onHidden() {
        // Only flags the hide; onResume does the re-show.
        pendingShow = true;
    }

    @Override
    public final boolean isAnimating() {
        return animating;
    }

    @Override
    protected final void onDismissed() {
        super.onDismissed();
        // selectedIndex holds the value ItemClickListener stored just before dismissing. A
        // fragment dismissed without a click still has the default 0, so it enters normal single
        // mode.
        switch (selectedIndex) {
            case 0:
                onEnterSingleMode();
                break;
            case 1:
                onEnterExerciseMode();
                break;
            case 2: {
                Intent intent = new Intent(getActivity(), FighterListActivity.class);
                intent.putExtra("KOExtenal_Game_ID", gameId);
                getActivity().startActivity(intent);
                break;
            }
            case 3:
                // Uses the inherited lobbyActivity and the gameInfo looked up in onCreate.
                GameLauncher.startGame(lobbyActivity, gameInfo);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (scrollView != null) {
            // These are static calls on the view class, so they act on class-level state; the null
            // check only ties them to the view existing.
            CenterLockHorizontalScrollView.clearState();
        }
        // The flag is reset before posting so a later resume does not repeat it. About 100 ms
        // later, on the main thread, ScrollShowRunnable makes the items visible.
        if (pendingShow) {
            pendingShow = false;
            animating = true;
            new Handler().postDelayed(new ScrollShowRunnable(this), 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scrollView != null) {
            // Paired with clearState in onResume.
            CenterLockHorizontalScrollView.releaseResources();
        }
    }

    /**
     * Acts only for game 100011, passing its GameInfo under ExtraKeys.gameKey and a launch_from
     * flag of true; any other id does nothing.
     */
    public void onEnterNoviceGuide() {
        if (gameId == 100011) {
            GameInfo game = KoGameManager.getInstance().getGame(this.gameId);
            Intent intent = new Intent(getActivity(), BNetNoviceGuideActivity.class);
            intent.putExtra(ExtraKeys.gameKey, game);
            intent.putExtra("launch_from", true);
            startActivity(intent);
        }
    }

}
