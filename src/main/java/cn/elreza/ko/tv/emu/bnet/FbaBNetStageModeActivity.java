/*
 * Runs a four-seat online stage on the native arcade emulator. It draws each seat's panel from the
 * BattleNetManager player list and starts the emulator through runBattle or startGame2 using
 * gameMode values. It reacts to room callbacks (players joining, leaving, updating or changing
 * state, room errors) by redrawing seats and posting numbered messages to handler3, uiHandler and
 * timerHandler. Results and the join choice appear as fragment overlays. The shared fields
 * gameMode, gameStarted, playerSeat, leavingPlayer and lastStatus carry state between callbacks.
 * Exiting goes through exitGame, BNetExitActivity's result and requestExtraData, and submitScore
 * reports the score before the room is left.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arcade.SceneState;
import cn.elreza.emulator.arc.media.AudioPlayer;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import android.support.v4.app.FragmentTransaction;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.animation.FighterTemplateRepository;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data2.ReportParams;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.tv.fragments.BNetPassAllFragment;
import cn.elreza.ko.tv.fragments.JoinOperationFragment;
import cn.elreza.ko.tv.fragments.PassOneResultFragment;
import cn.elreza.ko.tv.fragments.SearchBaseFragment;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.BNetPicPromptFlash;
import cn.elreza.ko.tv.views.InsertCoinsSlideInListener;
import cn.elreza.ko.tv.views.InsertCoinsEndListener;
import cn.elreza.ko.tv.views.InsertCoinsView;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FormatUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageLoader;

import com.google.gson.Gson;
import com.calvilio.engine.sdk.bean.CalviLioScore;

import java.util.ArrayList;

public class FbaBNetStageModeActivity extends FbaBNetBaseActivity {
    static final Logger logger = Logger.getLogger(FbaBNetStageModeActivity.class);
    /**
     * Set to true when onPlayerReady runs. Nothing in this class clears it.
     */
    public boolean gameEnded = false;
    /**
     * Mirrors the lifecycle: true after onPause, false after onResume.
     */
    public boolean paused = false;
    /**
     * Cleared in onCreate and set once onGameRunning sees mode 0 with a loaded game.
     */
    boolean restarted = false;
    LinearLayout emuButtonGroup;
    FbaBNetStageModeRefreshHandler timerHandler;
    PromptDialogFragment exitDialog;
    PromptDialogFragment forceExitDialog;
    /**
     * Set by startGame2 on the first start only. submitScore measures play time from it.
     */
    protected long playStartTime;
    /**
     * These per-seat view arrays are sized to maxPlayerCount in initStageViews and indexed by seat
     * minus one. Slots 0 to 3 are filled there, so maxPlayerCount must be at least 4 when
     * initStageViews runs; resetPlayerCount sets it to 4.
     */
    protected TextView[] nameViews;
    protected View[] isMeViews;
    protected View[] layoutViews;
    protected View[] iconViews;
    protected ImageView[] avatarViews;
    /**
     * A ChangeRoomHandler. It takes StageModeUpdateTask posts from other threads and message 0
     * three seconds after onPlayerRemoved sees more than one player. onDestroy clears it.
     */
    protected Handler uiHandler;
    /**
     * Holds the current result overlay. isLoading treats it as shown only while it is resumed.
     */
    protected SearchBaseFragment resultFragment;
    /**
     * The player last reported by onPlayerLeft. prepareGame draws that seat as empty even if the
     * copied player list still holds the player. onPlayerJoined clears it.
     */
    private PlayerStats leavingPlayer;
    protected JoinOperationFragment joinOperationFragment;
    /**
     * Id of the last emulator event from onEmulatorEvent, recorded whether or not it was
     * forwarded. requestBattle treats 2 as a reason to leave.
     */
    private int lastStatus = 0;
    private boolean waitingForPlayers = false;
    /**
     * File name of the page last loaded into the side bar. updateRoundOnUi skips reloading when
     * the new name matches.
     */
    private String lastStatusText;
    protected InsertCoinsView insertCoinsView;
    protected BNetPicPromptFlash promptFlash;

    /**
     * Pauses the native emulator and audio together. startGame2 resumes audio with
     * AudioPlayer.resume.
     */
    static void pauseEmulation() {
        Emulator.nativePauseEmu();
        AudioPlayer.pause();
    }

    // Reports this player's score of the finished stage, then waits for the result
    static void submitScore(FbaBNetStageModeActivity activity, int result, int resultExtra, int[] scores) {
        // Slots map in order to the score fields a, b, c and ext0.
        int[] values = new int[4];
        PlayerStats player = BattleNetManager.getInstance().getMyBattlePlayer();
        if (player != null) {
            // roundStatus is the 1-based seat, so seat 2 reads scores[1]. A roundStatus of 0 would
            // index -1 and throw, so the caller must be seated.
            values[0] = scores[player.roundStatus - 1];
            values[1] = result;
            values[2] = resultExtra;
            // Play time in whole seconds since startGame2 set playStartTime. For example, 95,400 ms
            // gives 95.
            values[3] = (int) ((System.currentTimeMillis() - activity.playStartTime) / 1000L);
            CalviLioScore score = new CalviLioScore();
            score.a = values[0];
            score.b = values[1];
            score.c = values[2];
            score.ext0 = values[3];
            score.roomID = BattleNetManager.getInstance().roomId;
            score.userID = BnetUserManager.loadCachedAccount().getLoginUserId();
            new StringBuilder("reportScore roomID:").append(score.roomID);
            score.isEscape = false;
            score.extend_num = 1;
            BattleNetManager.getInstance().reportScore(score);
            // Message 3009 follows after 8 s unless requestBattle removes it first when the room
            // answers.
            activity.handler3.sendEmptyMessageDelayed(3009, 8000L);
            // restarting is set by onActivityResult after a confirmed exit. The room is then left
            // right after reporting, without waiting for 3009.
            if (activity.restarting) {
                activity.exitRoomAndUnregister();
                activity.finish();
            }
        } else {
            // No battle player means there is nothing to report, so the room is left and the
            // screen closes.
            activity.exitRoomAndUnregister();
            activity.finish();
        }
    }

    /**
     * Builds the join choice once. Join and change-room get a click listener and a key listener
     * each, the fragment goes into fba_bnet_middle_join_operation, and the side bar loads the game
     * page. Because the guard needs a resumed fragment, a second call before the first fragment
     * resumes replaces it.
     */
    private void showJoinOperation() {
        if (!isJoinOperationShown()) {
            joinOperationFragment = new JoinOperationFragment(gameInfo);
            final FbaBNetStageModeJoinLimitClickListener joinGameClickListener = new FbaBNetStageModeJoinLimitClickListener(this);
            FbaBNetStageModeClickListener changeRoomClickListener = new FbaBNetStageModeClickListener(this);
            final FbaBNetStageModeKeyForwardListener joinGameKeyListener = new FbaBNetStageModeKeyForwardListener(this, (byte) 0);
            final FbaBNetStageModeBackKeyListener changeRoomKeyListener = new FbaBNetStageModeBackKeyListener(this, (byte) 0);
            joinOperationFragment.joinGameClickListener = joinGameClickListener;
            joinOperationFragment.changeRoomClickListener = changeRoomClickListener;
            joinOperationFragment.joinGameKeyListener = joinGameKeyListener;
            joinOperationFragment.changeRoomKeyListener = changeRoomKeyListener;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fba_bnet_middle_join_operation, joinOperationFragment);
            // Allows the commit after the state is saved. The change may then be lost if the
            // activity is restored.
            transaction.commitAllowingStateLoss();
            updateRoundOnUi(true, gameInfo.id, 0);
        }
    }

    private boolean isJoinOperationShown() {
        // A fragment that is added but not yet resumed, or already paused, counts as not shown.
        return (joinOperationFragment != null && joinOperationFragment.isResumed());
    }

    static void showSearchTimeout(FbaBNetStageModeActivity activity) {
        ToastUtils.showToast(activity, R.string.ko_searching_room_timeout);
    }

    /**
     * Shows the insert-coins view with InsertCoinsFinishListener as its coinState. It then
     * animates the top image and the bottom background toward each other over 300 ms each.
     */
    static void playInsertCoins(FbaBNetStageModeActivity activity) {
        InsertCoinsView coinsView = activity.insertCoinsView;
        InsertCoinsFinishListener insertListener = new InsertCoinsFinishListener(activity);
        coinsView.setVisibility(View.VISIBLE);
        coinsView.coinState = insertListener;
        ImageUtils.getInstance().showBackgroundFromLazyRes("ko_put_in_copper_1.png", coinsView.topCoinView);
        // The top image falls in from above while fading in
        AlphaAnimation topFade = InsertCoinsView.createAlphaAnimation(0.0F, 1.0F, null);
        // The top image travels from minus the 500px dimension to plus the 40px dimension. The
        // bottom background mirrors this below, from plus 500px to minus 40px.
        float topFromY = -coinsView.getResources().getDimension(R.dimen.ko_dimen_500px);
        float topToY = coinsView.getResources().getDimension(R.dimen.ko_dimen_40px);
        TranslateAnimation topMove = new TranslateAnimation(0.0F, 0.0F, topFromY, topToY);
        topMove.setInterpolator(new AccelerateInterpolator());
        AnimationSet topSet = new AnimationSet(true);
        // InsertCoinsEndListener on the top set and InsertCoinsSlideInListener on the bottom set
        // react when these animations report progress.
        topSet.setAnimationListener(new InsertCoinsEndListener(coinsView));
        topSet.addAnimation(topMove);
        topSet.addAnimation(topFade);
        topSet.setDuration(300L);
        coinsView.topCoinView.setVisibility(View.VISIBLE);
        coinsView.topCoinView.setAnimation(topSet);
        // The bottom image rises in from below while fading in
        AlphaAnimation bottomFade = InsertCoinsView.createAlphaAnimation(0.0F, 1.0F, null);
        float bottomFromY = coinsView.getResources().getDimension(R.dimen.ko_dimen_500px);
        float bottomToY = -coinsView.getResources().getDimension(R.dimen.ko_dimen_40px);
        TranslateAnimation bottomMove = new TranslateAnimation(0.0F, 0.0F, bottomFromY, bottomToY);
        AnimationSet bottomSet = InsertCoinsView.createAnimationSet(true, new InsertCoinsSlideInListener(coinsView));
        bottomSet.addAnimation(bottomMove);
        bottomSet.addAnimation(bottomFade);
        bottomSet.setDuration(300L);
        coinsView.bottomBgView.setVisibility(View.VISIBLE);
        coinsView.bottomBgView.setAnimation(bottomSet);
    }

    /**
     * Asks the server to join only while connected, but switches locally in any case: gameMode 6,
     * buttons hidden and refresh message 101 sent at once.
     */
    static void joinFromWatching(FbaBNetStageModeActivity activity) {
        BattleNetManager.getInstance().getMyBattlePlayer();
        if (BattleNetManager.getInstance().isConnected()) {
            BattleNetManager.getInstance();
            BattleNetManager.requestJoin();
        }
        // Mode 6 is the value startGame2 and exitGame check for the online launch and exit paths.
        activity.gameMode = 6;
        activity.emuButtonGroup.setVisibility(View.GONE);
        activity.timerHandler.sendEmptyMessage(101);
    }

    /**
     * Shows the searching status in red, asks the server for another room and arms message 2013
     * after 5 s. onPlayerRemoved removes that message when an answer comes.
     */
    static void changeRoom(FbaBNetStageModeActivity activity) {
        activity.playerStatusView.setVisibility(View.VISIBLE);
        activity.showStatusRes(R.string.ko_searching_room, R.color.ko_bnet_status_highint_text_color_red);
        BattleNetManager.getInstance();
        BattleNetManager.requestChangeRoom();
        activity.handler3.sendEmptyMessageDelayed(2013, 5000L);
        activity.showDefaultLoading();
    }

    @Override
    protected void applyScaling() {
        // This layout must contain every id that initStageViews looks up.
        setContentView(R.layout.ko_emu_fba_bnet_kov_activity);
    }

    @Override
    protected final boolean isLoading() {
        // Lets showResultFragment and showPassAllFragment refuse a second overlay while one is on
        // screen.
        return (resultFragment != null && resultFragment.isResumed());
    }

    @Override
    protected final void prepareGame() {
        PlayerStats player = BattleNetManager.getInstance().getMyBattlePlayer();
        SparseArray<PlayerStats> playerSparseArray = BattleNetManager.getInstance().copyPlayerInfos();
        if (player != null) {
            playerSeat = player.roundStatus;
            // Only when this player is alone in the room in mode 6 is the seat sent as extra data,
            // e.g. roundStatus 3 sends "P3". A roundStatus outside 1 to 4 sends null.
            if (playerSparseArray.size() == 1 && gameMode == 6) {
                String sendRoom = null;
                switch (player.roundStatus) {
                    case 1:
                        sendRoom = "P1";
                        break;
                    case 2:
                        sendRoom = "P2";
                        break;
                    case 3:
                        sendRoom = "P3";
                        break;
                    case 4:
                        sendRoom = "P4";
                        break;
					default:
						break;
                }
                sendExtraData(sendRoom);
                dismissLoading();
            }
            // The player list is keyed by 1-based seat, so loop index i reads key i + 1 and draws
            // into slot i.
            for (int i = 0; i < maxPlayerCount; i++) {
                PlayerStats playerStats = playerSparseArray.get(i + 1);
                // Players are compared with equals, so a player equal to leavingPlayer falls
                // through to the empty-seat drawing.
                if (playerStats != null && !playerStats.equals(leavingPlayer)) {
                    // The own seat shows the is-me marker in place of a name.
                    if (playerStats.equals(player)) {
                        isMeViews[i].setVisibility(View.VISIBLE);
                        layoutViews[i].setVisibility(View.VISIBLE);
                        nameViews[i].setVisibility(View.GONE);
                    } else {
                        isMeViews[i].setVisibility(View.GONE);
                        layoutViews[i].setVisibility(View.VISIBLE);
                        nameViews[i].setVisibility(View.VISIBLE);
                        nameViews[i].setText(playerStats.nickName);
                    }
                    // Occupied seats get the colored seat icon, and empty seats get the gray one
                    // in the else branch.
                    switch (i) {
                        case 0:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_1);
                            break;
                        case 1:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_2);
                            break;
                        case 2:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_3);
                            break;
                        case 3:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_4);
                            break;
						default:
							break;
                    }
                    ImageUtils.getInstance().showImage(playerStats.headUrl, avatarViews[i]);
                } else {
					// Empty seat: no-signal icon, waiting text and the default avatar. The layout
					// stays visible so the seat still shows.
					playerSignalIcons[i].setImageResource(R.drawable.ko_vs_ico_signal_none);
                    isMeViews[i].setVisibility(View.GONE);
                    layoutViews[i].setVisibility(View.VISIBLE);
                    nameViews[i].setText(getString(R.string.ko_bnet_waiting_player));
                    avatarViews[i].setImageResource(R.drawable.ko_avatar_none);
                    switch (i) {
                        case 0:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_1_small_gray);
                            break;
                        case 1:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_2_gray);
                            break;
                        case 2:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_3_gray);
                            break;
                        case 3:
                            iconViews[i].setBackgroundResource(R.drawable.ko_player_4_gray);
                            break;
						default:
							break;
                    }
                }
            }
        }
    }

    @Override
    public final void onPlayerReady() {
        // Set before any branch, so it is true even when the mid-join path returns early.
        gameEnded = true;
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        // Mid-game join with a seat taken. The three 3021 messages are spaced 200 ms apart so the
        // emulator gets them in this order: SELECT/0, then SELECT/1, then START/0.
        if (BattleNetManager.getInstance().inFieldTrail && playerStats != null && playerStats.roundStatus != 0) {
            // The 1-based seat of this player. It is sent as "P" plus the seat with extra-data
            // code 4 before the key messages below.
            int real = playerStats.roundStatus;
            prepareGame();
            Emulator.nativeExtraData(4, "P" + real);
            Message readyMessage2 = new Message();
            readyMessage2.what = 3021;
            readyMessage2.arg1 = real;
            readyMessage2.arg2 = KeyEvent.KEYCODE_BUTTON_SELECT;
            readyMessage2.obj = 0;
            handler3.sendMessageDelayed(readyMessage2, 2200);
            Message chooseRoleMsg = new Message();
            chooseRoleMsg.what = 3021;
            chooseRoleMsg.arg1 = real;
            chooseRoleMsg.arg2 = KeyEvent.KEYCODE_BUTTON_SELECT;
            chooseRoleMsg.obj = 1;
            ToastUtils.showToast(this, R.string.ko_chose_role);
            handler3.sendMessageDelayed(chooseRoleMsg, 2400);
            Message readyMessage = new Message();
            readyMessage.what = 3021;
            readyMessage.arg1 = real;
            readyMessage.arg2 = KeyEvent.KEYCODE_BUTTON_START;
            readyMessage.obj = 0;
            handler3.sendMessageDelayed(readyMessage, 2600);

            // Cleared so later callbacks such as onPlayerUpdated and onGameRunning take the normal
            // path.
            BattleNetManager.getInstance().inFieldTrail = false;
            playerSeat = playerStats.roundStatus;
            if (isChatSupported()) {
                chatView.setVisibility(View.VISIBLE);
            }
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId("middle_joiner_start_game");
            StatReporter.report(this, reportEvent);
        } else {
            // For a normal join the battle starts here unless it already has. Pending message 3007
            // is removed first.
            if (!gameStarted) {
                handler3.removeMessages(3007);
                runBattle();
            }
            // Reports event 21 with type 5, u1 set to 1 and u2 set to the number of players in the
            // room.
            if (gameInfo != null) {
                int playerCount = BattleNetManager.getInstance().playerInfos.size();
                ReportEvent reportEvent;
                reportEvent = new ReportEvent();
                reportEvent.setEventId(UserEvents.getEventName(21));
                reportEvent.addParam("gameid", String.valueOf(gameInfo.id));
                reportEvent.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
                reportEvent.addParam("type", "5");
                reportEvent.addParam("u1", "1");
                reportEvent.addParam("u2", String.valueOf(playerCount));
                StatReporter.report(this, reportEvent);
            }
        }
    }

    @Override
    public void onRoomEvent() {
        if (isLoading()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(resultFragment);
            transaction.commitAllowingStateLoss();
            resultFragment = null;
        }
    }

    /**
     * Only a player whose roundStatus is 0 gets the back-to-lobby prompt. The right button
     * dismisses and the left button exits.
     */
    public final void showBackToLobbyPrompt() {
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        if (playerStats.roundStatus == 0) {
            exitDialog = PromptDialogFragment.newInstance("", getString(R.string.ko_sure_back_to_lobby),
                    getString(R.string.ko_confirm),
                    getString(R.string.ko_cancel));
            exitDialog.mRightClickListener = new FbaBNetStageModeDismissClickListener(this, (byte) 0);
            exitDialog.mLeftClickListener = new FbaBNetStageModeExitClickListener(this, (byte) 0);
            exitDialog.show(getFragmentManager(), "exitDialog");
        }
    }

    protected void initStageViews() {
        // The arrays are sized to maxPlayerCount but filled for four seats below. speakerIcons has
        // a fixed size of 4.
        avatarViews = new ImageView[this.maxPlayerCount];
        insertCoinsView = ((InsertCoinsView) this.findViewById(R.id.fba_bnet_insertcoin));
        promptFlash = ((BNetPicPromptFlash) this.findViewById(R.id.fba_bnet_pf_me));
        nameViews = new TextView[this.maxPlayerCount];
        isMeViews = new View[this.maxPlayerCount];
        playerSignalIcons = new ImageView[this.maxPlayerCount];
        layoutViews = new View[this.maxPlayerCount];
        iconViews = new View[this.maxPlayerCount];

        // 喇叭
        speakerIcons = new ImageView[4];
        speakerIcons[0] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p1_speaker);
        speakerIcons[1] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p2_speaker);
        speakerIcons[2] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p3_speaker);
        speakerIcons[3] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p4_speaker);

        // 头像
        avatarViews[0] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p1_avatar);
        avatarViews[1] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p2_avatar);
        avatarViews[2] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p3_avatar);
        avatarViews[3] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p4_avatar);

        // 网络信号
        playerSignalIcons[0] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p1_ping_iv);
        playerSignalIcons[1] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p2_ping_iv);
        playerSignalIcons[2] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p3_ping_iv);
        playerSignalIcons[3] = (ImageView) this.findViewById(R.id.bnet_sangguo_playerinfo_p4_ping_iv);

        isMeViews[0] = this.findViewById(R.id.bnet_sangguo_playerinfo_p1_is_me_tv);
        isMeViews[1] = this.findViewById(R.id.bnet_sangguo_playerinfo_p2_is_me_tv);
        isMeViews[2] = this.findViewById(R.id.bnet_sangguo_playerinfo_p3_is_me_tv);
        isMeViews[3] = this.findViewById(R.id.bnet_sangguo_playerinfo_p4_is_me_tv);

        nameViews[0] = (TextView) this.findViewById(R.id.bnet_sangguo_playerinfo_p1_name_tv);
        nameViews[1] = (TextView) this.findViewById(R.id.bnet_sangguo_playerinfo_p2_name_tv);
        nameViews[2] = (TextView) this.findViewById(R.id.bnet_sangguo_playerinfo_p3_name_tv);
        nameViews[3] = (TextView) this.findViewById(R.id.bnet_sangguo_playerinfo_p4_name_tv);

        layoutViews[0] = this.findViewById(R.id.bnet_sangguo_playerinfo_p1_layout);
        layoutViews[1] = this.findViewById(R.id.bnet_sangguo_playerinfo_p2_layout);
        layoutViews[2] = this.findViewById(R.id.bnet_sangguo_playerinfo_p3_layout);
        layoutViews[3] = this.findViewById(R.id.bnet_sangguo_playerinfo_p4_layout);

        iconViews[0] = this.findViewById(R.id.bnet_sangguo_playerinfo_p1_ico_iv);
        iconViews[1] = this.findViewById(R.id.bnet_sangguo_playerinfo_p2_ico_iv);
        iconViews[2] = this.findViewById(R.id.bnet_sangguo_playerinfo_p3_ico_iv);
        iconViews[3] = this.findViewById(R.id.bnet_sangguo_playerinfo_p4_ico_iv);

        // joinFromWatching hides this group once the player joins.
        this.emuButtonGroup = (LinearLayout) this.findViewById(R.id.fba_bnet_emu_btn_group);
    }

    protected final void exitLoading() {
        // Leaving the loading state ends the battle the same way finishBattle does.
        finishBattle();
    }

    /**
     * Shows the single-stage result in fba_bnet_flt_result unless an overlay is already resumed.
     * Unlike the pass-all result, it gets no data or click handler here.
     */
    public void showResultFragment() {
        if (!isLoading()) {
            resultFragment = new PassOneResultFragment(gameInfo);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fba_bnet_flt_result, resultFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the final result in the same container, fed with copied player infos and per-user
     * scores. Its click handler leads back to the lobby.
     */
    public void showPassAllFragment() {
        if (!isLoading()) {
            resultFragment = new BNetPassAllFragment(gameInfo);
            SparseArray<PlayerStats> playerStatses = BattleNetManager.getInstance().copyPlayerInfos();
            SparseArray<PlayerRoundScore> scores = BattleNetManager.getInstance().scoreByUser;
            resultFragment.onDataLoaded(playerStatses, scores);
            resultFragment.setClickHandler(new BackToLobbyClickListener(this, (byte) 0));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fba_bnet_flt_result, resultFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void resetPlayerCount() {
        // Four seats. The per-seat arrays, the loops and the bounds check in dispatchPlayerKey
        // rely on this count.
        maxPlayerCount = 4;
    }

    @Override
    protected final void runBattle() {
        if (!gameStarted) {
            int roomId = BattleNetManager.getInstance().roomId;
            PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
            if (playerStats != null) {
                int real = 0;
                // real is 1 only for roundStatus 0. Such a player skips the wait below and
                // launches even before the battle starts.
                if (playerStats.roundStatus == 0) {
                    real = 1;
                }

                if (!BattleNetManager.getInstance().isBattleStarted() && real == 0) {
                    if (roomId > 0 && playerStats != null) {
                        prepareGame();
                        ImageLoader.startAnimation(effectImage, 0, this);
                    }
                } else {
                    if (roomId > 0 && playerStats != null) {
                        prepareGame();
                        ImageLoader.stopAnimation(effectImage);
                        int roomStatus = BattleNetManager.getInstance().roomStatus;
                        // A negative room status or a missing userID ends the battle with a
                        // failure status in place of a launch.
                        if (roomStatus < 0 || playerStats.userID == null) {
                            playerStatusView.setVisibility(View.VISIBLE);
                            this.showStatusRes(R.string.ko_bnet_result_failed, R.color.ko_bnet_status_highint_text_color_red);
                            finishBattle();
                        } else {
                            // A room status of 0 is passed to the emulator as 30.
                            if (roomStatus == 0) {
                                roomStatus = 30;
                            }
                            if (real != 0) {
                                gameMode = 10;
                                Emulator.nativeRunGame(gameMode, 0, 0, maxPlayerCount, playerStats.roundStatus, roomStatus, playerStats.userID.getValue());
                            } else {
                                Emulator.nativeRunGame(gameMode, 0, 0, maxPlayerCount, playerStats.roundStatus, roomStatus, playerStats.userID.getValue());
                            }
                            // Whatever mode launched, 6, 10 or 11 from onPlayerJoined, the stored
                            // mode returns to 6 afterwards.
                            gameMode = 6;
                            gameStarted = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final void finishBattle() {
        exitRoomAndUnregister();
        BnetUserManager.loadCachedAccount().putVisibility(gameInfo.id, true);
        BnetUserManager.loadCachedAccount().requestBattlePlayers(this, null, gameInfo.id);
        super.exitGame();
    }

    @Override
    protected final boolean isOverlayShown() {
        return isJoinOperationShown() || super.isOverlayShown();
    }

    /**
     * Removes the join choice only while it is resumed, then drops the reference so the next
     * showJoinOperation builds a new one.
     */
    public final void removeJoinOperation() {
        if (isJoinOperationShown()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(joinOperationFragment);
            transaction.commitAllowingStateLoss();
            joinOperationFragment = null;
        }
    }

    @Override
    public final void dispatchPlayerKey(int playId, int keyCode, int keyDown) {
        if (playerSeat > 0 && playerSeat <= maxPlayerCount) {
            super.dispatchPlayerKey(playerSeat - 1, keyCode, keyDown);
        }
    }

    @Override
    public final void onEmulatorEvent(int id, int param, int[] packet) {
        Message message = new Message();
        message.what = 3008;
        message.arg1 = id;
        message.arg2 = param;
        message.obj = packet;
        this.lastStatus = id;
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        if (playerStats != null && playerStats.roundStatus != 0) {
            this.handler3.sendMessage(message);
        }
    }

    @Override
    public final void onSceneChanged(SceneState state) {
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        int real = -1;
        int index = -1;
        if (playerStats == null)
            return;
        switch (playerStats.roundStatus) {
            case 1:
                index = state.playerOneCharacterIdx;
                real = 1;
                break;
            case 2:
                index = state.playerTwoCharacterIdx;
                real = 2;
                break;
            case 3:
                index = state.playerThreeCharacterIdx;
                real = 3;
                break;
            case 4:
                index = state.playerFourCharacterIdx;
                real = 4;
                break;
			default:
				return;
        }

        if (real != playerStats.roundStatus) {
            return;
        }
        // The scene state counts characters from 1, with 0 meaning no pick. Index 5 becomes 4, and
        // 0 becomes -1, which the check below rejects.
        index--;
        int scene = state.scene;
        if (scene < 0 || index < 0) {
            return;
        }
        // True when every player picked the same character on the versus scene
        boolean single = (state == null || (state != null && state.scene == 3 && state != null
                && state.playerOneCharacterIdx > 0
                && state.playerOneCharacterIdx == state.playerTwoCharacterIdx
                && state.playerOneCharacterIdx == state.playerThreeCharacterIdx
                && state.playerOneCharacterIdx == state.playerFourCharacterIdx));

        // Scene 3 shows the picked fighter's description, and any other scene shows the game page.
        if (!single) {
            if (scene == 3) {
                updateRoundOnUi(false, gameInfo.id, index);
            } else {
                updateRoundOnUi(true, gameInfo.id, index);
            }
        }
    }

    @Override
    public final void onPlayerJoined(PlayerStats player) {
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        SparseArray<PlayerStats> playerStatsArrays = BattleNetManager.getInstance().playerInfos;
        // A player who joins again after leaving is drawn normally again.
        leavingPlayer = null;
        // A second player arriving restarts the launch in mode 11. gameStarted is cleared so
        // runBattle does not skip.
        if (playerStats != null && playerStatsArrays.size() == 2) {
            gameStarted = false;
            gameMode = 11;
            runBattle();
        }
    }

    @Override
    protected final void updateRoundOnUi(boolean isGame, int id, int idx) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(new StageModeUpdateTask(this, isGame, id, idx));
        } else {
            if (sideBarWebView == null) {
                return;
            }
            if (isGame) {
                FighterTemplateRepository.getInstance(this);
                String fileName = FighterTemplateRepository.getTemplateFileName(gameInfo.id);
                if (!TextUtils.equals(lastStatusText, fileName)) {
                    loadHtmlPage(fileName);
                    lastStatusText = fileName;
                }
            } else {
                String fileName = FighterTemplateRepository.getInstance(this).getFighterDescription(id, idx);
                if (fileName != null && !TextUtils.equals(this.lastStatusText, fileName)) {
                    this.loadHtmlPage(fileName);
                    this.lastStatusText = fileName;
                }
            }
        }
    }

    @Override
    protected final void onGameRunning(int mode) {
        super.onGameRunning(mode);
        // Only mode 0 with a loaded game resets the overlays. A mid-game joiner gets the join
        // choice, and anyone else has it removed.
        if (mode == 0 && gameInfo != null) {
            restarted = true;
            if (BattleNetManager.getInstance().inFieldTrail) {
                showJoinOperation();
            } else {
                removeJoinOperation();
            }
            // Hides the status text and effect image once the game runs.
            playerStatusView.setVisibility(View.GONE);
            effectImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayerLeft(PlayerStats player) {
        FbaBNetStageModeActivity.logger.dd("onPlayerLeave():%s", player.userID.getValue());
        if (player != null) {
            leavingPlayer = player;
            prepareGame();
            if (player.roundStatus == 0) {
                ToastUtils.showToast(this, R.string.ko_message_player_out, player.nickName);
            } else {
                ToastUtils.showToast(this, R.string.ko_bnet_player_exit, player.nickName);
            }
            PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
            if (playerStats.roundStatus == 0 && BattleNetManager.getInstance().getReadyCount() == 0) {
                exitRoomAndUnregister();
                FbaBNetStageModeExitKeyListener exitKeyListener = new FbaBNetStageModeExitKeyListener(this, (byte) 0);
                forceExitDialog = PromptDialogFragment.newInstance("", getString(R.string.ko_force_exit_game_tips), getString(R.string.ko_confirm), 10);
                forceExitDialog.mRightClickListener = new FbaBNetStageModeExitClickListener(this, (byte) 0);
                forceExitDialog.mRightKeyListener = exitKeyListener;
                forceExitDialog.show(getFragmentManager(), "kcodeInfoDialog");
            }
        }
    }

    @Override
    public final void onPlayerUpdated(PlayerStats player) {
        if (BattleNetManager.getInstance().inFieldTrail) {
            BattleNetManager.getInstance();
            BattleNetManager.sendGameStart();
        }
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        if (playerStats.roundStatus != 0) {
            prepareGame();
        }
    }

    @Override
    public final void onRoomError(int errorCode) {
        logger.ee("onError: %d", errorCode);
        if (errorCode == 1606 || errorCode == 1606) {
            this.showStatusRes(R.string.ko_reconnect_failed_back_to_hall, R.color.ko_bnet_status_highint_text_color_red);
            showDefaultLoading();
            handler3.sendEmptyMessageDelayed(3005, 4000);
            this.exitRoomAndUnregister();
        }
    }

    @Override
    public final void onPlayerStateChanged(PlayerStats player) {
        runBattle();
        showSwitchCue(0, getString(R.string.ko_message_player_startgame, player.nickName));
        prepareGame();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        isJoinOperationShown();
        return super.dispatchKeyEvent(event);
    }


    @Override
    public final void requestBattle(int requestType) {
        super.requestBattle(requestType);
        if (handler3 != null) {
            handler3.removeMessages(3009);
            if (lastStatus != 2) {
                showPlayerWaiting(1);
            } else {
                exitRoomAndUnregister();
                onRoomEvent();
                finish();
            }
        }
    }

    @Override
    public final void onPlayerRemoved(int count) {
        handler3.removeMessages(2013);
        if (count > 1) {
            handler3.sendEmptyMessageDelayed(3011, 5000);
            this.unregisterRoomListener();
            waitingForPlayers = true;
            uiHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            showJoinOperation();
            handler3.sendEmptyMessageDelayed(3011, 3000);
            handler3.sendEmptyMessage(2013);
        }
    }

    /**
     * Picks the end screen. Type 0 with scoreB of 0 ends the battle. Otherwise, if the room is not
     * empty, type 1 shows the final result and arms 3006 and 3005 after 20 s, and any other type
     * shows the stage result and arms 3006 after 10 s.
     */
    protected void showPlayerWaiting(int requestType) {
        SparseArray<PlayerStats> playerInfos = BattleNetManager.getInstance().copyPlayerInfos();
        PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
        if (playerStats != null && playerStats.userID != null) {
            PlayerRoundScore scoreB = BattleNetManager.getInstance().getScoreByUser(playerStats.userID.getValue());
            if (requestType == 0 && scoreB.scoreB.getValue() == 0) {
                finishBattle();
            } else if (playerInfos.size() != 0) {
                if (requestType == 1) {
                    Integer[] views = new Integer[4];
                    int len = playerInfos.size();
                    for (int i = 0; i < len && i < 4; i++) {
                        PlayerStats player = playerInfos.get(i + 1);
                        if (player != null && player.userID != null) {
                            views[i] = player.userID.getValue();
                        }
                    }

                    BnetUserManager.loadCachedAccount().getLoginUserNickName();

                    showPassAllFragment();
                    handler3.sendEmptyMessageDelayed(3006, 20000);
                    handler3.sendEmptyMessageDelayed(3005, 20000);
                } else {
                    showResultFragment();
                    BnetUserManager.loadCachedAccount().getLoginUserNickName();
                    handler3.sendEmptyMessageDelayed(3006, 10000);
                }
            }
        }

    }

    @Override
    protected void startGame2() {
        new StringBuilder("resumeProcess() ").append(gameStarted);
        if (!gameStarted) {
            // Recorded on each call while gameStarted is false, including modes that start
            // nothing, so submitScore counts from the latest such call.
            playStartTime = System.currentTimeMillis();
            // Mode 6 launches through runBattle and mode 7 launches directly. Other modes start
            // nothing but still resume audio.
            if (gameMode == 6) {
                runBattle();
                if (isChatSupported()) {
                    chatView.setVisibility(View.VISIBLE);
                }
            } else if (gameMode == 7) {
                PlayerStats playerStats = BattleNetManager.getInstance().getMyBattlePlayer();
                if (BattleNetManager.getInstance().roomId > 0 && playerStats != null) {
                    prepareGame();
                    runSeat = playerStats.roundStatus;
                    // Mode 7 runs with a player count of 0 and this player's seat. Without a room
                    // or player, the launch below passes zeros for all of these.
                    Emulator.nativeRunGame(gameMode, 0, 0, 0, runSeat, 0, 0);
                    if (isChatSupported()) {
                        chatView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Emulator.nativeRunGame(gameMode, 0, 0, 0, 0, 0, 0);
                }
                gameStarted = true;
            }
        }
        // Audio resumes on every call, pairing with pauseEmulation.
        AudioPlayer.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data.getBooleanExtra(ExtraKeys.confirmExitKey, false)) {
            showDefaultLoading();
            PlayerStats player = BattleNetManager.getInstance().getMyBattlePlayer();
            if (player != null && player.roundStatus == 0) {
                handler3.sendEmptyMessageDelayed(3005, 2000);
            } else {
                reportFlag = 0;
                handler3.sendEmptyMessageDelayed(3009, 7000);
                restarting = true;
                requestExtraData();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the run type of the intent (read by the base as selectedPlayer) is this screen's gameMode
        this.gameMode = selectedPlayer;
        this.playerSeat = 0;
        this.waitingForPlayers = false;
        // The views must exist before the handlers, whose messages end up touching them.
        this.initStageViews();
        this.uiHandler = new ChangeRoomHandler(this);
        this.handler3 = new FbaBNetStageModeHandler(this);
        this.timerHandler = new FbaBNetStageModeRefreshHandler(this);
        // Defaults to 2. The exit paths set it to 0, and onDestroy reports it as u1.
        this.reportFlag = 2;
        FbaBNetStageModeActivity.this.restarted = false;
        // A mid-game joiner keeps the loading screen until onPlayerReady. Everyone else starts
        // the 101 refresh after 1 s.
        if (!BattleNetManager.getInstance().inFieldTrail) {
            timerHandler.sendEmptyMessageDelayed(101, 1000);
        } else {
            showDefaultLoading();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        uiHandler.removeCallbacksAndMessages(null);
        handler3.removeCallbacksAndMessages(null);

        if (gameInfo != null) {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId(UserEvents.getEventName(21));
            reportEvent.addParam("gameid", String.valueOf(gameInfo.id));
            reportEvent.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
            reportEvent.addParam("type", "12");
            reportEvent.addParam("u1", String.valueOf(reportFlag));

            StatReporter.report(this, reportEvent);
            PlayerRoundScore score = BattleNetManager.getInstance().scoreByUser.get(BnetUserManager.loadCachedAccount().getLoginUserId());
            if (score != null) {
                int userId = BnetUserManager.loadCachedAccount().getLoginUserId();
                ReportEvent reportEvent2 = new ReportEvent();
                reportEvent2.setEventId(UserEvents.getEventName(32));
                Gson gson = new Gson();
                ReportParams params = new ReportParams();
                params.gameId = "101923";
                params.userId = String.valueOf(userId);
                params.groupId = "103";
                params.typeId = "0";
                // Language id is "10" on a Chinese system and "11" otherwise.
                params.langId = I18NUtils.isChineseSystem(this) ? "10" : "11";
                params.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
                // When the app runs as a plugin, the partner app id stands in for the channel.
                params.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(this) : AppUtils
                        .getKOChannel(this);
                params.mac = DeviceUtils.getUDID(this);
                params.version = String.valueOf(AppUtils.getVersionCode(this));
                params.date = FormatUtils.parseDate(System.currentTimeMillis());
                params.extend2 = String.valueOf(score.scoreC.getValue());
                ArrayList<ReportParams> macs = new ArrayList<ReportParams>();
                macs.add(params);
                reportEvent2.addParam("data", gson.toJson(macs));
                StatReporter.report(this, reportEvent2);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets outside code check whether the screen is in the background.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void exitGame() {
        PlayerStats player = BattleNetManager.getInstance().getMyBattlePlayer();
        if (gameMode == 6) {
            if (BattleNetManager.getInstance().playerInfos.size() > 1) {
                Intent exitIntent = new Intent(this, BNetExitActivity.class);
                exitIntent.putExtra(ExtraKeys.battleTypeKey, 1);

                startActivityForResult(exitIntent, 501);
            } else {
                if (player != null && player.roundStatus == 0) {
                    showDefaultLoading();
                    handler3.sendEmptyMessageDelayed(3005, 2000);
                } else {
                    reportFlag = 0;
                    handler3.sendEmptyMessageDelayed(3009, 7000);
                    requestExtraData();
                }
            }
        } else {
            reportFlag = 0;
            ImageLoader.startAnimation(effectImage, 0, this);
            if (player != null && player.roundStatus == 0) {
                showDefaultLoading();
                handler3.sendEmptyMessageDelayed(3005, 2000);
            } else {
                requestExtraData();
            }
        }
    }
}
