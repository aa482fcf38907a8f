/*
 * Waiting screen that puts the player into a battle net room for the chosen game and opens the
 * battle screen once another player is present. onCreate resolves the game and registers a
 * MiddleEnterPrepareCallbacks listener with BattleNetManager. It then either changes room, when
 * the is_change_room extra is set, or leaves any current room and queries the room count for the
 * current field. The static methods take the activity as a parameter. stepHandler carries delayed
 * messages 0 and 1, timerHandler carries timeouts 2000, 2013 and 2014, and the failure handlers
 * show a tip, exit the room and schedule a step message two seconds later.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.widget.text.MagicTextView;
import cn.elreza.tv.gamebox.KoLobbyBaseActivity;

import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.CalviLioEngine;

import java.io.File;

public class BNetMiddleEnterPrepareActivity extends KoLobbyBaseActivity {

    final static Logger logger = Logger.getLogger(BNetMiddleEnterPrepareActivity.class);


    private MagicTextView tipsText;
    /**
     * Carries the delayed messages 0 and 1 that are sent after a tip is shown; its queue is
     * cleared in onDestroy.
     */
    EnterPrepareHandler stepHandler;
    /**
     * Carries timeouts 2000, 2013 and 2014. Its queue is cleared in onStop and in onCoinNotEnough,
     * and onResume does not re-arm it.
     */
    TimerHandler timerHandler;
    /**
     * Taken from the gameKey extra and replaced by the manager's copy when its id is positive. It
     * is null if the extra is missing or reading it throws.
     */
    GameInfo gameInfo;
    /**
     * Registered in onCreate and unregistered and nulled by unregisterRoomCallback, so repeated calls
     * to that method unregister only once.
     */
    private MiddleEnterPrepareCallbacks roomCallback;
    private BattleFields battleFields;
    private boolean isChangeRoom  = false;
    private boolean isPaused = false;
    /**
     * Set from getBattleFieldsInfo only on the fresh-entry path, so it stays 0 when changing room.
     */
    int fieldId = 0;

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    @Override
    protected final int getDefaultBackgroundRes() {
        return 0;
    }


    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }

    @Override
    protected final int getEnterAnimRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_bnet_middle_join);
        tipsText = (MagicTextView) findViewById(R.id.ko_bnet_middle_join_tv_tips);
        tipsText.setVisibility(View.GONE);
        stepHandler = new EnterPrepareHandler(this);

        try {
            gameInfo = (GameInfo) getIntent().getSerializableExtra(IntentExtras.gameKey);
            // Only a positive id is looked up; an id of 0 or less keeps the deserialized object
            // unchanged.
            if (gameInfo != null && gameInfo.id > 0) {
                gameInfo = KoGameManager.getInstance().getGame(gameInfo.id);
            }
            isChangeRoom = getIntent().getBooleanExtra("is_change_room",false);
        } catch (Exception e) {
            gameInfo = null;
        }
        // With no game, the screen shows the unknown-game tip and schedules step 0 after 2
        // seconds, but the setup below still runs.
        if (gameInfo == null) {
            showTip(R.string.ko_bnet_game_unknown);
            stepHandler.sendEmptyMessageDelayed(0, 2000);
        }
        timerHandler = new TimerHandler(this);
        if (roomCallback == null) {
            roomCallback = new MiddleEnterPrepareCallbacks(this);
        }
        new StringBuilder("isChangeRoomState:").append(isChangeRoom);
        BattleNetManager.getInstance().registerListener(roomCallback);
        // Change-room path: it needs both the lobby and a current room before it shows loading,
        // arms the 10-second timeout 2000 and calls changeRoom2. Outside the lobby it shows a data
        // error and schedules step 0.
        if(isChangeRoom){
            if(BattleNetManager.getInstance().isEnterLobby()){
                BattleNetManager.getInstance().registerListener(roomCallback);
                if(BattleNetManager.getInstance().isInRoom()){
                    showLoadingIndicator();
                    timerHandler.sendEmptyMessageDelayed(2000, 10000L);
                    new StringBuilder("mFieldID:").append(fieldId);
                    BattleNetManager.getInstance().changeRoom2();
                }else{
                    logger.e("is not in Room");
                }
            }else{
                showTip(R.string.ko_bnet_data_error);
                stepHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }else{
            // Fresh entry: leave any current room, record the field id, query the room count, then
            // arm timeout 2013 for 5 seconds.
            if (BattleNetManager.getInstance().isInRoom()) {
                BattleNetManager.getInstance().exitRoom();
            }
            battleFields = BattleNetManager.getInstance().getBattleFieldsInfo();
            fieldId = battleFields.fieldID;
            BattleNetManager.getInstance().queryRoomNum();
            timerHandler.sendEmptyMessageDelayed(2013, 5000L);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterRoomCallback();
        if (stepHandler != null) {
            stepHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (!isPaused) {
            SoundPlayer.stopAndReleaseAudio();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the base class's keyEventBlocked flag on every resume, then refreshes the views and
        // starts the configured sound.
        keyEventBlocked = true;
        refreshViews();
        SoundPlayer.playConfiguredSound(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each step checks state first, so a repeat call skips the unregister and exits only if
     * isInRoom is still true.
     */
    final void leaveRoom() {
        if (BattleNetManager.getInstance().isInRoom()) {
            BattleNetManager.getInstance().exitRoom();
        }
        unregisterRoomCallback();
    }

    private void showTip(int messageResId) {
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText(getString(messageResId));
    }


    final void unregisterRoomCallback() {
        if (roomCallback != null) {
            BattleNetManager.getInstance().unregisterListener(roomCallback);
            roomCallback = null;
        }
    }

    /**
     * 查找房间失败，退出房间后发送消息1
     */
    static void onSearchRoomFailed(BNetMiddleEnterPrepareActivity activity) {
        activity.hideLoading();
        activity.showTip(R.string.ko_searching_room_failed);
        activity.leaveRoom();
        // Step 1 is sent here and in onChangeRoomFailed, while the other failure paths send step
        // 0.
        activity.stepHandler.sendEmptyMessageDelayed(1, 2000L);
    }

    /**
     * 人数在1到4之间时重新播放声音
     */
    static void onPlayerCountChanged(BNetMiddleEnterPrepareActivity activity, int count) {
        // Only counts 1 to 4 restart the sound: for example 3 restarts it, while 0 or 5 leave it
        // playing.
        if (count > 0 && count <= 4) {
            SoundPlayer.stopAndReleaseAudio();
            SoundPlayer.playConfiguredSound(activity);
        }
    }

    static void onBattleResultFailed(BNetMiddleEnterPrepareActivity activity) {
        activity.hideLoading();
        activity.showTip(R.string.ko_bnet_result_failed);
        activity.leaveRoom();
        activity.stepHandler.sendEmptyMessageDelayed(0, 2000L);
    }

    static void onChangeRoomFailed(BNetMiddleEnterPrepareActivity activity) {
        activity.showTip(R.string.ko_searching_room_failed);
        // Calls exitRoom without the isInRoom check and keeps the room listener registered, unlike
        // leaveRoom.
        BattleNetManager.getInstance().exitRoom();
        activity.hideLoading();
        activity.stepHandler.sendEmptyMessageDelayed(1, 2000L);
    }

    /**
     * 房间内只有自己时继续等待，有其他玩家时进入游戏
     */
    static void onRoomUsersUpdated(BNetMiddleEnterPrepareActivity activity) {
        // Cancels the 10-second timeout 2000 because a user list has arrived.
        activity.timerHandler.removeMessages(2000);
        SparseArray<PlayerStats> roomUsers = BattleNetManager.getInstance().playerInfos;
        // Exactly one user re-arms timeout 2014 for 3 seconds, and two or more users launch the
        // game.
        if (roomUsers.size() == 1) {
            activity.timerHandler.sendEmptyMessageDelayed(2014, 3000L);
        } else if (roomUsers != null && roomUsers.size() > 1) {
            SparseArray<PlayerStats> currentUsers = BattleNetManager.getInstance().playerInfos;
            if (currentUsers != null && currentUsers.size() > 1 && activity.gameInfo != null) {
                // Type 0 is treated as 5, the only type with a battle screen here. Any other type
                // leaves the intent null and shows the not-supported tip.
                if (activity.gameInfo.type == 0) {
                    activity.gameInfo.type = 5;
                }
                Intent intent = null;
                String gameDir = RomPathManager.getInstance(activity).getEmuRootPath(activity, activity.gameInfo.type);
                switch (activity.gameInfo.type) {
                    case 5:
                        intent = new Intent();
                        intent.setClass(activity, FbaBNetStageModeActivity.class);
                        intent.putExtra(IntentExtras.gameSupportPathKey, gameDir.concat(File.separator));
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    intent.putExtra(IntentExtras.gameKey, activity.gameInfo);
                    // The game and run type 6 travel with the intent; the emulator root path for
                    // type 5 gets a trailing separator as the support path. The listener is
                    // unregistered before finish.
                    intent.putExtra(IntentExtras.gameRunTypeKey, 6);
                    activity.startActivity(intent);
                    new StringBuilder("startActivity: ").append(intent);
                    activity.unregisterRoomCallback();
                    activity.finish();
                } else {
                    activity.showTip(R.string.ko_not_support_game);
                }
            }
        }
    }

    static void onCoinNotEnough(BNetMiddleEnterPrepareActivity activity) {
        // Drops every pending timeout before the coin tip is shown.
        if (activity.timerHandler != null) {
            activity.timerHandler.removeCallbacksAndMessages(null);
        }
        activity.showTip(R.string.ko_field_product_not_enough_coin);
        activity.hideLoading();
        activity.leaveRoom();
        activity.stepHandler.sendEmptyMessageDelayed(0, 2000L);
    }

    /**
     * 在当前场次中试玩进入游戏
     */
    static void enterGameInField(BNetMiddleEnterPrepareActivity activity) {
        activity.showTip(R.string.ko_searching_room);
        // Needs the lobby entered and no current room; then it shows loading, arms timeout 2000
        // for 10 seconds and asks the engine to enter fieldId in trial mode. Outside the lobby it
        // shows a data error and schedules step 0.
        if (BattleNetManager.getInstance().isEnterLobby()) {
            if (!BattleNetManager.getInstance().isInRoom()) {
                activity.showLoadingIndicator();
                activity.timerHandler.sendEmptyMessageDelayed(2000, 10000L);
                new StringBuilder("mFieldID:").append(activity.fieldId);
                BattleNetManager manager = BattleNetManager.getInstance();
                int fieldId = activity.fieldId;
                // The flag is set on the manager before the engine call (the battle screen reads it as inFieldTrail).
                manager.inFieldTrail = true;
                BattleNetManager.logger.dd("enterGameInTrail:%s", fieldId);
                CalviLioEngine.getInstance().enterGameInFieldInTrail(4, fieldId, 1);
            } else {
                logger.e("is in Room");
            }
        } else {
            activity.showTip(R.string.ko_bnet_data_error);
            activity.stepHandler.sendEmptyMessageDelayed(0, 2000L);
        }
    }

    static void finishWithResult(BNetMiddleEnterPrepareActivity activity) {
        activity.unregisterRoomCallback();
        // Returns RESULT_OK (-1) with an empty intent and finishes with no transition, since both
        // animation resources are 0.
        activity.setResult(-1, new Intent());
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final boolean isPauseSkipped() {
        return true;
    }
}
