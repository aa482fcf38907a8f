/*
 * Shows a horizontally scrolling row of battle-mode items for one game and, once the fragment is
 * dismissed, acts on the item the player picked. newInstance packs the widths and game id into
 * arguments; onCreate reads them, looks up the game and sizes the fields array by game id;
 * createContentView binds that array to the scroll view. A click stores the current item index in
 * selectedIndex and dismisses the fragment, and onDismissed maps that index, per game id, to a
 * game launch or a follow-up activity. The animating and pendingShow flags track the enter
 * animation and a delayed re-show after the fragment was hidden.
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
import cn.elreza.ko.tv.emu.teaching.ImageTypeTeachStepsActivity;
import cn.elreza.ko.tv.misc.GameTypeChecker;
import cn.elreza.ko.tv.views.CenterLockHorizontalScrollView;
import cn.elreza.ko.tv.views.GameItemAdapter;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.tv.gamebox.FighterListActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BattleFragmentExtended extends LobbyFragment {

    static final Logger logger = Logger.getLogger(BattleFragmentExtended.class);
    /**
     * Package-visible so ItemClickListenerExtended and ScrollShowRunnableExtended can reach it;
     * null until createContentView runs.
     */
    CenterLockHorizontalScrollView scrollView;

    /**
     * Both widths come from the arguments, stay 0 when there are none, and are handed to
     * setViewportSize in createContentView.
     */
    private int normalWidth;
    private int zoomWidth;


    private GameItemAdapter fieldAdapter;
    /**
     * Items shown in the scroll view; each position is an index onDismissed later switches on.
     * Stays null when the game lookup fails, so no items are set.
     */
    private BattleRecord[] fields;

    private ItemClickListenerExtended itemClickListener;

    /**
     * Index of the current item at click time, written by ItemClickListenerExtended and read by
     * launchByType and onDismissed; 0 until a click stores another value.
     */
    int selectedIndex;
    private GameInfo gameInfo;
    /**
     * Set by onHidden so the next onResume makes the items visible again after a short delay.
     */
    private boolean pendingShow = false;
    private int gameId;

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static BattleFragmentExtended newInstance(int normalWidth, int zoomWidth, int gameId) {
        BattleFragmentExtended fragment = new BattleFragmentExtended();
        Bundle arg = new Bundle();
        arg.putInt("normal", normalWidth);
        arg.putInt("zoom", zoomWidth);
        arg.putSerializable("gameid", gameId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            normalWidth = arg.getInt("normal");
            zoomWidth = arg.getInt("zoom");
            gameId = arg.getInt("gameid");
            // Can yield null for an unknown id, in which case the field setup below is skipped.
            gameInfo = KoGameManager.getInstance().getGame(gameId);
        }
        // The item count follows gameInfo.id: 100680 gets five, 101919 gets two, and every other
        // id, including the three listed, gets three through initDefaultFields. For example, with
        // 101919 the row holds two items, and onDismissed handles only indexes 0 and 1 for it.
        if (gameInfo != null) {
            switch (gameInfo.id) {
                case 100680:
                    fields = new BattleRecord[5];
                    fields[0] = new BattleRecord("ko_field_single_1");
                    fields[1] = new BattleRecord("ko_field_single_2");
                    fields[2] = new BattleRecord("ko_field_single_3");
                    fields[3] = new BattleRecord("ko_field_single_4");
                    fields[4] = new BattleRecord("ko_field_single_5");
                    break;
                case 101923:
                case 101926:
                case 101946:
                default:
                    initDefaultFields();
                    break;

                case 101919:
                    fields = new BattleRecord[2];
                    fields[0] = new BattleRecord("ko_field_single_1");
                    fields[1] = new BattleRecord("ko_field_single_2");
                    break;

            }
        }
        // The byte argument only selects the package-visible constructor; its value is ignored.
        itemClickListener = new ItemClickListenerExtended(this, (byte) 0);
    }

    private void initDefaultFields() {
        fields = new BattleRecord[3];
        fields[0] = new BattleRecord("ko_field_single_1");
        fields[1] = new BattleRecord("ko_field_single_2");
        fields[2] = new BattleRecord("ko_field_single_3");
    }


    /**
     * Serves the three-item row. Index 0 starts single mode and 1 opens the fighter list. Index 2
     * opens the teaching steps for 101946 or starts the game directly for 101923 and 101926, and
     * does nothing for other ids. Activity launches are skipped once the fragment is detached.
     */
    private void launchByType() {
        switch (selectedIndex) {
            case 0: // 单人模式
                onEnterSingleMode();
                break;
            case 1: {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), FighterListActivity.class);
                    intent.putExtra("KOExtenal_Game_ID", gameId);
                    getActivity().startActivity(intent);
                }
                break;
            }

            case 2: {
                if (getActivity() != null) {
                    if (gameId == 101946) {
                        Intent intent = new Intent(getActivity(), ImageTypeTeachStepsActivity.class);
                        intent.putExtra("KOExtenal_Game_ID", gameId);
                        getActivity().startActivity(intent);
                    } else if (gameId == 101926 || gameId == 101923) {
                        GameLauncher.startGame(lobbyActivity, gameInfo);
                    }
                }
                break;
            }
        }
    }

    /**
     * Starts the game in mode 11, then reports a SingleGameExerciseMode event. Both steps are
     * skipped, after an error log, when the host is not a KoCoreBaseActivity.
     */
    private void onEnterSingleMode() {

        KoCoreBaseActivity activity = null;
        if (getActivity() instanceof KoCoreBaseActivity) {
            activity = (KoCoreBaseActivity) getActivity();
        } else {
            logger.e("getActivity() is not instanceof KoCoreBaseActivity ");
        }
        if (activity != null) {
            GameLauncher.startGameInMode(activity, gameInfo, 11);
            ReportEvent event = new ReportEvent();
            event.setEventId("SingleGameExerciseMode");
            Gson gson = new Gson();
            // The report payload is a JSON array holding one ReportParams object, stored under the
            // data key.
            List<ReportParams> params = new ArrayList<ReportParams>();
            ReportParams param = new ReportParams();
            param.gameId = String.valueOf(gameId);
            param.userId = String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId());
            param.groupId = "100";
            param.typeId = "1";
            // langId is "10" on a Chinese-language system and "11" otherwise.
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

    }

    /**
     * Called only for game 100680, where onDismissed passes the selected index 0, 1 or 2 straight
     * through as the extra type. A game that GameTypeChecker does not treat as multiplayer
     * finishes the host activity instead of launching. The usage event is reported in both cases.
     */
    private void onEnterSingleMode(int pExtraSingleGameType) {
        logger.dd("onEnterSingleMode()  runType = %s", pExtraSingleGameType);
        int gameId = this.gameId;
        if (!GameTypeChecker.isMultiplayerType(gameId)) {
            if (getActivity() != null)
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
            logger.dd("pExtraSingleGameType = %s", pExtraSingleGameType);
            GameLauncher.startGameWithExtraType(activity, game, pExtraSingleGameType);
        }
        ReportEvent event = new ReportEvent();
        event.setEventId("SingleGameExerciseMode");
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
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        View rootView = inflater.inflate(R.layout.ko_lobby_battle_fragmet, null);
        scrollView = (CenterLockHorizontalScrollView) rootView.findViewById(R.id.ko_lobby_center_hScrollView);

        /*配置缩放大小*/
        StringBuilder setbuilder = new StringBuilder();
        setbuilder.append("set- > mNormalWidth ").append(normalWidth).append(" mZoomWidth ").append(zoomWidth);
        scrollView.setViewportSize(normalWidth, zoomWidth);
        // Clicks go to ItemClickListenerExtended, which records the index and dismisses. The end
        // of the item animations goes to ItemAnimEndListenerExtended, which clears animating.
        scrollView.setOnItemClickListener(itemClickListener);
        scrollView.setOnItemAnimEndListener(new ItemAnimEndListenerExtended(this));

        if (fields != null) {
            this.fields = fields;
            // Adapter positions equal fields indexes, which is what lets selectedIndex pick the
            // right action in onDismissed.
            fieldAdapter = new GameItemAdapter(getActivity(), fields, true);
            getActivity();
            scrollView.setItems(fieldAdapter, true);
        }
        return rootView;
    }

    @Override
    public final void onShown() {
        // Stays true until ItemAnimEndListenerExtended reports the item animations finished.
        // clearAnimation stops any running animation so the inherited enterAnimation restarts from
        // its beginning.
        animating = true;
        scrollView.clearAnimation();
        scrollView.startAnimation(enterAnimation);
    }

    @Override
    public final void onHidden() {
        // Only records the hide; the re-show happens in onResume.
        pendingShow = true;
    }

    @Override
    public final boolean isAnimating() {
        return animating;
    }

    @Override
    protected final void onDismissed() {
        super.onDismissed();
        // The action depends on both gameId and selectedIndex. Ids 101923, 101926, 101946 and any
        // unlisted id go through launchByType. 101919 and 100680 have their own menus, matching
        // the two and five items built in onCreate. Example: for game 100680, index 3 opens
        // FighterListActivity and index 4 opens ImageTypeTeachStepsActivity.
        switch (gameId) {
            case 101923:
            case 101926:
            case 101946:
                launchByType();
                break;
            case 101919: {
                switch (selectedIndex) {
                    case 0: // 单人模式
                        onEnterSingleMode();
                        break;
                    case 1:
                        if (getActivity() != null && gameId == 101919) {
                            Intent intent = new Intent(getActivity(), ImageTypeTeachStepsActivity.class);
                            intent.putExtra("KOExtenal_Game_ID", gameId);
                            getActivity().startActivity(intent);
                        }
                        break;
                }
                break;
            }
            case 100680: {
                switch (selectedIndex) {
                    case 0:
                        onEnterSingleMode(0);
                        break;
                    case 1:
                        onEnterSingleMode(1);
                        break;
                    case 2:
                        onEnterSingleMode(2);
                        break;
                    case 3: {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), FighterListActivity.class);
                            intent.putExtra("KOExtenal_Game_ID", gameId);
                            getActivity().startActivity(intent);
                        }
                        break;
                    }
                    case 4: {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), ImageTypeTeachStepsActivity.class);
                            intent.putExtra("KOExtenal_Game_ID", gameId);
                            getActivity().startActivity(intent);
                        }
                        break;
                    }
                }
                break;
            }
            default: {
                launchByType();
                break;
            }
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
            // clearState and releaseResources are static calls on the view class, so they act on
            // class-level state rather than on this fragment's view; the null check only ties them
            // to the view having been created.
            CenterLockHorizontalScrollView.clearState();
        }
        // The flag is reset first so a later resume does not post again. The runnable goes to a
        // Handler bound to the main thread's looper and runs about 100 ms later.
        if (pendingShow) {
            pendingShow = false;
            animating = true;
            new Handler().postDelayed(new ScrollShowRunnableExtended(this), 100);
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
}
