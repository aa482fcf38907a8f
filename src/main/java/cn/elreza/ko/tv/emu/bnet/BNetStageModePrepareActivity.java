/*
 * Runs the waiting room for a networked stage-mode match before the emulator starts. onCreate
 * calls initPlayerCount and then setContentLayout, sizes playerItems and wires the views. It
 * leaves any current room and joins a field room, a trial room or a random room, queueing
 * uiHandler message 2000 five seconds later. Static helpers take the activity as an argument and
 * apply room results: seat bindings, host-only buttons, loading state, and leave-and-finish on
 * failure. onResume hides the title, room id and buttons and posts StageModePrepareRunnable.
 * launchBattleGame opens the class that setLaunchTarget picks; subclasses change seats, layout,
 * check button, animations and launch target.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.http.HttpRequest;
import cn.elreza.ko.http.RequestSender;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.api.ApiUrls;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;
import cn.elreza.ko.tv.stat.StatRecord;
import cn.elreza.ko.tv.views.BNetPlayerItemView;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.tv.views.ScanAnimationCheckButton;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FormatUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageLoader;
import cn.elreza.tv.gamebox.KoLobbyBaseActivity;

import com.google.gson.Gson;
import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.CalviLioEngine;

import java.io.File;
import java.util.ArrayList;

public class BNetStageModePrepareActivity extends KoLobbyBaseActivity {
    static final Logger logger = Logger.getLogger(BNetStageModePrepareActivity.class);
    /**
     * Static, so every instance and subclass shares it. Each onCreate resets it through initPlayerCount
     * before playerItems is sized, so the activity created last decides the value.
     */
    protected static int playerCount = 4;
    protected BNetPlayerItemView[] playerItems;
    /**
     * Set only by markRoomJoined.
     */
    boolean roomJoined = false;
    /**
     * Set by beginStart and after launching a multi-player game; cleared by showWaitingForPlayers
     * and onEnterRoomSuccess.
     */
    boolean startPending = false;
    /**
     * Set once requestStartGame has asked BattleNetManager to start.
     */
    boolean gameStarting = false;
    /**
     * Copied from battleFields in onCreate; 0 sends the player to a random room instead of a field
     * room.
     */
    private int fieldId = 0;
    /**
     * Written by onEnterRoomSuccess from the owner check.
     */
    boolean isHost = false;
    /**
     * Receives the staggered seat messages from playEntryAnimation, whose arg1 or what values pick
     * the next seat.
     */
    protected PlayerMessageHandler handler;
    OuterStrokeTextView titleView;
    OuterStrokeTextView roomIdView;
    ImageView thunderFlashView;
    TextView waitingHintView;
    LinearLayout buttonGroup;
    ScanAnimationButton startGameButton;
    ScanAnimationButton changeRoomButton;
    ScanAnimationCheckButton middleCheckButton;
    private RelativeLayout playerPanel;
    /**
     * True from onCreate until the first onEnterRoomSuccess consumes it.
     */
    boolean preferStartFocus;
    /**
     * Created once in onCreate and nulled by unregisterRoomListener, so after that it is
     * registered again only if onCreate runs again.
     */
    private BNetEventListener roomListener;
    /**
     * 记录稍后准备进入的房间信息
     */
    private BattleFields battleFields;
    protected GameInfo game;
    /**
     * Carries delayed messages 2000 and 3007 and the resume runnable; onStop and onCoinNotEnough
     * clear everything queued on it.
     */
    protected TimerMessageHandler uiHandler;
    /**
     * 标识是否创建房间
     */
    private boolean needCreateRoom = false;

    @Override
    public final boolean isPauseSkipped() {
        return true;
    }

    /** 开始游戏请求已发出，等待开始 */
    final void beginStart() {
        startPending = true;
        showLoadingIndicator();
    }

    /** 还有玩家未准备，继续等待 */
    final void showWaitingForPlayers() {
        startPending = false;
        hideLoading();
        waitingHintView.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call more than once: the exit runs only while in a room, and the listener is removed
     * only while the field is non-null.
     */
    final void leaveRoom() {
        if (BattleNetManager.getInstance().isInRoom()) {
            BattleNetManager.getInstance().exitRoom();
        }
        unregisterRoomListener();
    }


    /**
     * Rebinds every seat from the player map, where keys are 1-based seats, so seat i shows
     * players.get(i + 1). For example, keys 1 and 3 in a four-seat room fill items 0 and 2 and
     * bind null to items 1 and 3. A null seat keeps its previous ready mark, because the loop
     * continues before setReady. Nothing changes unless roomId is positive and my player is known.
     */
    final void refreshPlayers() {

        PlayerStats myPlayer = BattleNetManager.getInstance().getMyBattlePlayer();

        SparseArray<PlayerStats> players = BattleNetManager.getInstance().copyPlayerInfos();

        if (BattleNetManager.getInstance().roomId > 0 && myPlayer != null) {
            new StringBuilder("updatePlayerStatus  players.size: ").append(players.size());
            int userId = BattleNetManager.getInstance().userId;
            int myUserId = myPlayer.userID.getValue();
            for (int i = 0; i < playerCount; i++) {
                PlayerStats player = players.get(i + 1);
                playerItems[i].bindPlayer(player, userId, myUserId);
                if (player == null) {
                    continue;
                }
                boolean ready = player.ready;
                playerItems[i].setReady(ready);
            }
            // The manager's userId is compared with my own id; when they match, this client gets
            // the start and check buttons.
            if (userId == myUserId) {
                /* auto as room owner as me, and prepare to enable check button */
                startGameButton.setVisibility(View.VISIBLE);

                setCheckButtonVisibility(View.VISIBLE);
                startGameButton.requestFocus();
            } else {
                startGameButton.setVisibility(View.GONE);
                setCheckButtonVisibility(View.GONE);
                changeRoomButton.requestFocus();
            }
            if (!changeRoomButton.hasFocus()) {
                if (startGameButton.hasFocus()) {
                }
            }
        }
    }

    /**
     * middleCheckButton is looked up only when hasCheckButton is true, so the same guard keeps it
     * from being touched in layouts without it.
     */
    final void setCheckButtonVisibility(final int state) {
        if (hasCheckButton()) {
            middleCheckButton.setVisibility(state);
        }
    }


    /**
     * Subclasses return false to drop the middle check button; onCreate's lookup and every
     * visibility change go through this.
     */
    protected boolean hasCheckButton() {
        return true;
    }

    /**
     * Binds null with ids 0 to every seat and fades its tired hint, leaving empty seats before
     * fresh data arrives.
     */
    final void resetPlayers() {
        for (int i = 0; i < playerCount; i++) {
            playerItems[i].bindPlayer(null, 0, 0);
            playerItems[i].fadeOutTiredHint();
        }
    }

    /* slides the title in from above and raises the button group */
    static void playTitleAnimation(BNetStageModePrepareActivity activity) {
        // The title starts one 110px dimension above its place and slides down to 0 over 300 ms.
        int offset = activity.getResources().getDimensionPixelSize(R.dimen.ko_dimen_110px);
        AnimatorSet titleSet = AnimationHelper.slideInVertically(activity.titleView, 300L, -offset, 0.0F);
        // Only the title set gets the end listener, so its callback follows the title's timing
        // even though the button set plays alongside.
        titleSet.addListener(new ImageLoadAnimationEndListener(activity));
        int height = activity.buttonGroup.getHeight();
        AnimatorSet buttonSet = AnimationHelper.riseIn(activity.buttonGroup, height);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(titleSet, buttonSet);
        set.start();
    }

    /* index is 1-based */
    static void showPlayerItem(BNetStageModePrepareActivity activity, int index) {
        // Indexes outside 1..playerCount are ignored, so in the two-seat subclass index 3 does
        // nothing.
        if (index > 0 && index <= playerCount) {
            activity.playerItems[index - 1].fadeOutTiredHint();
            // Stops the current clip before the configured sound starts, so two seat sounds never
            // play at once.
            SoundPlayer.stopAndReleaseAudio();
            SoundPlayer.playConfiguredSound(activity);
        }
    }

    static void playRoomIdAnimation(BNetStageModePrepareActivity activity) {
        // Slides the room id in from 200px to the right over 300 ms; RoomIdShownListener runs when
        // it ends.
        AnimatorSet set = AnimationHelper.slideInHorizontally(activity.roomIdView, 300L, 200.0F, 0.0F);
        set.addListener(new RoomIdShownListener(activity));
        set.start();
    }

    /**
     * Clears the flag that onResume and onBackPressed set; always returns false.
     */
    static boolean clearFirstResume(BNetStageModePrepareActivity activity) {
        activity.firstResume = false;
        return false;
    }

    /**
     * Always returns true after marking the room as joined.
     */
    static boolean markRoomJoined(BNetStageModePrepareActivity activity) {
        activity.roomJoined = true;
        return true;
    }

    /**
     * Clears the same flag as clearFirstResume and also always returns false.
     */
    static boolean resetFirstResume(BNetStageModePrepareActivity activity) {
        activity.firstResume = false;
        return false;
    }

    /* leaves the current room, waits for a new one and reports the action */
    static void changeRoom(BNetStageModePrepareActivity activity) {
        // Seats are emptied before the switch request so old players are not shown while the next
        // room loads.
        activity.resetPlayers();
        BattleNetManager.getInstance().changeRoom();
        activity.showLoadingIndicator();
        // Same 5000 ms delayed message as the initial join in onCreate; onEnterRoomSuccess removes
        // it.
        activity.uiHandler.sendEmptyMessageDelayed(2000, 5000L);
        int loginUserId = BnetUserManager.loadCachedAccount().getLoginUserId();
        HttpRequest request = new HttpRequest();
        request.setUrl(ApiUrls.getUrl(31));
        Gson gson = new Gson();
        StatRecord record = new StatRecord();
        // The stat record's event fields are fixed strings; only user, language, app, channel,
        // device, version and time vary.
        record.eventId = "101923";
        record.userId = String.valueOf(loginUserId);
        record.eventType = "102";
        record.eventValue = "0";
        // Chooses between two language codes depending on whether the system language is Chinese.
        if (I18NUtils.isChineseSystem(activity)) {
            record.language = "10";
        } else {
            record.language = "11";
        }
        record.appType = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        // When the app runs as a plugin, the partner app id is sent as the channel instead of the
        // app's own channel.
        record.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(activity) : AppUtils.getKOChannel(activity);
        record.udid = DeviceUtils.getUDID(activity);
        record.versionCode = String.valueOf(AppUtils.getVersionCode(activity));
        record.time = FormatUtils.parseDate(System.currentTimeMillis());
        ArrayList<StatRecord> records = new ArrayList<>();
        records.add(record);
        // The server receives a JSON array holding this single record under the "data" parameter.
        request.addParam("data", gson.toJson(records));
        RequestSender.send(activity, request);
    }

    static void onEnterRoomTimeout(BNetStageModePrepareActivity activity) {
        activity.hideLoading();
        // Unregisters first; the unregister inside leaveRoom then finds the field null and skips.
        activity.unregisterRoomListener();
        ToastUtils.showToast(activity, R.string.ko_bnet_enter_room_timeout);
        activity.leaveRoom();
        activity.finish();
    }

    static void onStartGameFailed(BNetStageModePrepareActivity activity) {
        activity.hideLoading();
        ToastUtils.showToast(activity, R.string.ko_bnet_result_failed);
        activity.leaveRoom();
        activity.finish();
    }

    /**
     * Acts only for the owner, when roomId is positive, my player is known, the map exists and my
     * id equals the manager's userId; otherwise it just hides loading. With two or more players it
     * starts only if everyone is ready. With one player it offers a prompt instead.
     */
    static void requestStartGame(BNetStageModePrepareActivity activity) {
        int roomId = BattleNetManager.getInstance().roomId;
        PlayerStats myPlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        SparseArray<PlayerStats> players = BattleNetManager.getInstance().playerInfos;
        activity.hideLoading();
        if (roomId > 0 && myPlayer != null && players != null && myPlayer.userID.getValue() == BattleNetManager.getInstance().userId) {
            if (players.size() > 1) {
                if (!BattleNetManager.getInstance().allPlayersReady()) {
                    ToastUtils.showToast(activity, R.string.ko_bnet_player_not_ready);
                } else {
                    activity.showLoadingIndicator();
                    // Queues message 3007 after 12 s while the start request is outstanding.
                    activity.uiHandler.sendEmptyMessageDelayed(3007, 12000L);
                    BattleNetManager.getInstance().startGame();
                    activity.gameStarting = true;
                }
            } else {
                /* only one player in the room: offer to play alone */
                PromptDialog dialog = new PromptDialog(activity);
                dialog.setMessage(R.string.ko_bnet_single_play_hint);
                dialog.addConfirmButton(R.string.ko_confirm, new StageReadyClickListener(activity, dialog));
                dialog.addCancelButton(R.string.ko_bnet_still_waiting, new DialogDismissClickListener(activity, dialog));
                activity.showDialog(dialog, true);
                // initView runs after showDialog, once the dialog has been handed to the activity.
                dialog.initView();
            }
        }
    }

    /**
     * Handles a successful join by cancelling the pending 2000 message and hiding loading.
     * myPlayer.roundStatus is used as my 1-based seat, so roundStatus 2 binds playerItems[1];
     * values outside 1..playerCount bind no seat. The owner check then sets isHost and the
     * host-only buttons. refreshPlayers rebinds every seat from the full map, and syncRoomState is
     * requested last.
     */
    static void onEnterRoomSuccess(BNetStageModePrepareActivity activity) {
        activity.startPending = false;
        activity.uiHandler.removeMessages(2000);
        activity.hideLoading();
        int roomId = BattleNetManager.getInstance().roomId;
        PlayerStats myPlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        if (roomId > 0 && myPlayer != null) {
            new StringBuilder("enterRoomSuccess myIndex:").append(myPlayer.roundStatus).append("  roomID:").append(roomId);
            int ownerId = BattleNetManager.getInstance().userId;
            int myUserId = myPlayer.userID.getValue();
            int myIndex = myPlayer.roundStatus;
            if (roomId > 0) {
                String roomText = activity.getString(R.string.ko_bnet_room_id, Integer.valueOf(roomId));
                activity.roomIdView.setText(roomText);
            }
            activity.resetPlayers();
            if (myIndex > 0 && myIndex <= playerCount) {
                activity.playerItems[myIndex - 1].bindPlayer(myPlayer, ownerId, myUserId);
            }
            if (ownerId == myUserId) {
                activity.isHost = true;
                activity.startGameButton.setVisibility(View.VISIBLE);
                activity.setCheckButtonVisibility(View.VISIBLE);
                activity.waitingHintView.setVisibility(View.INVISIBLE);
                // Both host branches focus the start button; the flag is only consumed here.
                if (activity.preferStartFocus) {
                    activity.preferStartFocus = false;
                    activity.startGameButton.requestFocus();
                } else {
                    activity.startGameButton.requestFocus();
                }
            } else {
                activity.startGameButton.setVisibility(View.GONE);
                activity.setCheckButtonVisibility(View.GONE);
                activity.waitingHintView.setVisibility(View.VISIBLE);
                activity.isHost = false;
                // A non-host moves focus to change room only on the first successful join after
                // onCreate.
                if (activity.preferStartFocus) {
                    activity.preferStartFocus = false;
                    activity.changeRoomButton.requestFocus();
                }
            }
            activity.refreshPlayers();
            BattleNetManager.getInstance().syncRoomState();
        }
    }

    static void onCoinNotEnough(BNetStageModePrepareActivity activity) {
        // Everything queued on uiHandler is cleared first so no delayed message or runnable fires
        // after finish.
        if (activity.uiHandler != null) {
            activity.uiHandler.removeCallbacksAndMessages(null);
        }
        ToastUtils.showToast(activity, R.string.ko_field_product_not_enough_coin);
        activity.hideLoading();
        activity.leaveRoom();
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with exit animations; the activity ends only when
        // FinishAnimationEndListener runs.
        firstResume = true;
        AnimatorSet titleSet = AnimationHelper.slideOutVertically(titleView, 300L, 0.0F, -titleView.getHeight());
        AnimatorSet buttonSet = AnimationHelper.slideOutVertically(buttonGroup, 300L, 0.0F, buttonGroup.getHeight());
        AnimatorSet roomIdSet = AnimationHelper.slideOutHorizontally(roomIdView, 300L, 0.0F, roomIdView.getWidth());
        // The player panel moves right by half its height, not its width.
        AnimatorSet panelSet = AnimationHelper.slideOutHorizontally(playerPanel, 300L, 0.0F, playerPanel.getHeight() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(titleSet, buttonSet, roomIdSet, panelSet);

        ImageLoader.stopAnimation(thunderFlashView);
        waitingHintView.setVisibility(View.INVISIBLE);
        animatorSet.addListener(new FinishAnimationEndListener(this));
        animatorSet.start();
    }

    @Override
    protected final int getDefaultBackgroundRes() {
        return 0;
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }

    /**
     * Sets the seat count. It must run before setContentLayout and before playerItems is sized;
     * subclasses change the count here.
     */
    protected void initPlayerCount() {
        playerCount = 4;
    }

    /**
     * Runs after initPlayerCount and before any findViewById in onCreate, so subclasses can look
     * up their extra views here; the layout must hold every id onCreate looks up.
     */
    protected void setContentLayout() {
        setContentView(R.layout.ko_battle_level_mode_prepare_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPlayerCount();
        setContentLayout();

        handler = new PlayerMessageHandler(this);
        try {
            // The intent's game is replaced by the manager's entry when it has a positive id; any
            // exception while reading it leaves game null.
            game = (GameInfo) getIntent().getSerializableExtra(IntentExtras.gameKey);
            if (game != null && game.id > 0) {
                game = KoGameManager.getInstance().getGame(game.id);
            }
        } catch (Exception exception) {
            game = null;
        }

        // Without a game nothing else can be set up, so the activity toasts and returns before
        // touching views.
        if (game == null) {
            ToastUtils.showToast(this, getString(R.string.ko_bnet_game_unknown));
            finish();
            return;
        }

        //从上一个界面中获取intent数据，判断是否需要创建房间
        needCreateRoom = getIntent().getBooleanExtra("KO_need_create_room", false);


        // Marks this game's visibility in the cached account before the room join starts.
        BnetUserManager.loadCachedAccount().putVisibility(game.id, true);


        preferStartFocus = true;

        uiHandler = new TimerMessageHandler(this);

        if (roomListener == null) {
            roomListener = new BNetEventListener(this);
        }

        titleView = (OuterStrokeTextView) findViewById(R.id.title_tv);
        roomIdView = (OuterStrokeTextView) findViewById(R.id.bnet_level_mode_prepare_tv_room_id);
        thunderFlashView = (ImageView) findViewById(R.id.bnet_level_mode_prepare_iv_thunder_flash);
        waitingHintView = (TextView) findViewById(R.id.bnet_level_mode_prepare_tv_waiting_hint);
        startGameButton = (ScanAnimationButton) findViewById(R.id.bnet_level_mode_prepare_btn_start_game);
        changeRoomButton = (ScanAnimationButton) findViewById(R.id.bnet_level_mode_prepare_btn_change_room);
        if (hasCheckButton()) {
            middleCheckButton = (ScanAnimationCheckButton) findViewById(R.id.bnet_level_mode_prepare_scb_middler_in);
        }
        buttonGroup = (LinearLayout) findViewById(R.id.bnet_level_mode_prepare_btn_group);
        playerPanel = (RelativeLayout) findViewById(R.id.bnet_level_mode_prepare_lyt_player_panel);

        // Seats 3 and 4 are looked up only in the four-seat layout; the two-seat array has just
        // two slots.
        playerItems = new BNetPlayerItemView[playerCount];
        playerItems[0] = (BNetPlayerItemView) findViewById(R.id.bnet_level_mode_prepare_item_p1);
        playerItems[1] = (BNetPlayerItemView) findViewById(R.id.bnet_level_mode_prepare_item_p2);
        if (playerCount == 4) {
            playerItems[2] = (BNetPlayerItemView) findViewById(R.id.bnet_level_mode_prepare_item_p3);
            playerItems[3] = (BNetPlayerItemView) findViewById(R.id.bnet_level_mode_prepare_item_p4);
        }

        for (int i = 0; i < playerCount; i++) {
            playerItems[i].setGame(game);
            // Seat views get 1-based indexes, matching the player map keys used in refreshPlayers.
            playerItems[i].setPlayerIndex(i + 1);
            playerItems[i].setReady(false);
        }

        // Start and check buttons stay hidden until an owner check shows this client is the host.
        startGameButton.setVisibility(View.GONE);

        setCheckButtonVisibility(View.GONE);

        startGameButton.setOnClickListener(new StartGameClickListener(this, (byte) 0));
        changeRoomButton.setOnClickListener(new ReadyClickListener(this, (byte) 0));
        changeRoomButton.setOnClickListener(new ReadyClickListener(this, (byte) 0));
        if (hasCheckButton()) {
            middleCheckButton.setOnClickListener(new VisibilityToggleClickListener(this, (byte) 0));
        }

        // Any room left over from an earlier screen is exited before a new one is joined.
        if (BattleNetManager.getInstance().isInRoom()) {
            BattleNetManager.getInstance().exitRoom();
        }

        battleFields = BattleNetManager.getInstance().getBattleFieldsInfo();
        fieldId = battleFields.fieldID;
        // The join only proceeds inside the lobby; otherwise the activity toasts and finishes.
        if (BattleNetManager.getInstance().isEnterLobby()) {
            BattleNetManager.getInstance().registerListener(roomListener);

            if (!BattleNetManager.getInstance().isInRoom()) {
                showLoadingIndicator();

                uiHandler.sendEmptyMessageDelayed(2000, 5000L);
                new StringBuilder().append("mFieldID:").append(fieldId);
                if (fieldId != 0) {

						/*-- 进入自动创建房间的逻辑 --*/
                    if (needCreateRoom) {
                        int controlFlag = ServerConfigsManager.getServerConfigs().createRomFlag.getValue();
                        // Server flag value 1 uses the normal field room join; any other value
                        // enters a trial room through the engine, passing the negated field id, so
                        // field 12 becomes -12.
                        if (controlFlag == 1) {
                            BattleNetManager.getInstance().enterFieldRoom(fieldId);
                        } else {
                            BattleNetManager manager = BattleNetManager.getInstance();
                            int trailFieldId = -fieldId;
                            // The match flag is reset and the player map emptied before the trial
                            // room fills it again.
                            manager.matchStarted = false;
                            CalviLioEngine.getInstance().enterRoomInFieldInTrail(0, trailFieldId, 0);
                            manager.playerInfos.clear();
                            manager.playerInfos.clear();
                        }
                    } else {
                        BattleNetManager.getInstance().enterFieldRoom(fieldId);
                    }
                } else {
                    // fieldId 0 means no field was chosen, so a random room is joined.
                    BattleNetManager.getInstance().enterRandomRoom();
                }
            }
        } else {
            ToastUtils.showToast(this, R.string.ko_bnet_data_error);
            finish();
        }

        DeviceUtils.loadScreenInfo(this);
    }

    @Override
    protected void onDestroy() {
        // Stops room events from reaching an activity that is being destroyed.
        unregisterRoomListener();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marks the resume so clearFirstResume and resetFirstResume have a flag to clear.
        firstResume = true;

        // Alpha 0 keeps title, room id and buttons hidden until the delayed runnable's animations
        // show them.
        titleView.setAlpha(0);
        roomIdView.setAlpha(0);
        buttonGroup.setAlpha(0);

        uiHandler.postDelayed(new StageModePrepareRunnable(this), 200L);

        // Music handling runs only when SoundPlayer.isAudioEnabled is false; it then resumes
        // paused music if music is enabled and otherwise plays the raw resource for this game id.
        if (!SoundPlayer.isAudioEnabled()) {
            if (SoundPlayer.isMusicEnabled()) {
                SoundPlayer.resumeIfPaused();
            } else {
                SoundPlayer.playRawResource(this, game.id);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every pending message, including the 5 s room message, which onResume does not
        // queue again; only the 200 ms runnable is posted again.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The first seat slides in from the right edge: with a 1920px screen and the seat at x 300, it
     * starts 1620px to the right. The other seats are started by handler messages, with arg1 1 at
     * 150 ms, arg1 2 at 300 ms only with more than two seats, and arg1 3 at 450 ms only with four.
     */
    protected void playEntryAnimation() {
        int[] location = new int[2];

        playerItems[0].getLocationOnScreen(location);

        slideInView(DeviceUtils.getScreenWidth() - location[0], playerItems[0], null);

        Message msg = new Message();
        msg.arg1 = 1;
        handler.sendMessageDelayed(msg, 150L);
        if (playerCount > 2) {
            msg = new Message();
            msg.arg1 = 2;
            handler.sendMessageDelayed(msg, 300L);
        }
        if (playerCount > 3) {
            msg = new Message();
            msg.arg1 = 3;
            handler.sendMessageDelayed(msg, 450L);
        }
    }

    /**
     * Moves the view from fromXDelta to its place while fading it in over 300 ms. fillAfter keeps
     * the end state after the animation stops, and the view is made visible first so the animation
     * can be seen.
     */
    protected static void slideInView(float fromXDelta, View view, final AnimationEndAdapter pListener) {
        view.setVisibility(View.VISIBLE);
        Animation animFrom = new TranslateAnimation(fromXDelta, 0, 0, 0);
        animFrom.setDuration(300);

        Animation anim1 = new AlphaAnimation(0.0F, 1.0F);
        anim1.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animFrom);
        set.addAnimation(anim1);
        set.setRepeatCount(0);
        set.setRepeatMode(Animation.RESTART);
        set.setFillAfter(true);
        if (pListener != null) {
            set.setAnimationListener(pListener);
        }
        view.startAnimation(set);
    }

    /**
     * Subclasses point the launch intent at their own emulator activity.
     */
    protected void setLaunchTarget(final Intent intent) {
        intent.setClass(this, FbaBNetStageModeActivity.class);
    }

    /**
     * A game with type 0 is changed to type 5 in place, and only type 5 builds an intent; any
     * other type shows the unsupported toast. The intent carries the emulator root path with a
     * separator appended, the game and the run type. After starting, the listener is unregistered
     * and this activity finishes.
     */
    private void launchGame(final int runType) {
        if ((game == null)) {
            return;
        }

        if (game.type == 0) {
            game.type = 5;
        }
        Intent intent = null;

        RomPathManager.getInstance(this);
        String gamePath = RomPathManager.getEmuRootPath(this, game.type);

        switch (game.type) {
            case 5:
                intent = new Intent();
                setLaunchTarget(intent);
                intent.putExtra(IntentExtras.gameSupportPathKey, gamePath.concat(File.separator));
                break;
            default:
                break;
        }

        if (intent != null) {
            intent.putExtra(IntentExtras.gameKey, game);
            intent.putExtra(IntentExtras.gameRunTypeKey, runType);
            startActivity(intent);
            new StringBuilder().append("startActivity: ").append(intent);
            unregisterRoomListener();
            finish();
            return;
        }
        ToastUtils.showToast(this, R.string.ko_not_support_game);
    }


    /**
     * Run type 6 is used when the player map holds more than one entry, otherwise 7, so a room
     * with only me starts with 7.
     */
    protected final void launchBattleGame() {
        ImageLoader.stopAnimation(thunderFlashView);
        SparseArray<PlayerStats> players = BattleNetManager.getInstance().playerInfos;
        if (players != null && players.size() > 1) {
            launchGame(6);
            startPending = true;
            return;
        }
        launchGame(7);
    }

    /**
     * Nulling the field makes repeat calls do nothing.
     */
    protected final void unregisterRoomListener() {
        if (roomListener != null) {
            BattleNetManager.getInstance().unregisterListener(roomListener);
            roomListener = null;
        }
    }

    /**
     * Index is 0-based here, unlike showPlayerItem; LastAnimationEndListener receives that index.
     */
    protected final void slideInPlayerItem(int index) {
        int[] location = new int[2];

        playerItems[index].getLocationOnScreen(location);

        slideInView(DeviceUtils.getScreenWidth() - location[0], playerItems[index], new LastAnimationEndListener(this, index));
    }

    /**
     * Empty here; the two-seat subclass slides its middle icon in.
     */
    protected void playCheckEntryAnimation() {

    }
}
