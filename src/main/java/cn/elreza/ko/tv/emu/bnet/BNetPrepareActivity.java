/*
 * Runs the battle-net preparation screen before a match. onCreate loads the game from the intent,
 * leaves any room still joined, plays the entry animation and queues delayed message codes on a
 * BNetPrepareHandler; startEnterRoom registers BNetPrepareCallbacks with BattleNetManager. Room
 * and player events then reach methods such as onRoomPlayersUpdated and onPlayerInfoReceived,
 * which update statusView and post further timed codes, while the timeout and failure methods show
 * a hint and post a follow-up code. lastArrivalTime and lastEventTime are shared between these
 * callbacks to pace the display and the battle start. launchBattle, exitPrepare and the
 * missing-game case in onCreate each call releaseListenerAndHandler before finish.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.views.BNetPlayerStatusView;
import cn.elreza.ko.tv.views.ScaleInAnimationListener;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageLoader;

import com.calvilio.currency.sdk.bean.BattleFields;

import java.io.File;

/**
 * 对战准备页
 */
public class BNetPrepareActivity extends KoCoreBaseActivity {

    /**
     * 日志
     */
    static final Logger logger = Logger.getLogger(BNetPrepareActivity.class);
    /**
     * 战网游戏信息
     */
    private GameInfo battleInfo;
    /**
     * 战网匹配上的房间id
     */
    int matchedRoomId;
    /**
     * 战网事件监听
     */
    BNetPrepareCallbacks eventListener;

    /**
     * 战网对战信息
     */
    BattleFields battleFields;
    /**
     * 事件处理
     */
    BNetPrepareHandler handler;
    /**
     * 玩家状态显示框
     */
    BNetPlayerStatusView statusView;

    /**
     * 收到别人消息的时间
     */
    long lastEventTime = 0L;
    /**
     * 进入房间的时间
     */
    long lastArrivalTime = 0L;

    /**
     * Flash image animated through ImageLoader in onCreate and again on each player-info event;
     * startNetBattle stops it before launching.
     */
    ImageView thunderFlashView;

    @Override
    protected final int getDefaultBackgroundRes() {
        return 0;
    }

    protected final String getPageName() {
        return "";
    }

    public final boolean isFullScreen() {
        return true;
    }

    /**
     * Left empty so the back key does not close the page during matching; onKeyDown also consumes
     * KEYCODE_BACK.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_battle_prepare_activity);
        // 初始化对象
        try {
            // A missing or wrongly typed extra leaves null or throws, and the catch turns either
            // into null; a positive id is replaced by KoGameManager's record, so the intent copy
            // only acts as a lookup key, and a null lookup result also ends the page below.
            battleInfo = (GameInfo) getIntent().getSerializableExtra(IntentExtras.gameKey);
            if (battleInfo != null && battleInfo.id > 0) {
                battleInfo = KoGameManager.getInstance().getGame(battleInfo.id);
            }
        } catch (Exception e) {
            battleInfo = null;
        }
        // Without a game nothing can be launched. At this point neither the listener nor the
        // handler exists yet, and releaseListenerAndHandler skips both when they are null.
        if (battleInfo == null) {
            ToastUtils.showToast(this, getString(R.string.ko_bnet_game_unknown));
            releaseListenerAndHandler();
            finish();
            return;
        }
        // Created before any message is posted; most methods below use handler without a null
        // check and rely on it existing from here on.
        handler = new BNetPrepareHandler(this);
        new StringBuilder("onCreate mBattleNetHandler:").append(handler);
        statusView = (BNetPlayerStatusView) findViewById(R.id.bnet_prepare_player_status);
        thunderFlashView = (ImageView) findViewById(R.id.bnet_prepare_iv_thunder_flash);

        // Any room still joined is left before a new one is entered.
        if (BattleNetManager.getInstance().isInRoom()) {
            // 如果有房间, 直接退出房间
            BattleNetManager.getInstance().exitRoom();
        }

        // Kept because startEnterRoom reads battleFields.fieldID when entering the field.
        battleFields = BattleNetManager.getInstance().getBattleFieldsInfo();

        // 添加延迟
        handler.sendEmptyMessageDelayed(2006, 1500);
        statusView.setHintGreen(R.string.ko_bnet_enter_room);

        BNetPlayerStatusView status = statusView;

        // The layout shrinks from 2x to 0.6x around
        // its centre while fading in over 350 ms, and fillAfter keeps the end state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.0F, 0.6F, 2.0F, 0.6F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(350L);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(350L);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // A repeat count of 0 plays the set once, so the RESTART mode has no effect; the listener
        // is given the status view.
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new ScaleInAnimationListener(status));

        status.loadingLayout.startAnimation(animationSet);

        // tips显示某个游戏
        if (battleInfo.id == 100680) {
            BNetPlayerStatusView statusView = this.statusView;
            // The tips are filled at most once: an already visible background skips the block, and
            // a null background skips it entirely.
            if (statusView.tipsBackground != null && statusView.tipsBackground.getVisibility() != View.VISIBLE) {
                statusView.tipsBackground.setVisibility(View.VISIBLE);
                statusView.tipsPrefix.setText(statusView.getResources().getString(R.string.ko_bnet_prepare_bottom_tips_prefix));
                String tipsContent = statusView.getJBFKRandomTips();
                statusView.tipsContent.setText(tipsContent);
                BNetPlayerStatusView.logger.dd("tipsContent = %s", tipsContent);
            }
        }

        ImageLoader.startAnimation(thunderFlashView, 0, this);
        // Any audio still playing is stopped and released when audio is enabled.
        if (SoundPlayer.isAudioEnabled()) {
            SoundPlayer.stopAndReleaseAudio();
        }
    }

    @Override
    protected void onDestroy() {
        // Release runs while the references are still set, and only then are they dropped.
        super.onDestroy();
        releaseListenerAndHandler();
        eventListener = null;
        handler = null;
    }

    /**
     * Unregisters the callbacks and clears the handler's queue; the null token makes
     * removeCallbacksAndMessages drop every pending message and posted runnable. The field
     * references stay set.
     */
    final void releaseListenerAndHandler() {
        if (eventListener != null) {
            BattleNetManager.getInstance().unregisterListener(eventListener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Replaces any pending 2007 and 2008 with one delayed 2004. Example: a player-info event 1 s
     * ago (under 3000 ms) gives a 5000 ms wait; one 4 s ago gives 1500 ms. With lastEventTime
     * still 0 the difference is huge, so 1500 ms is used.
     */
    final void scheduleBattleStart() {
        handler.removeMessages(2007);
        handler.removeMessages(2008);
        if (System.currentTimeMillis() - lastEventTime >= 3000L) {
            handler.sendEmptyMessageDelayed(2004, 1500L);
        } else {
            handler.sendEmptyMessageDelayed(2004, 5000L);
        }
        statusView.showHint(getString(R.string.ko_bnet_ready_to_battle), R.color.ko_bnet_status_highint_text_color_green, false);

    }

    /**
     * 启动对战模拟器
     *
     * @param hisPlayerId 匹配上的房间id
     */
    private void launchBattle(int runType, int hisPlayerId) {
        // Returns without finishing the page when no game is set.
        if (battleInfo == null) {
            return;
        }
        // The type is rewritten on the shared GameInfo, which is also the object put into the
        // intent below.
        if (battleInfo.type == 0) {
            // 默认FBA
            battleInfo.type = 5;
        }
        Intent intent = null;
        RomPathManager romPathManager = RomPathManager.getInstance(this);
        String emuResPath = romPathManager.getEmuRootPath(this, battleInfo.type);
        // Only type 5 builds an intent; every other type leaves it null and reaches the toast.
        switch (battleInfo.type) {
            case 5:
                intent = new Intent();
                intent.setClass(BNetPrepareActivity.this, FbaBNetAgainstModeActivity.class);
                // The emulator root path for the game type gets a trailing separator appended.
                intent.putExtra(IntentExtras.gameSupportPathKey, emuResPath.concat(File.separator));
                break;
            default:
                break;
        }
        if (intent != null) {
            intent.putExtra(IntentExtras.gameKey, battleInfo);
            intent.putExtra(IntentExtras.gameRunTypeKey, runType);
            // hisPlayerId is passed under the key battle_matched_room_id.
            intent.putExtra("battle_matched_room_id", hisPlayerId);
            startActivity(intent);
            new StringBuilder("startActivity: ").append(intent);
        } else {
            ToastUtils.showToast(this, R.string.ko_not_support_game);
        }
        // Release and finish run whether a battle was started or the toast was shown, so the page
        // closes in both cases.
        releaseListenerAndHandler();
        finish();
    }

    /**
     * 刷新玩家状态显示
     *
     * @param myInfo 玩家信息
     */
    void onConfigEvent(PlayerStats myInfo) {
        statusView.updatePlayerStatus(myInfo);
    }

    /**
     * 开始进入房间
     */
    void startEnterRoom() {
        // Clears enterRoomCallback, then creates and registers the callbacks only on the first
        // call; later calls reuse the same listener.
        BattleNetManager.getInstance().enterRoomCallback = null;
        if (eventListener == null) {
            eventListener = new BNetPrepareCallbacks(this);
            BattleNetManager.getInstance().registerListener(eventListener);
        }
        if (handler != null) {
            // Code 2000 fires after 5 s unless onRoomPlayersUpdated removes it when two players
            // are in the room.
            handler.sendEmptyMessageDelayed(2000, 5000L);
        }
        new StringBuilder("mFieldID").append(battleFields.fieldID);
        // Enters the field first when not in one; when already in a field, room matching starts
        // directly.
        if (!BattleNetManager.getInstance().isInField()) {
            BattleNetManager.getInstance().enterField(battleFields.fieldID);
        } else {
            BattleNetManager.getInstance().matchRoom();
        }
    }

    /**
     * 收到玩家信息
     *
     * @param playerStats 玩家信息
     */
    void onPlayerInfoReceived(PlayerStats playerStats) {
        // Every queued message and runnable, including a 2004 left by an earlier
        // scheduleBattleStart, is dropped before new ones are queued.
        handler.removeCallbacksAndMessages(null);
        lastEventTime = System.currentTimeMillis();
        // Example: the room was entered 500 ms earlier, so elapsed is 500, stats appear after 1500
        // ms and 2007 is posted at 4000 ms; at 2500 ms elapsed stats appear at once and 2007 at
        // 3000 ms. With lastArrivalTime still 0 the first branch is taken.
        long elapsed = lastEventTime - lastArrivalTime;
        if (elapsed > 2000L) {
            statusView.updatePlayerStatusDelayed(playerStats, 0L);
            handler.sendEmptyMessageDelayed(2007, 3000L);
        } else {
            // 距进入房间不足2秒时, 延迟显示
            statusView.updatePlayerStatusDelayed(playerStats, 2000L - elapsed);
            handler.sendEmptyMessageDelayed(2007, 4000L);
        }
        ImageLoader.startAnimation(thunderFlashView, 0, this);
        statusView.showPendingReadyIcons();
        BattleNetManager.getInstance();
        if (BattleNetManager.isAllReady()) {
            scheduleBattleStart();
        } else {
            // scheduleBattleStart removes this 18 s message once everyone is ready.
            handler.sendEmptyMessageDelayed(2008, 18000L);
        }
    }

    /**
     * 匹配玩家超时
     */
    void onMatchPlayerTimeout() {
        // Shows a red hint and posts code 2002 after 5 s.
        statusView.showHint(getResources().getString(R.string.ko_bnet_match_player_timeout),
                R.color.ko_bnet_status_highint_text_color_red, false);
        handler.sendEmptyMessageDelayed(2002, 5000L);
    }

    /**
     * 进入房间超时
     */
    void onEnterRoomTimeout() {
        // Leaves a half-joined room and clears enterRoomCallback before showing the red timeout
        // hint.
        if (BattleNetManager.getInstance().isInRoom()) {
            BattleNetManager.getInstance().exitRoom();
        }
        BattleNetManager.getInstance().enterRoomCallback = null;
        statusView.showHint(getResources().getString(R.string.ko_bnet_enter_room_timeout),
                R.color.ko_bnet_status_highint_text_color_red, false);
        // This runnable is not cleared by removing message codes; only
        // removeCallbacksAndMessages(null) in releaseListenerAndHandler drops it.
        handler.postDelayed(new FinishBNetPrepareRunnable(this), 5000L);
    }

    /**
     * 等待对方准备
     */
    void onWaitForPlayerReady() {
        statusView.showHint(getString(R.string.ko_bnet_wait_for_player_ready),
                R.color.ko_bnet_status_highint_text_color_green, false);
    }

    /**
     * 显示失败提示(红色)
     */
    void showFailedRed() {
        // Both failure variants differ only in hint colour; each posts 3005 after 2 s.
        statusView.showHint(getString(R.string.ko_bnet_result_failed), R.color.ko_bnet_status_highint_text_color_red,
                false);
        handler.sendEmptyMessageDelayed(3005, 2000L);
    }

    /**
     * 显示失败提示(绿色)
     */
    void showFailedGreen() {
        statusView.showHint(getString(R.string.ko_bnet_result_failed),
                R.color.ko_bnet_status_highint_text_color_green, false);
        handler.sendEmptyMessageDelayed(3005, 2000L);
    }

    /**
     * 准备单人游戏
     */
    void onReadyToSinglePlay() {
        statusView.showHint(getResources().getString(R.string.ko_bnet_match_ready_to_single_play),
                R.color.ko_bnet_status_highint_text_color_red, false);
        // Code 2003 follows the red hint after 5 s.
        handler.sendEmptyMessageDelayed(2003, 5000L);
    }

    /**
     * 启动单人游戏
     */
    void startSinglePlay() {
        // Run type 7 is used for single play and 6 in startNetBattle; both go through launchBattle
        // with matchedRoomId.
        launchBattle(7, matchedRoomId);
    }

    /**
     * 启动网络对战
     */
    void startNetBattle() {
        ImageLoader.stopAnimation(thunderFlashView);
        launchBattle(6, matchedRoomId);
    }

    /**
     * 退出准备页
     */
    void exitPrepare() {
        // Unregistering and nulling the listener here means the release call below only clears the
        // handler's queue.
        if (eventListener != null) {
            BattleNetManager.getInstance().unregisterListener(eventListener);
            eventListener = null;
        }
        if (BattleNetManager.getInstance().isInRoom()) {
            BattleNetManager.getInstance().exitRoom();
        }
        releaseListenerAndHandler();
        finish();
    }

    /**
     * 房间玩家列表更新
     */
    void onRoomPlayersUpdated() {
        // Each room update resets lastArrivalTime, which onPlayerInfoReceived uses to hold back
        // stats shown within 2 s of arrival. Only room sizes 1 and 2 are handled; any other count
        // changes nothing more.
        SparseArray<PlayerStats> players = BattleNetManager.getInstance().getRoomPlayers();
        lastArrivalTime = System.currentTimeMillis();
        if (players.size() == 2) {
            // A full room cancels the code 2000 posted in startEnterRoom.
            handler.removeMessages(2000);
            statusView.setPlayers(BattleNetManager.getInstance().copyPlayerInfos(), players.size());
            // Takes the entry at currentPlayerIndex from playerInfos; its status is shown only
            // when hasStatus is set.
            PlayerStats playerStats = BattleNetManager.getInstance().playerInfos.valueAt(BattleNetManager.getInstance().currentPlayerIndex);
            if (playerStats.hasStatus) {
                onConfigEvent(playerStats);
            }
            // When that entry is another player with clientType below 3, 2004 is posted after 2.7
            // s and no ready state is sent; otherwise this client reports ready and posts 2007
            // after 3 s.
            if (!playerStats.isMe && playerStats.clientType < 3) {
                handler.sendEmptyMessageDelayed(2004, 2700L);
                statusView.showHint(getResources().getString(R.string.ko_bnet_ready_to_battle),
                        R.color.ko_bnet_status_highint_text_color_green, false);
            } else {
                statusView.showHint(getResources().getString(R.string.ko_bnet_match_success),
                        R.color.ko_bnet_status_highint_text_color_green, false);
                handler.sendEmptyMessageDelayed(2007, 3000L);
                BattleNetManager.getInstance();
                BattleNetManager.sendReadyState();
            }
            BattleNetManager.getInstance();
            // Same check as in onPlayerInfoReceived: start at once when all are ready, else post
            // 2008 after 18 s.
            if (BattleNetManager.isAllReady()) {
                scheduleBattleStart();
            } else {
                handler.sendEmptyMessageDelayed(2008, 18000L);
            }
        } else if (players.size() == 1) {
            // With one player, 2001 is posted after 5 s and this client still reports ready.
            handler.sendEmptyMessageDelayed(2001, 5000L);
            statusView.setPlayers(BattleNetManager.getInstance().copyPlayerInfos(), players.size());
            BattleNetManager.getInstance();
            BattleNetManager.sendReadyState();
        }
    }

    /**
     * 对方玩家退出
     */
    void onPlayerExit() {
        // Cancels the 18 s wait for readiness, then shows the red hint and posts 2002 after 5 s.
        handler.removeMessages(2008);
        statusView.setHintRed(R.string.ko_bnet_match_player_but_player_exit);
        handler.sendEmptyMessageDelayed(2002, 5000L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it does not leave the page; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers the existing listener again on resume; before startEnterRoom creates it,
        // nothing is registered.
        if (eventListener != null) {
            BattleNetManager.getInstance().registerListener(eventListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
