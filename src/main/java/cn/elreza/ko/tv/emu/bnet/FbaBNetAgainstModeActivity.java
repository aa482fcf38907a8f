/*
 * Runs a two-player online match screen on top of an emulator. Room callbacks from
 * BattleNetManager (player joined, left, updated or ready, result codes, errors) and emulator
 * round events update two player slots, two score views, a status view and a result fragment.
 * Timing is driven by delayed what codes on handler3; most paths first cancel the pending codes
 * that would conflict, then post new ones. Flags such as newPlayerIn, continueClicked, isReporting
 * and lastExitPlayer are set in one callback and read in another, so the order in which callbacks
 * arrive decides which branch runs. Scores go out through reportScore, which maps an outcome code
 * to a CalviLioScore and passes it to BattleNetManager.onGameOver.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arc.media.AudioPlayer;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.stats.ProductNames;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.ResourceLoader;
import android.support.v4.app.FragmentTransaction;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.tv.dialogs.PromptWindowDialog;
import cn.elreza.ko.tv.fragments.BattleResultFragment2;
import cn.elreza.ko.tv.views.BNetPlayerStatusView;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageLoader;
import cn.elreza.ko.widget.views.NumberView;

import com.calvilio.currency.sdk.bean.Threshold;
import com.calvilio.pay.util.AnimationUtils;
import com.calvilio.engine.sdk.CalviLioEngine;
import com.calvilio.engine.sdk.bean.CalviLioScore;

/**
 * Match-mode screen built on FbaBNetBaseActivity; handler3, playerStatusView, effectImage,
 * gameInfo and the other inherited members it uses come from that base.
 */
public class FbaBNetAgainstModeActivity extends FbaBNetBaseActivity {
    static final Logger logger = Logger.getLogger(FbaBNetAgainstModeActivity.class);
    /**
     * What codes posted to handler3; only their distinctness matters here. The raw codes 2011 and
     * 3005 are also posted and cancelled below without a named constant.
     */
    private static final int MSG_SHOW_BATTLE_ANIM_FIRST = 3000;
    private static final int MSG_JOINNEW_ADVERTIESING = 2009;
    private static final int MSG_SHOW_BATTLE_ANIM = 3016;
    private static final int MSG_SHOW_RESULT_3S = 2001;
    private static final int MSG_START_BATTLE = 2002;
    private static final int MSG_RUN_BATTLE = 3002;
    private static final int MSG_RUN_BATTLE2 = 3003;
    private static final int MSG_SEND_IDLE_READY = 3007;
    private static final int MSG_SHOW_RDIE_ANIM = 3008;
    private static final int MSG_SHOW_RDIE_RESULT = 3009;
    private static final int MSG_BATTLE_CLEAN_UP = 3011;
    private static final int MSG_BATTLE_END = 3012;
    private static final int MSG_REPORT_SCORE_TIMEOUT = 3013;
    private static final int MSG_START_BATTLE_ANIM_3S = 3017;
    private static final int MSG_MEMBER_LEFT = 3018;
    private static final int MSG_MEMBER_JOINED = 3019;
    private static final int MSG_ROOM_SHUTDOWN = 3020;
    /**
     * Index 0 is the first player slot and index 1 the second; prepareGame uses the colour icon
     * for a filled slot and the gray icon for an empty one.
     */
    private static final int[] playerIconRes = new int[]{R.drawable.ko_player_1_small, R.drawable.ko_player_2_small};
    private static final int[] playerIconGrayRes = new int[]{R.drawable.ko_player_1_small_gray, R.drawable.ko_player_2_small_gray};
    NumberView[] scoreViews;
    /**
     * Handler bound to the thread that constructs the activity; onBattleCleanup uses it to move
     * work off other threads, and onDestroy clears it.
     */
    private Handler uiHandler = new Handler();
    /**
     * True when onPlayerJoined saved emulator state slot 99; clearExitMessages loads slot 99 when
     * this is set and slot 98 otherwise.
     */
    private boolean hasSaveFile;
    /**
     * First exitGame call sets this and opens the confirm screen; the next call clears it and
     * really exits. onResume resets it so every resume asks again.
     */
    private boolean exitConfirming;
    public boolean gameActive = true;
    private boolean battleEnded = false;
    /**
     * Starts true, is set on every join and is cleared at the end of onPlayerReady; it picks the
     * fresh-match path over the rematch path in several callbacks.
     */
    boolean newPlayerIn = true;
    /**
     * Set when an emulator round event arrives and cleared when a start or a result is handled;
     * while set, joins and leaves do not restart the match flow.
     */
    private boolean isReporting = false;
    private TextView[] topNameViews;
    private ImageView[] iconViews;
    private ImageView[] avatarViews;
    private View[] isMeViews;
    private TextView[] nameViews;
    RelativeLayout challengerLayout;
    ImageView challengerUpText;
    ImageView challengerDownText;
    /**
     * Time matching began, set by showMatchingPlayers; onPlayerJoined delays the new player's
     * status so it appears no sooner than 2 s after this.
     */
    private long matchStartTime = 0L;
    boolean continueClicked;
    boolean lowVersion = false;
    boolean hasReceivedStart;
    /**
     * Last round-event parameter, or -1 if none yet; exitGame reports it in place of the escape
     * outcome while a round is being reported.
     */
    private int lastEventArg = -1;
    BattleResultFragment2 resultFragment;
    /**
     * Player from the most recent leave; handleContinueClick sends the user back to matching when
     * it is set, and a new join clears it.
     */
    PlayerStats lastExitPlayer;

    /**
     * Pauses the native emulator and its audio together so sound does not keep playing over a
     * frozen frame.
     */
    static void pauseEmulation() {
        Emulator.nativePauseEmu();
        AudioPlayer.pause();
    }

    /**
     * Clears leftPlayer after starting; showBattleResult uses leftPlayer only as a fallback for a
     * score whose owner is no longer in playerInfos.
     */
    static void startGameAndClearLeftPlayer() {
        BattleNetManager.getInstance().sendGameStart();
        BattleNetManager.getInstance().leftPlayer = null;
    }

    /**
     * Runs when the result screen's continue button is pressed. It first checks the field's
     * product thresholds, then either re-readies for a rematch or returns to matching, depending
     * on who is still seated.
     */
    static void handleContinueClick(FbaBNetAgainstModeActivity activity) {
        PlayerStats player = BnetUserManager.loadCachedAccount().getGeneralAccountFileName(activity.gameInfo.id);
        // the player's product counts must fit every threshold of the field
        for (Threshold threshold : BattleNetManager.getInstance().getFieldConfig().thresholds) {
            int count = player.productCounts.get(threshold.productID);
            logger.dd("\u573a\u6b21\u8981\u6c42\u6570\u91cfmin: %s, max: %s ,  \u7528\u6237\u5f53\u524d\u6570\u91cf\uff1a%s",
                    threshold.minCount, threshold.maxCount, count);
            // A count below the minimum stops the continue at once and offers the subsidy dialog;
            // later thresholds are not checked.
            if (count < threshold.minCount) {
                int gameId = activity.gameInfo.id;
                int productID = threshold.productID;
                Context applicationContext = activity.getApplicationContext();
                PromptWindowDialog dialog = new PromptWindowDialog(activity.getApplicationContext());
                dialog.setMessage(activity.getString(R.string.ko_field_product_not_enough_tips3,
                        ProductNames.getProductName(activity, productID)));
                dialog.addConfirmButton(R.string.ko_broke_subsidy_dialog_btn_ok,
                        new SubsidyConfirmListener(activity, applicationContext, gameId));
                dialog.addCancelButton(R.string.ko_cancel, null);
                dialog.show();
                return;
            }
            // A maxCount of 0 means no upper limit. Example: min 100, max 0, count 5000 passes;
            // min 100, max 1000, count 5000 gets the exit prompt and the continue stops.
            if (threshold.maxCount == 0 || count <= threshold.maxCount) {
                continue;
            }
            PromptDialog dialog = new PromptDialog(activity);
            dialog.setMessage(activity.getString(R.string.ko_field_enter_free_field_error_tips));
            dialog.addConfirmButton(R.string.ko_exit, new ActionClickListener(activity));
            dialog.addCancelButton(R.string.ko_cancel, null);
            dialog.show();
            dialog.initView();
            return;
        }
        // All thresholds passed: the result fragment is removed and the pending auto-run and 2011
        // timers are cancelled so they cannot fire after the click.
        activity.onRoomEvent();
        activity.continueClicked = true;
        activity.handler3.removeMessages(MSG_RUN_BATTLE);
        activity.handler3.removeMessages(2011);
        SparseArray<PlayerStats> players = BattleNetManager.getInstance().playerInfos;
        // Both seats still filled after a join: ready is sent at once, and this side also sends
        // start if isCurrentRoom accepts its own user id and everyone is ready.
        if (activity.newPlayerIn && players.size() == 2) {
            BattleNetManager.getInstance().sendGameReady();
            activity.showStatusRes(R.string.ko_bnet_ready_to_battle, R.color.ko_bnet_status_highint_text_color_green);
            activity.showDefaultLoading();
            SparseArray<PlayerStats> copyPlayerInfos = BattleNetManager.getInstance().copyPlayerInfos();
            activity.playerStatusView.setPlayers(copyPlayerInfos, 2);
            PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
            if (BattleNetManager.getInstance().isCurrentRoom(myBattlePlayer.userID.getValue())) {
                if (BattleNetManager.getInstance().isAllReady()) {
                    BattleNetManager.getInstance().sendGameStart();
                }
            }
        } else {
            // Otherwise three cases: the opponent left, so matching restarts; low version, so a
            // message shows and the screen finishes after a delay; or the normal wait for the
            // other side's ready.
            logger.dd("mLastExitPlayer : %s", activity.lastExitPlayer);
            if (activity.lastExitPlayer != null) {
                activity.showMatchingPlayers();
            } else if (activity.lowVersion) {
                activity.showDefaultLoading();
                activity.showStatusRes(R.string.ko_bnet_waiting_for_continue_timeout_low_version,
                        R.color.ko_bnet_status_highint_text_color_red);
                activity.finishAfterDelay();
            } else {
                // The wait for the other side's ready signal is bounded. If start does not arrive
                // within 20 s, MSG_RUN_BATTLE fires; onPlayerReady removes it when start does
                // arrive.
                activity.handler3.sendEmptyMessageDelayed(MSG_RUN_BATTLE, 20000);
                BattleNetManager.getInstance().sendGameReady();
                activity.showDefaultLoading();
                // The status text depends on whether the opponent has already signalled ready.
                if (!BattleNetManager.getInstance().isOtherPlayerReady()) {
                    activity.showStatusRes(R.string.ko_bnet_wait_for_player_ready, R.color.ko_bnet_status_highint_text_color_green);
                } else {
                    activity.showStatusRes(R.string.ko_bnet_ready_to_battle, R.color.ko_bnet_status_highint_text_color_green);
                }
                SparseArray<PlayerStats> copyPlayerInfos = BattleNetManager.getInstance().copyPlayerInfos();
                activity.playerStatusView.setPlayers(copyPlayerInfos, 2);
            }
        }
    }

    /**
     * Same ready view handleContinueClick shows, and it also removes the result fragment.
     */
    static void showReadyToBattle(FbaBNetAgainstModeActivity activity) {
        activity.showStatusRes(R.string.ko_bnet_ready_to_battle, R.color.ko_bnet_status_highint_text_color_green);
        activity.onRoomEvent();
        activity.showDefaultLoading();
        SparseArray<PlayerStats> copyPlayerInfos = BattleNetManager.getInstance().copyPlayerInfos();
        activity.playerStatusView.setPlayers(copyPlayerInfos, 2);
    }

    /**
     * Shows the timeout hint and lets the cleanup message run 3 s later, so the text stays
     * readable first.
     */
    static void showMatchTimeout(FbaBNetAgainstModeActivity activity) {
        activity.playerStatusView.showHint(activity.getResources().getString(R.string.ko_bnet_match_player_timeout),
                R.color.ko_bnet_status_highint_text_color_red, false);
        activity.handler3.sendEmptyMessageDelayed(MSG_BATTLE_CLEAN_UP, 3000);
    }

    /**
     * Like showMatchTimeout, but the follow-up 3 s later is MSG_BATTLE_END in place of cleanup.
     */
    static void showReadyToSinglePlay(FbaBNetAgainstModeActivity activity) {
        activity.playerStatusView.showHint(activity.getResources().getString(R.string.ko_bnet_match_ready_to_single_play),
                R.color.ko_bnet_status_highint_text_color_red, false);
        activity.handler3.sendEmptyMessageDelayed(MSG_BATTLE_END, 3000);
    }

    /**
     * Slides both challenger banners out over 300 ms; only the lower one carries the listener that
     * runs when its animation ends. The emulator is then restarted, and the slots and effect
     * animation are refreshed only if this user still has a battle player.
     */
    static void restartAfterChallengerJoin(FbaBNetAgainstModeActivity activity) {
        ImageLoader.stopAnimation(activity.effectImage);
        AnimationUtils.topOut(activity.challengerUpText, 300, null);
        AnimationUtils.downOut(activity.challengerDownText, 300, new HideOnAnimationEndListener(activity));
        Emulator.nativeRestart(6);
        if (BattleNetManager.getInstance().getMyBattlePlayer() != null) {
            activity.prepareGame();
            ImageLoader.startAnimation(activity.effectImage, 0, activity);
        }
    }

    /**
     * Cancels every pending battle start or run message, tears down the view, leaves the room and
     * posts 3005 after 3 s.
     */
    static void onWaitingContinueTimeout(FbaBNetAgainstModeActivity activity) {
        activity.handler3.removeMessages(MSG_SHOW_BATTLE_ANIM);
        activity.handler3.removeMessages(MSG_RUN_BATTLE);
        activity.handler3.removeMessages(MSG_RUN_BATTLE2);
        activity.onRoomEvent();
        ImageLoader.stopAnimation(activity.effectImage);
        activity.playerStatusView.hidePlayers();
        activity.showStatusRes(R.string.ko_bnet_waiting_for_continue_timeout, R.color.ko_bnet_status_highint_text_color_red);
        activity.showDefaultLoading();
        activity.exitRoomAndUnregister();
        activity.handler3.sendEmptyMessageDelayed(3005, 3000);
    }

    /**
     * Handles a finished match: the round flags are reset so the next start has to arrive again,
     * and the start cue is enabled again.
     */
    static void showBattleResult(FbaBNetAgainstModeActivity activity) {
        activity.gameActive = false;
        activity.hasReceivedStart = false;
        activity.isReporting = false;
        activity.setStartCueDisabled(false);
        if (activity.newPlayerIn) {
            ToastUtils.showToast(activity, "有新玩家加入，请点击再来一局！");
        }
        // Nothing below runs, including clearing the emulator's finished flag, unless this user
        // has a battle player.
        PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        if (myBattlePlayer != null) {
            myBattlePlayer.ready = false;
            activity.playerStatusView.setVisibility(View.GONE);
            PlayerRoundScore[] roundScores = BattleNetManager.getInstance().roundScores;
            // the result is not shown once the first own round score has status 1
            boolean showResult = true;
            if (roundScores != null && roundScores.length > 0) {
                for (PlayerRoundScore roundScore : roundScores) {
                    // The loop stops at the first score that is not the logged-in user's, so only
                    // a leading run of own entries is checked. Example: [me status 0, opponent, me
                    // status 1] still shows the result, since the loop ends at the opponent.
                    if (BnetUserManager.loadCachedAccount().getLoginUserId() != roundScore.userId.getValue()) {
                        break;
                    }
                    if (roundScore.status.getValue() == 1) {
                        showResult = false;
                        break;
                    }
                }
            }
            if (showResult) {
                ImageLoader.startAnimation(activity.effectImage, 1, activity);
                // The fragment is attached only if none is already resumed, so a repeated result
                // does not stack a second one.
                if (!activity.isLoading()) {
                    activity.resultFragment = new BattleResultFragment2(activity.gameInfo);
                    activity.resultFragment.continueClickListener = new AgainstButtonListener(activity, (byte) 0);
                    activity.resultFragment.backToLobbyClickListener = new AgainstClickListener(activity, (byte) 0);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fba_bnet_flt_result, activity.resultFragment);
                    transaction.commitAllowingStateLoss();
                }
                PlayerRoundScore[] resultScores = BattleNetManager.getInstance().roundScores;
                for (int i = 0; resultScores != null && i < resultScores.length; i++) {
                    PlayerRoundScore roundScore = resultScores[i];
                    // Each score's owner is looked up in playerInfos, falling back to leftPlayer
                    // for someone who has already gone. roundStatus 1 or 2 maps to slot 0 or 1,
                    // and any other value is skipped. Example: roundStatus 2 writes that user's
                    // win count into scoreViews[1].
                    PlayerStats found = BattleNetManager.getInstance().getPlayerInfo(roundScore.userId.getValue());
                    PlayerStats player = BattleNetManager.getInstance().leftPlayer;
                    if (found != null) {
                        player = found;
                    }
                    if (player != null && roundScore.userId.getValue() == player.userID.getValue()) {
                        int index = player.roundStatus - 1;
                        int userId = roundScore.userId.getValue();
                        if (index >= 0 && index < 2) {
                            activity.scoreViews[index].setNumber(BattleNetManager.getInstance().getWinCount(userId));
                        }
                    }
                }
                // Auto-run fires after 8 s in quick mode and 18 s otherwise unless a continue
                // click or a start cancels it first.
                if (BattleNetManager.getInstance().isQuickMode()) {
                    activity.handler3.sendEmptyMessageDelayed(MSG_RUN_BATTLE, 8000);
                } else {
                    activity.handler3.sendEmptyMessageDelayed(MSG_RUN_BATTLE, 18000);
                }
                // The 2011 message is queued at 8 s only when auto restart applies;
                // handleContinueClick cancels it.
                if (BattleNetManager.getInstance().shouldAutoRestart()) {
                    activity.handler3.sendEmptyMessageDelayed(2011, 8000);
                }
            } else {
                activity.handler3.removeMessages(MSG_SHOW_BATTLE_ANIM);
                activity.handler3.removeMessages(MSG_RUN_BATTLE);
                activity.handler3.removeMessages(MSG_RUN_BATTLE2);
                activity.onRoomEvent();
                activity.showDefaultLoading();
                activity.playerStatusView.hidePlayers();
                activity.playerStatusView.setHintOrange(R.string.ko_bnet_result_failed);
                activity.finishAfterDelay();
            }
            Emulator.clearGameFinished();
        }
    }

    static void hideLoadingAndResume(FbaBNetAgainstModeActivity activity) {
        activity.dismissLoading();
        activity.resumeEmulation();
    }

    /**
     * Sets the flag handleContinueClick reads to choose its low-version branch; it always returns
     * true.
     */
    static boolean markLowVersion(FbaBNetAgainstModeActivity activity) {
        activity.lowVersion = true;
        return true;
    }

    /**
     * Player count is zeroed before finish so nothing after it still counts two seats.
     */
    static void releaseAndFinish(FbaBNetAgainstModeActivity activity) {
        activity.exitRoomAndUnregister();
        activity.dismissLoading();
        activity.playerCount = 0;
        activity.finish();
    }

    @Override
    public final void onRoomError(int errorCode) {
        // Only two codes are acted on; any other code is just logged. Both acted-on paths go
        // through finishAfterDelay, which leaves the room at once and finishes 3 s later.
        logger.ww("onError: %d", errorCode);
        if (errorCode == 1606 || errorCode == 1606) {
            showErrorStatus(R.string.ko_reconnect_failed_back_to_hall);
            showDefaultLoading();
            finishAfterDelay();
        }
        // This code shows a toast in place of the error status view before finishing.
        if (errorCode == 107) {
            ToastUtils.showToast(this, "金币不足！");
            finishAfterDelay();
        }
    }

    @Override
    protected final void applyScaling() {
        setContentView(R.layout.ko_emu_fba_bnet_activity);
    }

    @Override
    public final void onPlayerJoined(PlayerStats playerStats) {
        // Set before anything else so the next onPlayerReady starts the battle straight away
        // instead of taking the rematch path.
        newPlayerIn = true;
        prepareGame();
        logger.dd("onPlayersJoin fragmentshow= %s, isReporting=%s", isLoading(), isReporting);
        // A join cancels the cleanup and shutdown that leave or cancel paths may have queued.
        handler3.removeMessages(MSG_BATTLE_CLEAN_UP);
        handler3.removeMessages(MSG_ROOM_SHUTDOWN);
        // While the result screen is showing, the user is only told to press continue; the full
        // reset below waits.
        if (isLoading() && !isReporting) {
            ToastUtils.showToast(this, "有新玩家加入，请点击再来一局！");
        }
        // A full reset happens only with no result screen and no round report in flight; otherwise
        // the else branch restarts the emulator and zeroes scores and counts.
        if (!isLoading() && !isReporting) {
            if (playerStats != null) {
                logger.ii("onPlayersJoin():%s", playerStats.userID.getValue());
                gameActive = true;
                if (!BattleNetManager.getInstance().getMyBattlePlayer().ready) {
                    BattleNetManager.getInstance().sendGameReady();
                }
                BattleNetManager.getInstance().clearCounts();
                battleEnded = false;
                resetScores();
                // Cancels every timer left from the previous match so none of them fires into the
                // new one.
                handler3.removeMessages(MSG_SHOW_BATTLE_ANIM);
                handler3.removeMessages(MSG_RUN_BATTLE);
                handler3.removeMessages(MSG_RUN_BATTLE2);
                handler3.removeMessages(MSG_BATTLE_END);
                handler3.removeMessages(MSG_SHOW_RESULT_3S);
                handler3.removeMessages(MSG_START_BATTLE);
                handler3.removeMessages(MSG_BATTLE_END);
                handler3.removeMessages(MSG_MEMBER_LEFT);
                ImageLoader.stopAnimation(this.effectImage);
                this.continueClicked = false;
                this.lastExitPlayer = null;
                gameOver = false;
                // 6 marks match play; exitGame asks for confirmation only in this state, and
                // clearExitMessages switches to 7.
                selectedPlayer = 6;
                // The slot-99 snapshot toggles. A first join while running saves and sets the
                // flag; a later join finds the flag set and clears it without saving, so
                // clearExitMessages would then load slot 98. A paused emulator also clears the
                // flag.
                if (this.hasSaveFile || Emulator.nativeIsPaused() != 0) {
                    this.hasSaveFile = false;
                } else {
                    this.hasSaveFile = true;
                    Emulator.nativeStateSave(99);
                }
                gameStarted = false;
                BNetPlayerStatusView bNetPlayerStatusView = this.playerStatusView;
                if (bNetPlayerStatusView.active) {
                    showStatusRes(R.string.ko_bnet_ready_to_battle, R.color.ko_bnet_status_highint_text_color_green);
                    // The new player's status appears at least 2 s after matching began. Example:
                    // a join 500 ms after the start waits 1500 ms; a join after 2500 ms shows at
                    // once.
                    long currentTimeMillis = System.currentTimeMillis() - this.matchStartTime;
                    if (currentTimeMillis > 2000) {
                        this.playerStatusView.updatePlayerStatusDelayed(playerStats, 0);
                    } else {
                        this.playerStatusView.updatePlayerStatusDelayed(playerStats, 2000 - currentTimeMillis);
                    }
                    handler3.sendEmptyMessageDelayed(MSG_SHOW_BATTLE_ANIM_FIRST, 2000);
                } else {
                    this.playerStatusView.setVisibility(View.GONE);
                    this.challengerLayout.setVisibility(View.VISIBLE);
                    ImageLoader.startAnimation(this.effectImage, 0, this);
                    AnimationUtils.topIn(this.challengerUpText, 300, null);
                    AnimationUtils.downIn(this.challengerDownText, 300, null);
                    handler3.sendEmptyMessageDelayed(MSG_JOINNEW_ADVERTIESING, 3000);
                    handler3.sendEmptyMessage(MSG_SHOW_BATTLE_ANIM_FIRST);
                }
                // Fallback ready after 20 s, cancelled by onPlayerReady or onPlayerLeft.
                handler3.sendEmptyMessageDelayed(MSG_SEND_IDLE_READY, 20000);
                if (BattleNetManager.getInstance().isAllReady()) {
                    BattleNetManager.getInstance().sendGameStart();
                }
            }
        } else {
            gameStarted = false;
            Emulator.nativeRestart(6);
            resetScores();
            BattleNetManager.getInstance().clearCounts();
        }
    }

    @Override
    public final void onPlayerLeft(PlayerStats playerStats) {
        boolean isBattleStarted = BattleNetManager.getInstance().isBattleStarted();
        logger.dd("onPlayerLeave isGameStart():%s", isBattleStarted);
        // A leave cancels the pending start animation and the idle-ready fallback.
        handler3.removeMessages(MSG_START_BATTLE_ANIM_3S);
        handler3.removeMessages(MSG_SEND_IDLE_READY);
        gameActive = true;
        this.lastExitPlayer = playerStats;
        // While a round is being reported, the leave only restores single play and refreshes the
        // slots.
        if (this.isReporting) {
            ToastUtils.showToast(this, "对手离开了");
            clearExitMessages();
            prepareGame();
        } else {
            if (!this.battleEnded) {
                // A leave in mid battle reports outcome 0 for this user (a=1, ext0=10), restores
                // single play and re-arms auto-run for 14 s.
                if (isBattleStarted) {
                    handler3.removeMessages(MSG_RUN_BATTLE);
                    reportScore(0);
                    clearExitMessages();
                    showErrorStatus(R.string.ko_bnet_waiting_for_continue_timeout);
                    handler3.sendEmptyMessageDelayed(MSG_RUN_BATTLE, 14000);
                } else {
                    logger.dd("onPlayerLeave isResultFragmentShow :%s  isReporting: %s", isLoading(), this.isReporting);
                    // Before the battle, in the foreground and with no result screen or report,
                    // the whole match is cancelled.
                    if (isResumed() && !isLoading() && !this.isReporting) {
                        handler3.removeMessages(MSG_RUN_BATTLE);
                        cancelBattle();
                        return;
                    }
                    // Otherwise, for example while paused or with the result screen up, the status
                    // is shown, play is restored and cleanup follows after 2 s.
                    showStatusRes(R.string.ko_bnet_waiting_for_continue_timeout, R.color.ko_bnet_status_highint_text_color_red);
                    prepareGame();
                    clearExitMessages();
                    handler3.sendEmptyMessageDelayed(MSG_BATTLE_CLEAN_UP, 2000);
                    return;
                }
            }
            // Reached when the battle had already ended or after the reporting branch; it only
            // refreshes the slots.
            prepareGame();
        }
    }

    @Override
    protected final void showErrorStatus(int resId) {
        handler3.removeMessages(MSG_SEND_IDLE_READY);
        handler3.removeMessages(MSG_RUN_BATTLE2);
        onRoomEvent();
        ImageLoader.stopAnimation(this.effectImage);
        this.playerStatusView.hidePlayers();
        showStatusRes(resId, R.color.ko_bnet_status_highint_text_color_red);
        showDefaultLoading();
    }

    @Override
    public final void onPlayerUpdated(PlayerStats playerStats) {
        logger.dd("onPlayerReady():%s", playerStats.userID.getValue());
        PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        SparseArray<PlayerStats> sparseArray = BattleNetManager.getInstance().playerInfos;
        // Re-sends ready when the user pressed continue but the server still shows them as not
        // ready.
        if (this.continueClicked && !isLoading() && myBattlePlayer != null && !myBattlePlayer.ready) {
            BattleNetManager.getInstance().sendGameReady();
        }
        if (this.playerStatusView.isShown()) {
            this.playerStatusView.setReadyIfNeeded(playerStats.roundStatus - 1, playerStats.online);
        }
        if (isLoading()) {
            // roundStatus 1 or 2 picks icon 0 or 1; other values and missing icons are skipped.
            int i = playerStats.roundStatus - 1;
            if (this.resultFragment != null) {
                BattleResultFragment2 battleResultFragment2 = this.resultFragment;
                if (i >= 0 && i < 2 && battleResultFragment2.readyIcons[i] != null) {
                    battleResultFragment2.readyIcons[i].setVisibility(View.VISIBLE);
                    battleResultFragment2.readyIcons[i].startAnimation(battleResultFragment2.stampAnimation);
                }
            }
        } else {
            // With both seats filled and all ready, the start animation runs 2.5 s later for a
            // fresh match and at once for a rematch. Any other case re-arms the 20 s idle-ready
            // fallback.
            if (sparseArray.size() == 2) {
                if (BattleNetManager.getInstance().isCurrentRoom(myBattlePlayer.userID.getValue())) {
                    if (BattleNetManager.getInstance().isAllReady()) {
                        if (this.newPlayerIn) {
                            handler3.sendEmptyMessageDelayed(MSG_START_BATTLE_ANIM_3S, 2500);
                            return;
                        }
                        handler3.sendEmptyMessage(MSG_START_BATTLE_ANIM_3S);
                    }
                    return;
                }
            }
            handler3.sendEmptyMessageDelayed(MSG_SEND_IDLE_READY, 20000);
        }
    }

    @Override
    public final void onRoomEvent() {
        if (isLoading()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.remove(this.resultFragment);
            beginTransaction.commitAllowingStateLoss();
            this.resultFragment = null;
        }
    }

    @Override
    public final void requestBattle(int resultCode) {
        super.requestBattle(resultCode);
        if (handler3 != null) {
            handler3.removeMessages(MSG_RUN_BATTLE);
            switch (resultCode) {
                case 0:
                    // Code 0 cancels the 10 s result fallback set by reportScore and gives the
                    // score report 1.5 s.
                    handler3.removeMessages(MSG_SHOW_RDIE_RESULT);
                    handler3.sendEmptyMessageDelayed(MSG_REPORT_SCORE_TIMEOUT, 1500);
                    return;
                case 1:
                    setStartCueDisabled(false);
                    handler3.removeMessages(MSG_SHOW_BATTLE_ANIM);
                    handler3.removeMessages(MSG_RUN_BATTLE);
                    handler3.removeMessages(MSG_SHOW_RDIE_RESULT);
                    // Code 1 schedules shutdown at 1 s, then the member-joined step at 2 s for a
                    // fresh match or cleanup at 4 s otherwise.
                    if (this.newPlayerIn) {
                        handler3.sendEmptyMessageDelayed(MSG_MEMBER_JOINED, 2000);
                    } else {
                        handler3.sendEmptyMessageDelayed(MSG_BATTLE_CLEAN_UP, 4000);
                    }
                    handler3.sendEmptyMessageDelayed(MSG_ROOM_SHUTDOWN, 1000);
                    showDefaultLoading();
                    return;
                case 2:
                    setStartCueDisabled(false);
                    handler3.removeMessages(MSG_SHOW_RDIE_RESULT);
                    showResultFailed();
                    return;
                case 3:
                    setStartCueDisabled(false);
                    handler3.removeMessages(MSG_SHOW_RDIE_RESULT);
                    showResultFailed();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    protected final boolean isLoading() {
        if (this.resultFragment == null || !this.resultFragment.isResumed()) {
            return false;
        }
        return true;
    }

    @Override
    protected final void prepareGame() {
        boolean roomEmpty = true;
        int i = 0;
        SparseArray<PlayerStats> sparseArray = BattleNetManager.getInstance().copyPlayerInfos();
        while (i < 2) {
            PlayerStats playerStats = sparseArray.get(i + 1);
            if (playerStats != null) {
                if (playerStats.isMe) {
                    this.topNameViews[i].setText(getString(R.string.ko_bnet_player_me));
                    this.isMeViews[i].setVisibility(View.VISIBLE);
                    this.nameViews[i].setVisibility(View.GONE);
                } else {
                    this.topNameViews[i].setText(playerStats.nickName);
                    this.isMeViews[i].setVisibility(View.GONE);
                    this.nameViews[i].setText(playerStats.nickName);
                }
                ImageUtils.getInstance().showImage(playerStats.headUrl, this.avatarViews[i]);
                this.playerSignalIcons[i].setVisibility(View.VISIBLE);
                this.iconViews[i].setImageResource(playerIconRes[i]);
            } else {
                this.topNameViews[i].setText(getString(R.string.ko_bnet_waiting_player));
                this.nameViews[i].setText(getString(R.string.ko_bnet_waiting_player));
                this.isMeViews[i].setVisibility(View.GONE);
                this.playerSignalIcons[i].setImageResource(R.drawable.ko_vs_ico_signal_0);
                this.avatarViews[i].setImageResource(R.drawable.ko_avatar_none);
                this.avatarViews[i].setImageResource(R.drawable.ko_avatar_none);
                this.iconViews[i].setImageResource(playerIconGrayRes[i]);
            }
            i++;
        }
        if (sparseArray.size() != 0) {
            roomEmpty = false;
        }
        if (roomEmpty) {
            exitRoom();
        }
    }

    @Override
    public final void onPlayerReady() {
        Emulator.clearGameFinished();
        this.hasReceivedStart = true;
        this.gameActive = false;
        this.isReporting = false;
        setStartCueDisabled(false);
        this.lowVersion = false;
        handler3.removeMessages(MSG_RUN_BATTLE);
        handler3.removeMessages(MSG_RUN_BATTLE2);
        handler3.removeMessages(MSG_SEND_IDLE_READY);
        prepareGame();
        // A fresh match runs at once. A rematch plays the effect and posts CleanupRunnable after 3
        // s, but only after a continue click, with the emulator paused, a positive room id and a
        // known own player.
        if (this.newPlayerIn) {
            runBattle();
        } else {
            if (this.continueClicked && Emulator.nativeIsPaused() == 1 && this.hasReceivedStart) {
                this.continueClicked = false;
                int i = BattleNetManager.getInstance().roomId;
                PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
                if (i > 0 && myBattlePlayer != null) {
                    prepareGame();
                    ImageLoader.startAnimation(this.effectImage, 0, this);
                    handler3.postDelayed(new CleanupRunnable(this), 3000);
                }
            }
        }
        // Cleared after each start so the next start is treated as a rematch unless another join
        // sets newPlayerIn again.
        this.newPlayerIn = false;
        this.continueClicked = false;
        // Logs a start event carrying the game id, the user id and the current number of seated
        // players.
        if (this.gameInfo != null) {
            int size = BattleNetManager.getInstance().playerInfos.size();
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId(UserEvents.getEventName(21));
            reportEvent.addParam("gameid", String.valueOf(this.gameInfo.id));
            reportEvent.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
            reportEvent.addParam("type", "5");
            reportEvent.addParam("u1", "1");
            reportEvent.addParam("u2", String.valueOf(size));
            StatReporter.report(this, reportEvent);
        }
    }

    @Override
    protected final void clearExitMessages() {
        super.clearExitMessages();
        Emulator.clearGameFinished();
        this.selectedPlayer = 7;
        Emulator.nativeRunGame(this.selectedPlayer, 0L, 0, 0, 0, 0, 0);
        if (this.hasSaveFile) {
            Emulator.nativeStateLoad(99);
        } else {
            Emulator.nativeStateLoad(98);
        }
        resumeEmulation();
        resetScores();
        prepareGame();
        updateRoundOnUi(this.roundSuccess, this.gameInfo.id, this.currentRound);
    }

    @Override
    protected final void onBattleCleanup() {
        // Called off the main thread, the shutdown work is moved onto uiHandler so views are
        // touched only there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.uiHandler.post(new AgainstShutdownRunnable(this));
        } else {
            int gameId = this.gameInfo.id;
        }
    }

    @Override
    protected final boolean isChatSupported() {
        return true;
    }

    /**
     * Tells the engine the game is cancelled, restores single play and queues shutdown at 2 s and
     * cleanup at 4 s.
     */
    final synchronized void cancelBattle() {
        BattleNetManager.getInstance();
        CalviLioEngine.getInstance().gameCancel();
        handler3.removeMessages(MSG_SEND_IDLE_READY);
        prepareGame();
        showDefaultLoading();
        showStatusRes(R.string.ko_bnet_waiting_for_continue_timeout, R.color.ko_bnet_status_highint_text_color_red);
        clearExitMessages();
        handler3.sendEmptyMessageDelayed(MSG_ROOM_SHUTDOWN, 2000);
        handler3.sendEmptyMessageDelayed(MSG_BATTLE_CLEAN_UP, 4000);
    }

    @Override
    public final void onEmulatorEvent(int id, int param, int[] values) {
        Message message = new Message();
        message.what = MSG_SHOW_RDIE_ANIM;
        message.arg1 = param;
        this.lastEventArg = param;
        this.isReporting = true;
        setStartCueDisabled(true);
        if (param == 3) {
            handler3.sendMessageDelayed(message, 2000);
        } else {
            handler3.sendMessageDelayed(message, 5000);
        }
    }

    /**
     * The room is left immediately, while the activity finishes only 3 s later so the status text
     * can be read.
     */
    final void finishAfterDelay() {
        exitRoomAndUnregister();
        handler3.postDelayed(new AgainstFinishRunnable(this), 3000);
    }

    /**
     * If the result screen is up, its continue button is disabled and a click-timeout text is
     * shown; otherwise the plain timeout text appears. Both then leave the room and post 3005
     * after 3 s.
     */
    final synchronized void onContinueTimeout() {
        handler3.removeMessages(MSG_SEND_IDLE_READY);
        handler3.removeMessages(MSG_RUN_BATTLE2);
        ImageLoader.stopAnimation(this.effectImage);
        this.playerStatusView.hidePlayers();
        if (!isLoading()) {
            showStatusRes(R.string.ko_bnet_waiting_for_continue_timeout, R.color.ko_bnet_status_highint_text_color_red);
        } else {
            this.resultFragment.continueButton.setClickable(false);
            showStatusRes(R.string.ko_bnet_waiting_for_continue_click_timeout, R.color.ko_bnet_status_highint_text_color_red);
        }
        onRoomEvent();
        showDefaultLoading();
        exitRoomAndUnregister();
        handler3.sendEmptyMessageDelayed(3005, 3000);
    }

    /**
     * Records the match start time for onPlayerJoined's 2 s pacing and posts MSG_SHOW_RESULT_3S
     * after 5 s.
     */
    final void showMatchingPlayers() {
        showStatusRes(R.string.ko_bnet_match_player, R.color.ko_bnet_status_highint_text_color_green);
        showDefaultLoading();
        SparseArray<PlayerStats> copyPlayerInfos = BattleNetManager.getInstance().copyPlayerInfos();
        this.matchStartTime = System.currentTimeMillis();
        this.playerStatusView.setPlayers(copyPlayerInfos, 1);
        handler3.sendEmptyMessageDelayed(MSG_SHOW_RESULT_3S, 5000);
    }

    private void resetScores() {
        this.scoreViews[0].setNumber(0);
        this.scoreViews[1].setNumber(0);
    }

    /**
     * Outcome codes map to a, b, c and ext0 as follows: 0 gives 1, 0, 0, 10; 1 gives 0, 1, 0, 2; 3
     * gives 0, 0, 1, 5; 4 gives 0, 1, 0, -2 with isEscape set. Any other code sends all zeros.
     */
    final void reportScore(int outcome) {
        int scoreA;
        int scoreB;
        int scoreC;
        int ext0Score;
        boolean isEscape;
        if (outcome == 0) {
            scoreA = 1;
            scoreB = 0;
            scoreC = 0;
            ext0Score = 10;
            isEscape = false;
        } else if (outcome == 1) {
            scoreA = 0;
            scoreB = 1;
            scoreC = 0;
            ext0Score = 2;
            isEscape = false;
        } else if (outcome == 3) {
            scoreA = 0;
            scoreB = 0;
            scoreC = 1;
            ext0Score = 5;
            isEscape = false;
        } else if (outcome == 4) {
            scoreA = 0;
            scoreB = 1;
            scoreC = 0;
            ext0Score = -2;
            isEscape = true;
        } else {
            isEscape = false;
            ext0Score = 0;
            scoreC = 0;
            scoreB = 0;
            scoreA = 0;
        }
        CalviLioScore calviLioScore = new CalviLioScore();
        calviLioScore.a = scoreA;
        calviLioScore.b = scoreB;
        calviLioScore.c = scoreC;
        calviLioScore.ext0 = ext0Score;
        calviLioScore.isEscape = isEscape;
        calviLioScore.userID = BnetUserManager.loadCachedAccount().getLoginUserId();
        calviLioScore.roomID = BattleNetManager.getInstance().roomId;
        calviLioScore.extend_num = 1;
        BattleNetManager.getInstance().onGameOver(calviLioScore);
        // Fallback result display after 10 s; requestBattle cancels it when a reply code from 0 to
        // 3 arrives first.
        handler3.sendEmptyMessageDelayed(MSG_SHOW_RDIE_RESULT, 10000);
        setStartCueDisabled(true);
    }

    final void exitRoom() {
        // Zeroes the player count, unregisters from the room and runs the base exit.
        logger.rr("exitRoom: %s", this.roomStatus);
        this.playerCount = 0;
        exitRoomAndUnregister();
        super.exitGame();
    }

    /**
     * Failure view that starts ActivityTaskRunnable after 2 s instead of finishing directly.
     */
    final void showResultFailed() {
        handler3.removeMessages(MSG_SHOW_BATTLE_ANIM);
        handler3.removeMessages(MSG_RUN_BATTLE);
        handler3.removeMessages(MSG_RUN_BATTLE2);
        onRoomEvent();
        showDefaultLoading();
        this.playerStatusView.hidePlayers();
        this.playerStatusView.setHintOrange(R.string.ko_bnet_result_failed);
        handler3.postDelayed(new ActivityTaskRunnable(this), 2000);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.playerSignalIcons[0] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p1_ping_iv);
        String drawableUri = ResourceLoader.getDrawableUri("vs_ico_signal_5.png");
        ImageUtils.getInstance().showImageFadeIn(drawableUri, this.playerSignalIcons[0], 0);
        this.playerSignalIcons[1] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p2_ping_iv);
        ImageUtils.getInstance().showImageFadeIn(drawableUri, this.playerSignalIcons[1], 0);
        this.topNameViews = new TextView[2];
        this.topNameViews[0] = (TextView) findViewById(R.id.bnet_kof97_playerinfo_p1_name_tv);
        this.topNameViews[1] = (TextView) findViewById(R.id.bnet_kof97_playerinfo_p2_name_tv);
        this.iconViews = new ImageView[2];
        this.iconViews[0] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p1_icon_iv);
        this.iconViews[1] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p2_icon_iv);
        this.challengerLayout = (RelativeLayout) findViewById(R.id.fba_bnet_lyt_challenger_come_in);
        this.challengerUpText = (ImageView) findViewById(R.id.fba_bnet_iv_challenger_come_in_text_up);
        this.challengerDownText = (ImageView) findViewById(R.id.fba_bnet_iv_challenger_come_in_text_down);
        ImageUtils.getInstance().showImageFadeIn(ResourceLoader.getDrawableUri("vs_pic_text_join_2.png"), this.challengerDownText, 0);
        this.nameViews = new TextView[2];
        this.isMeViews = new View[2];
        this.scoreViews = new NumberView[2];
        this.isMeViews[0] = findViewById(R.id.bnet_kof97_playerinfo_p1_is_me_tv);
        this.isMeViews[1] = findViewById(R.id.bnet_kof97_playerinfo_p2_is_me_tv);
        this.nameViews[0] = (TextView) findViewById(R.id.bnet_kof97_playerinfo_p1_name_tv);
        this.nameViews[1] = (TextView) findViewById(R.id.bnet_kof97_playerinfo_p2_name_tv);
        this.scoreViews[0] = (NumberView) findViewById(R.id.bnet_playerinfo_p1_score_tv);
        this.scoreViews[1] = (NumberView) findViewById(R.id.bnet_playerinfo_p2_score_tv);
        this.avatarViews = new ImageView[2];
        this.avatarViews[0] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p1_avatar);
        this.avatarViews[1] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p2_avatar);
        this.speakerIcons = new ImageView[2];
        this.speakerIcons[0] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p1_speaker);
        this.speakerIcons[1] = (ImageView) findViewById(R.id.bnet_kof97_playerinfo_p2_speaker);
        handler3 = new AgainstMessageHandler(this);
        this.continueClicked = false;
        this.hasSaveFile = false;
        this.exitConfirming = false;
        gameOver = false;
        this.hasReceivedStart = false;
        this.lastExitPlayer = null;
        this.playerCount = 2;
        showDefaultLoading();
        // Reads the entry keyed by the manager's userId; if that entry is not this user and its
        // sdkVersion is below 3, ready is sent right away.
        SparseArray<PlayerStats> sparseArray = BattleNetManager.getInstance().playerInfos;
        PlayerStats playerStats = sparseArray.get(BattleNetManager.getInstance().userId);
        if (!playerStats.isMe && playerStats.sdkVersion < 3) {
            BattleNetManager.getInstance().sendGameReady();
        }
        // Start is sent only when everyone is ready, exactly two are seated and that entry is this
        // user.
        if (BattleNetManager.getInstance().isAllReady()) {
            boolean isMe = playerStats.isMe;
            boolean twoPlayers = true;
            if (sparseArray.size() != 2) {
                twoPlayers = false;
            }
            if (twoPlayers & isMe) {
                BattleNetManager.getInstance().sendGameStart();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler3 == null) {
            handler3 = new AgainstMessageHandler(this);
        }
        this.exitConfirming = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void exitGame() {
        if (this.selectedPlayer == 6) {
            if (!this.exitConfirming) {
                this.exitConfirming = true;
                startActivityForResult(new Intent(this, BNetExitActivity.class), 501);
                return;
            }
            this.exitConfirming = false;
            if (BattleNetManager.getInstance().isBattleStarted()) {
                if (this.isReporting && this.lastEventArg != -1) {
                    reportScore(this.lastEventArg);
                } else {
                    reportScore(4);
                }
            }
            // Marks the user visible for this game and asks for battle players before leaving the
            // room.
            BnetUserManager.loadCachedAccount().putVisibility(this.gameInfo.id, true);
            BnetUserManager.loadCachedAccount().requestBattlePlayers(this, null, this.gameInfo.id);
        }
        exitRoom();
    }

    @Override
    protected void onDestroy() {
        this.hasSaveFile = false;
        this.continueClicked = false;
        this.uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
