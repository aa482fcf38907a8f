/*
 * Prepares a game launch on a TV box. It reads the game from the starting intent, which may hold a
 * serialized GameInfo, loose bundle extras or a pointer to an INI marks file. It then checks the
 * connected gamepads and shows one of three panels: a key-mapping prompt for an unmapped physical
 * pad, a no-gamepad notice, or an operation guide image. refreshGamePadCount is the hub, run from
 * onStart, refreshViews and a successful mapping result; it picks a panel or calls
 * showGuideOrLaunch, which calls launchGame. launchGame hands off to MemoryCleanActivity, first
 * requests a battle server for type 6, or calls startGameActivity. findViews must follow
 * readGameExtras, because the guide and button text depend on game and isFromBattle.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.PlayerIdCallback;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.FileItem;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.IniFile;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.PspServerEntry;
import cn.elreza.ko.tv.emu.FbaMainActivity;
import cn.elreza.ko.tv.emu.bnet.BNetPrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetStageModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetTwoManStageModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.PspBNetActivity;
import cn.elreza.ko.tv.emu.teaching.FbaNoviceTeachingActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GamePrepareActivity extends KoLobbyBaseActivity {
    final static Logger logger = Logger.getLogger(GamePrepareActivity.class);

    /**
     * True when the guide image comes from bundled resources; while it is false and the network is
     * good, showGuideOrLaunch shows a loading dialog that onGuideImageLoaded later hides.
     */
    boolean useLocalGuide;
    /**
     * Read from the intent or the marks file; refreshGamePadCount clears it for battle cases so
     * they skip the no-gamepad panel.
     */
    private boolean showNoGamePadDialog = true;

    // 游戏对象
    GameInfo game;
    /**
     * Local file passed under kofileKey. When it is set, launchGame toasts success if the library
     * has no game for its name, and gameToLaunch prefers the library's game for that file.
     */
    FileItem externalGame;
    // Handler
    private Handler handler;
    // 是否从对战入口拉起
    boolean isFromBattle;
    // 目标游戏手柄ID
    private int targetDeviceId;
    // 进入该activity的入口
    private int startFrom;
    // 是否提示未映射按键的手柄
    private boolean showNoMapDialog = true;
    // 用于标记界面是否显示了游戏指南图片
    private boolean hasGuideImage;
    // 延时刷新任务
    private GamePrepareInitRunnable delayedTask = new GamePrepareInitRunnable(this, (byte) 0);
    /**
     * A value of 5 suppresses the guide panel in showGuideOrLaunch and opens
     * FbaNoviceTeachingActivity instead of FbaMainActivity for type 5 games.
     */
    private int singleGameType = 0;
    /**
     * Filled by onPspServerLoaded and passed to PspBNetActivity by startGameActivity.
     */
    PspServerEntry pspServerEntry;
    /**
     * Login user info cached in onCreate; it stays null when the cached account is not logged in.
     */
    UserInfoEntry userInfoEntry;
    //角色列表
    private boolean mIsDisplayCharacterTable = false;
    //单机类型
    private int mExtraSingleGameType = 1;
    // 布局控件
    private TextView titleText;
    private RelativeLayout newGamepadLayout;
    private RelativeLayout noGamepadLayout;
    private RelativeLayout gameGuideLayout;
    private KoButton goMappingButton;
    /**
     * Serves the no-gamepad panel; when the screen is entered from battle, findViews gives it the
     * go-back text instead of the go-game text.
     */
    KoButton goGameButton;
    private KoButton mappingNextTimeButton;
    // 保存当前游戏手柄对象
    GamePad currentPad;
    private ImageView solutionImage;
    ImageView guideImage;

    /**
     * 游戏手柄列表
     */
    private List<GamePad> gamePads = new ArrayList<>();
    // 由外部拉起
    private boolean isFromExternLaunch = false;
    /**
     * Set only when the no-gamepad panel is shown for a type 6 game; it makes
     * getBackgroundImageName return the base image instead of an empty name.
     */
    private boolean isPspGame = false;
    /**
     * Registered in onResume and unregistered in onPause, so pad events reach this activity only
     * while it is in the foreground.
     */
    private PlayerIdCallback gamePadListener = new GamePrepareGamepadListener(this);

    /**
     * Binds the layout views, wires the buttons and picks the guide image by game.type. It resets
     * hasGuideImage and useLocalGuide first, so a call after onNewIntent derives them again for
     * the new game.
     */
    private void findViews() {
        // titleText
        titleText = (TextView) findViewById(R.id.game_prepare_tv_title);
        // newGamepadLayout
        newGamepadLayout = (RelativeLayout) findViewById(R.id.game_prepare_lyt_new_gamepad);
        // noGamepadLayout
        noGamepadLayout = (RelativeLayout) findViewById(R.id.game_prepare_lyt_none_gamepad);
        // gameGuideLayout
        gameGuideLayout = (RelativeLayout) findViewById(R.id.game_prepare_lyt_game_guide);
        // goMappingButton
        goMappingButton = (KoButton) findViewById(R.id.game_prepare_bt_go_mapping);
        // goGameButton
        goGameButton = (KoButton) findViewById(R.id.game_prepare_bt_go_game);
        // mappingNextTimeButton
        mappingNextTimeButton = (KoButton) findViewById(R.id.game_prepare_bt_mapping_next_time);
        // solutionImage
        solutionImage = (ImageView) findViewById(R.id.game_prepare_iv_solution);
        // guideImage
        guideImage = (ImageView) findViewById(R.id.game_prepare_iv_game_guide);
        // iconImage
        ImageView iconImage = (ImageView) findViewById(R.id.game_prepare_iv_icon);
        ImageUtils.getInstance().showImageFromLazyRes("ico_prompt_handle.png", iconImage);

        // When entered from battle, the same button returns to the previous screen instead of
        // starting the game.
        if (isFromBattle) {
            goGameButton.setText(R.string.ko_game_prepare_go_back);
        } else {
            goGameButton.setText(R.string.ko_game_prepare_go_game);
        }
        goMappingButton.setOnClickListener(new GamePrepareActionClickListener(this, (byte) 0));
        goGameButton.setOnClickListener(new GamePrepareClickListener(this, (byte) 0));
        mappingNextTimeButton.setOnClickListener(new GamePrepareClickListener(this, (byte) 0));
        // 根据不同国际化语言显示不同无游戏手柄提示信息
        if (I18NUtils.isChineseSystem(this)) {
            ImageUtils.getInstance().showImageFadeIn("/public/pic_prompt_nohandle_1.png", solutionImage, 0);
        } else {
            ImageUtils.getInstance()
                    .showImageFadeIn("/public/pic_prompt_nohandle_en.png", solutionImage, 0);
        }

        // guideImage - begin
        hasGuideImage = false;
        String drawableUri = null;
        useLocalGuide = false;
        // With no game, which happens for a pad-only mapping request, no guide is chosen and
        // hasGuideImage stays false.
        if (game != null) {
            switch (game.type) {
                case 0:
                case 1:
                case 5:
                    // For types 0, 1 and 5, the partner app id TCL gets its own bundled image, and
                    // all other ids get the common one.
                    if ("TCL".equals(AppUtils.getKOPartnerAppId(this))) {
                        drawableUri = ResourceLoader.getDrawableUri("ko_pic_game_operation_arc_tcl_t2.png");
                    } else {
                        drawableUri = ResourceLoader.getDrawableUri("ko_pic_game_operation_arc.png");
                    }
                    hasGuideImage = true;
                    // A local guide needs no network, so showGuideOrLaunch shows no loading
                    // indicator for it.
                    useLocalGuide = true;
                    break;
                case 2:
                case 3:
                    drawableUri = ResourceLoader.getDrawableUri("ko_pic_game_operation_fc.png");
                    hasGuideImage = true;
                    useLocalGuide = true;
                    break;
                case 4:
                    drawableUri = ResourceLoader.getDrawableUri("ko_pic_game_operation_gba.png");
                    hasGuideImage = true;
                    useLocalGuide = true;
                    break;
                // A non-empty game.guideUrl is loaded over the network and reported through
                // GamePrepareImageLoadListener; onGuideImageLoaded shows the bundled image if that
                // load fails. Without a URL, the bundled image is shown at once.
                case 6:
                    useLocalGuide = false;
                    hasGuideImage = true;
                    if (!TextUtils.isEmpty(game.guideUrl)) {
                        ImageUtils.getInstance()
                                .showImageFadeIn(game.guideUrl, guideImage, 0, true, new GamePrepareImageLoadListener(this, (byte) 0));
                    } else {
                        useLocalGuide = true;
                        drawableUri = ResourceLoader.getDrawableUri("ko_pic_game_operation_psp.png");
                        if (!TextUtils.isEmpty(drawableUri)) {
                            ImageUtils.getInstance().showImageFadeIn(drawableUri, guideImage, 0, true);
                        }
                    }
                    // Cleared so the shared load after the switch does not request the bundled
                    // image a second time over the one just requested.
                    drawableUri = null;
                    break;
                // Other game types get no guide image, so showGuideOrLaunch launches the game
                // straight away.
                default:
                    break;
            }
            // 加载本地游戏指南图
            if (!TextUtils.isEmpty(drawableUri)) {
                ImageUtils.getInstance().showImageFadeIn(drawableUri, guideImage, 0, true);
            }
        }
        // guideImage - end
    }

    /**
     * 更新游戏手柄数并显示相应的提示页
     */
    final void refreshGamePadCount() {
        // With a game, an unmapped physical pad is handled first when showNoMapDialog is set, then
        // the guide-or-launch path runs. With no pads, the no-gamepad panel is shown unless it is
        // suppressed. Without a game, the activity only serves a mapping request for
        // targetDeviceId.
        if (game != null) {
            gamePads = getGamePads();
            if (gamePads != null && gamePads.size() > 0) {
                // 有游戏手柄
                if (showNoMapDialog) {
                    // 有未映射按键的实体手柄时，弹出手柄设置提示
                    for (GamePad pad : gamePads) {
                        // Virtual pads are skipped. Only the first unmapped physical pad in list
                        // order is prompted, and the method returns without launching.
                        if (!pad.isVirtual) {
                            if (!pad.hasMatchedKeyMap()) {
                                showNewGamepadPrompt(pad);
                                return;
                            }
                        }
                    }
                }
                showGuideOrLaunch();
            } else {
                // 没有手柄
                // 对战游戏或已有玩家时不提示无手柄
                boolean isBattleGame = game.id == 100680
                        || GamePadManager.getInstance().getCurrentPlayerList() != null
                        && GamePadManager.getInstance().getCurrentPlayerList().length > 0;
                // Either game id 100680 or a non-empty current player list in GamePadManager
                // counts as a battle case here.
                if (isBattleGame) {
                    // Once cleared, this stays off until readGameExtras reads it again from an
                    // intent.
                    showNoGamePadDialog = false;
                }
                if (showNoGamePadDialog) {
                    if (game.type == 6) {
                        isPspGame = true;
                    }
                    titleText.setText(R.string.ko_game_prepare_tag_none);
                    titleText.setVisibility(View.VISIBLE);
                    newGamepadLayout.setVisibility(View.GONE);
                    noGamepadLayout.setVisibility(View.VISIBLE);
                    gameGuideLayout.setVisibility(View.GONE);
                    goMappingButton.setVisibility(View.GONE);
                    mappingNextTimeButton.setVisibility(View.GONE);
                    goGameButton.setVisibility(View.VISIBLE);
                    goGameButton.setEnabled(true);
                    showBackground();
                    // The focus request is posted 200 ms later through handler, whose queue
                    // onDestroy clears.
                    handler.postDelayed(new RequestFocusRunnable(this), 200);
                } else {
                    showGuideOrLaunch();
                }
            }
        } else {
            // 如果游戏对象为空
            if (targetDeviceId > 0) {
                // targetDeviceId comes from the intent's deviceIdKey or from an earlier
                // showNewGamepadPrompt; zero or less means there is no pad to map, so the activity
                // finishes.
                gamePads = getGamePads();
                GamePad pad = null;
                // The whole list is scanned, so if two pads shared the id, the last one would be
                // kept.
                for (GamePad gamePad : gamePads) {
                    if (gamePad != null && gamePad.deviceId == targetDeviceId) {
                        pad = gamePad;
                    }
                }
                if (pad != null) {
                    // Once the pad is mapped, for example after onActivityResult re-runs this
                    // method, there is nothing left to do and the activity ends.
                    if (pad.hasMatchedKeyMap()) {
                        finish();
                    } else {
                        showNewGamepadPrompt(pad);
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 显示游戏指南或直接拉起游戏
     */
    final void showGuideOrLaunch() {
        // The guide panel appears only for a game that has a guide image, that was not entered
        // from battle, and whose singleGameType is not 5; otherwise the game launches at once.
        // While the guide is visible, launchFromGuide starts the game on the next key press.
        if (game != null) {
            if (hasGuideImage && !isFromBattle && singleGameType != 5) {
                titleText.setVisibility(View.GONE);
                newGamepadLayout.setVisibility(View.GONE);
                noGamepadLayout.setVisibility(View.GONE);
                gameGuideLayout.setVisibility(View.VISIBLE);
                goMappingButton.setVisibility(View.GONE);
                mappingNextTimeButton.setVisibility(View.GONE);
                goGameButton.setVisibility(View.GONE);
                ApkResourceManager.clearBackground(contentLayout);
                // A loading dialog is shown only for a network guide while the network is good;
                // onGuideImageLoaded or onPause hides it.
                if (NetWorkManager.getInstance().isNetworkGood() && !useLocalGuide) {
                    showLoadingDialog(null);
                }
                handler.postDelayed(new RequestLobbyFocusRunnable(this), 200);
            } else {
                launchGame();
            }
        } else {
            finish();
        }
    }

    /**
     * 拉起游戏
     */
    private void launchGame() {
        // 如果正在播放声音。则在准备启动游戏前停止播放并销毁播放器实例
        if (SoundPlayer.isAudioEnabled()) {
            SoundPlayer.stopAndReleaseAudio();
        }
        // The toast appears only when KoGameManager has no game for the external file's name.
        if (this.externalGame != null) {
            boolean isGameExit = false;
            KoGameManager gameMgr = KoGameManager.getInstance();
            isGameExit = gameMgr.getGameByFilePath(this.externalGame != null ? this.externalGame.name : null) != null;
            if (!isGameExit) {
                ToastUtils.showToast(this, R.string.ko_add_game_success);
            }
        }
        // For a local file this may be the library's own GameInfo rather than the one taken from
        // the intent.
        GameInfo gameInfo = gameToLaunch();
        Intent intent = new Intent();
        // Type 6 first fetches a battle server through GamePrepareRequestCallback, and
        // onPspServerLoaded continues the launch from the returned entry.
        // KoCoreApplicationImpl.initialized is true on this path and false on the other.
        if (gameInfo.type == 6) {
            KoCoreApplicationImpl.initialized = true;
            KORequest request = new KORequest("getPspBattleServer.do");
            request.host = ServerConfigsManager.getServerConfigs().snsKoboxServer;
            request.buildRequestParams2Json = true;
            request.isParamRequireEncrypt = false;
            request.put("gameID", this.game.id);
            KORequestWorker<PspServerEntry> worker = new KORequestWorker<>(false);
            worker.doGetRequest(this, request, PspServerEntry.class, new GamePrepareRequestCallback(this));
        } else {
            KoCoreApplicationImpl.initialized = false;
            KoGameManager.getInstance().currentGameId = gameInfo.id;
            boolean isDomyChannel = AppUtils.getKOChannel(this).equals("Domy");
            // The Domy channel and plugin mode skip MemoryCleanActivity and start the game
            // directly.
            if (!isDomyChannel && !AppUtils.IS_APP_AS_PLUGIN) {
                // 非Domy渠道先进入内存清理页
                intent.putExtra(ExtraKeys.baseKeyA, gameInfo);
                intent.putExtra("is_from_battle", isFromBattle);
                intent.putExtra(ExtraKeys.startGameFromKey, startFrom);
                intent.putExtra("single_game_type", singleGameType);
                intent.putExtra("is_display_character_table", mIsDisplayCharacterTable);
                intent.putExtra("extra_single_game_type", mExtraSingleGameType);
                intent.setClass(this, MemoryCleanActivity.class);
                startActivity(intent);

                // clean ui
                titleText.setVisibility(View.GONE);
                newGamepadLayout.setVisibility(View.GONE);
                noGamepadLayout.setVisibility(View.GONE);
                goGameButton.setVisibility(View.GONE);
                noGamepadLayout.setVisibility(View.GONE);
                noGamepadLayout.setVisibility(View.GONE);
                goMappingButton.setVisibility(View.GONE);
                mappingNextTimeButton.setVisibility(View.GONE);
                finish();
            } else {
                // 直接拉起游戏
                startGameActivity();
            }
        }
    }

    /**
     * 拉起游戏Activity
     */
    /*package*/
    final void startGameActivity() {
        // When not from battle, it checks that the ROM file exists and chooses by game.type: 5
        // goes to FbaMainActivity or FbaNoviceTeachingActivity, and 6 goes to PspBNetActivity.
        // From battle, it chooses by the group type of game.id. Any other local type leaves intent
        // null, shows an unsupported toast and finishes after 4 seconds.
        if (game != null) {
            // The rewrite changes the shared game object, so the gameKey extra also carries type
            // 5.
            if (game.type == 0) {
                // 类型0按类型5启动
                game.type = 5;
            }
            int gameType = game.type;

            Intent intent = null;
            if (!isFromBattle) {
                // 单机
                // 如果正在播放声音。则在准备启动游戏前停止播放并销毁播放器实例
                if (SoundPlayer.isAudioEnabled()) {
                    SoundPlayer.stopAndReleaseAudio();
                }
                RomPathManager.getInstance(this);
                // Computed before the existence check; it is used only as the support path extra
                // for types 5 and 6.
                String mainPath = RomPathManager.getEmuRootPath(this, gameType);
                // The path is filePath, a separator and fileName, e.g. "/sdcard/roms" and "a.zip"
                // give "/sdcard/roms/a.zip". A missing file stops the launch with a toast and
                // finish.
                String filePath = game.filePath + File.separator + game.fileName;
                if (!new File(filePath).exists()) {
                    ToastUtils.showToast(this, R.string.ko_no_game_file);
                    finish();
                    return;
                }
                switch (gameType) {
                    case 5:
                        if (singleGameType == 5) {
                            intent = new Intent(this, FbaNoviceTeachingActivity.class);
                        } else {
                            intent = new Intent(this, FbaMainActivity.class);
                        }
                        // Type 5 gets the root path with a trailing separator; type 6 below gets
                        // it without one.
                        intent.putExtra(IntentExtras.gameSupportPathKey, mainPath.concat(File.separator));
                        intent.putExtra("single_game_type", this.singleGameType);
                        intent.putExtra(ExtraKeys.startGameFromKey, this.startFrom);
                        intent.putExtra("extra_single_game_type", this.mExtraSingleGameType);
                        break;
                    case 6:
                        intent = new Intent(this, PspBNetActivity.class);
                        intent.putExtra("psp_user_info_entry", userInfoEntry);
                        intent.putExtra("psp_server_entry", pspServerEntry);
                        intent.putExtra(IntentExtras.gameSupportPathKey, mainPath);
                        break;
                    default:
                        break;
                }
            } else {
                // 对战
                int battleType = cn.elreza.ko.tv.novice.GameInfo.getGroupType(game.id);
                if (battleType == 1) {
                    intent = new Intent(this, BNetStageModePrepareActivity.class);
                } else if (battleType == 2) {
                    // 二人战
                    intent = new Intent(this, BNetTwoManStageModePrepareActivity.class);
                } else {
                    intent = new Intent(this, BNetPrepareActivity.class);
                }
                logger.dd("FromBattle GameID[%d],  BattleGameType=%d", game.id, battleType);
            }
            // Every chosen screen also receives the game and the external-launch flag, and this
            // activity finishes right after starting it.
            if (intent != null) {
                intent.putExtra("is_from_extern_Launch", isFromExternLaunch);
                intent.putExtra("is_display_character_table", mIsDisplayCharacterTable);
                intent.putExtra(IntentExtras.gameKey, game);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showToast(this, R.string.ko_not_support_game);
                // 延时退出信息提示页面并退回到之前页面
                handler.postDelayed(new FinishActivityRunnable(this), 4 * 1000);
            }
        }
    }

    /**
     * Shows the mapping prompt for one pad and records the pad in targetDeviceId and currentPad,
     * which goKeyMapping and the no-game branch of refreshGamePadCount read.
     */
    private void showNewGamepadPrompt(GamePad pad) {
        titleText.setText(R.string.ko_game_prepare_tag_new);
        titleText.setVisibility(View.VISIBLE);
        newGamepadLayout.setVisibility(View.VISIBLE);
        noGamepadLayout.setVisibility(View.GONE);
        gameGuideLayout.setVisibility(View.GONE);
        goMappingButton.setVisibility(View.VISIBLE);
        mappingNextTimeButton.setVisibility(View.VISIBLE);
        goGameButton.setVisibility(View.GONE);
        ApkResourceManager.clearBackground(contentLayout);
        targetDeviceId = pad.deviceId;
        currentPad = pad;
        handler.postDelayed(new NoOpPrepareRunnable(this), 200);
    }

    /**
     * 若选中的游戏不是最后一次运行的游戏, 则通知退出之前启动的游戏.
     *
     * @param gameInfo 传递参数
     */
    private void onConfigEvent(GameInfo gameInfo) {
        // The path is built the same way as in startGameActivity and compared with lastGamePathKey
        // from shared preferences, which defaults to an empty string. A different path sends the
        // quit broadcast and calls EmulatorManager.start.
        File file = new File(gameInfo.filePath + File.separator + gameInfo.fileName);
        String filePath = file.getPath();
        String latestPath = SharedPreferenceUtils.getString(this, IntentExtras.lastGamePathKey, "");
        // 如果所选中的游戏不是最后一次游戏
        if (!filePath.equals(latestPath)) {
            sendBroadcast(new Intent("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver"));
            EmulatorManager.getInstance().start();
        }
    }

    /** The game to launch: for a local file, the library's game of that file when it has one. */
    private GameInfo gameToLaunch() {
        if (this.externalGame != null) {
            // 本地游戏,仅仅传递游戏
            GameInfo fileGame = KoGameManager.getInstance().getGameByFilePath(this.externalGame.name);
            // If the library has no game for that file name, the intent's game is used.
            if (fileGame != null) {
                return fileGame;
            }
        }
        return this.game;
    }

    /**
     * PSP对战服务器信息返回后拉起游戏
     */
    final void onPspServerLoaded(PspServerEntry entry) {
        // Sets currentGameId from gameToLaunch and stores the entry in pspServerEntry, where
        // startGameActivity reads it together with userInfoEntry for the PspBNetActivity intent.
        GameInfo gameInfo = gameToLaunch();
        this.pspServerEntry = entry;
        Intent intent = new Intent();
        intent.putExtra("psp_server_entry", this.pspServerEntry);
        if (this.userInfoEntry != null) {
            intent.putExtra("psp_user_info_entry", this.userInfoEntry);
        }
        KoGameManager.getInstance().currentGameId = gameInfo.id;
        AppUtils.getKOChannel(this).equals("Domy");
        startGameActivity();
    }

    /**
     * 在线游戏指南图加载结束, 失败时改用本地PSP指南图
     */
    final void onGuideImageLoaded(boolean loaded) {
        // Whatever the outcome, useLocalGuide becomes true so a later showGuideOrLaunch shows no
        // loading dialog, and the dialog shown for the network load is hidden.
        if (!loaded && this.game != null && this.game.type == 6) {
            String drawableUri = ResourceLoader.getDrawableUri("ko_pic_game_operation_psp.png");
            ImageUtils.getInstance().showImageFadeIn(drawableUri, this.guideImage, 0, true);
        }
        this.useLocalGuide = true;
        hideLoading();
    }

    /**
     * Resolves game in up to three steps, each tried only while game is still null: the serialized
     * GameInfo under baseKeyA, then loose KOExtenal extras, then the KOGameBox section of the
     * marks INI file when is_from_extern_first_install is set. A game built in either of the later
     * steps sets isFromExternLaunch, runs onConfigEvent and is inserted into GameDatabase2.
     */
    private void readGameExtras(Intent intent) {
        this.game = null;
        // A failed cast or deserialization is treated as no game rather than stopping the
        // activity.
        try {
            this.game = (GameInfo) intent.getSerializableExtra(ExtraKeys.baseKeyA);
        } catch (Exception e) {
            this.game = null;
        }
        externalGame = null;
        try {
            externalGame = (FileItem) intent.getSerializableExtra(IntentExtras.kofileKey);
        } catch (Exception e) {
            externalGame = null;
        }
        // The defaults are true, true and false when the extras are missing; the INI branch below
        // overrides the first two from its own keys.
        showNoGamePadDialog = intent.getBooleanExtra("show_no_game_pad_dialog", true);
        showNoMapDialog = intent.getBooleanExtra("show_game_pad_no_map_dialog", true);
        isFromBattle = intent.getBooleanExtra("is_from_battle", false);
        if (game == null) {
            Bundle bundle = intent.getExtras();
            int gameID = bundle.getInt("KOExtenal_Game_ID", 0);
            game = null;

            // A missing or zero id means there is no external game; for example, an absent
            // KOExtenal_Game_ID reads as 0 and game stays null.
            if (gameID > 0) {
                game = new GameInfo();
                game.id = bundle.getInt("KOExtenal_Game_ID");
                game.name = bundle.getString("KOExtenal_Game_NAME");
                game.filePath = bundle.getString("KOExtenal_Game_PATH");
                game.fileName = bundle.getString("KOExtenal_Game_FILE_NAME");
                game.iconUrl = bundle.getString("KOExtenal_Game_ICON_URL");
                game.deskIcon = bundle.getString("KOExtenal_Game_HD_URL");
                game.fileSize = bundle.getLong("KOExtenal_Game_FILE_SIZE");
                game.guideUrl = bundle.getString("KOExtenal_Game_GUIDE_URL");
                game.language = bundle.getString("KOExtenal_Game_LANG");
                game.nameEn = bundle.getString("KOExtenal_Game_NAME_EN");
                game.tags = bundle.getString("KOExtenal_Game_TAG");
                game.type = bundle.getInt("KOExtenal_Game_TYPE");
                game.description = bundle.getString("KOExtenal_Game_DESCRIPTION");
                game.screenshots = bundle.getStringArray("KOExtenal_Game_SCREEN_SHOTS ");
                game.status = bundle.getInt("KOExtenal_Game_STATUS ");
            } else {
                game = null;
            }
            if (game != null) {
                isFromExternLaunch = true;
                // 有外部游戏发过来，需要如下处理
                onConfigEvent(game);
                GameInfo gameTempData = game;
                GameDatabase2.getInstance().insertGame(gameTempData);
            }
        }
        if (null == game
            && intent.getBooleanExtra("is_from_extern_first_install", false)) {
            String marksFile = EmuBaseActivity.getFirstMarkPath(this);
            IniFile file = new IniFile(marksFile);
            // Writes KOExtenal_Flag as true into the KOGameBox section before reading the game
            // from it.
            file.setValue("KOGameBox", "KOExtenal_Flag", true);
            showNoGamePadDialog = file.getBoolean("KOGameBox", "show_no_game_pad_dialog", true);
            showNoMapDialog = file.getBoolean("KOGameBox", "show_game_pad_no_map_dialog", true);
            // The id is stored as text and parsed; "0" or a negative value leaves game null.
            int gameID = Integer.parseInt(file.getString("KOGameBox", "KOExtenal_Game_ID", null).toString());
            game = null;
            if (gameID > 0) {
                game = new GameInfo();
                game.id = gameID;
                game.name = file.getString("KOGameBox", "KOExtenal_Game_NAME", null).toString();
                game.filePath = file.getString("KOGameBox", "KOExtenal_Game_PATH", "").toString();
                game.fileName = file.getString("KOGameBox", "KOExtenal_Game_FILE_NAME", "").toString();
                game.iconUrl = file.getString("KOGameBox", "KOExtenal_Game_ICON_URL", "").toString();
                game.deskIcon = file.getString("KOGameBox", "KOExtenal_Game_HD_URL", "").toString();
                // The file size is parsed as an int here, while the extras path reads a long.
                game.fileSize = Integer.parseInt(file.getString("KOGameBox", "KOExtenal_Game_FILE_SIZE", "0").toString());
                game.guideUrl = file.getString("KOGameBox", "KOExtenal_Game_GUIDE_URL", "").toString();
                game.language = file.getString("KOGameBox", "KOExtenal_Game_LANG", "").toString();
                game.nameEn = file.getString("KOGameBox", "KOExtenal_Game_NAME_EN", "").toString();
                game.tags = file.getString("KOGameBox", "KOExtenal_Game_TAG", "").toString();
                game.type = Integer.parseInt(file.getString("KOGameBox", "KOExtenal_Game_TYPE", "0").toString());
                game.description = file.getString("KOGameBox", "KOExtenal_Game_DESCRIPTION", "").toString();
                game.status = Integer.parseInt(file.getString("KOGameBox", "KOExtenal_Game_STATUS ", "0").toString());
            } else {
                game = null;
            }
            if (game != null) {
                isFromExternLaunch = true;
                // 有外部游戏发过来，需要如下处理
                onConfigEvent(game);
                GameInfo gameTempData = game;
                GameDatabase2.getInstance().insertGame(gameTempData);
            }
        }

        targetDeviceId = intent.getIntExtra(ExtraKeys.deviceIdKey, 0);
        // When these extras are absent, startFrom defaults to 4, singleGameType to 0 and
        // mExtraSingleGameType to 1.
        startFrom = intent.getIntExtra(ExtraKeys.startGameFromKey, 4);
        singleGameType = intent.getIntExtra("single_game_type", 0);
        mIsDisplayCharacterTable = intent.getBooleanExtra("is_display_character_table", false);
        mExtraSingleGameType = intent.getIntExtra("extra_single_game_type", 1);
    }

    /**
     * 跳转到手柄按键映射页
     */
    final void goKeyMapping() {
        // Opens the mapping screen only for a pad whose device id is not negative and that is
        // still unmapped; the result returns to onActivityResult with request code 0.
        if (this.currentPad != null && this.currentPad.deviceId >= 0 && !this.currentPad.hasMatchedKeyMap()) {
            Intent intent = new Intent();
            intent.setClass(this, PadKeyMappingActivity.class);
            intent.putExtra(ExtraKeys.gamePadKey, this.currentPad);
            startActivityForResultWithBlur(intent, 0);
        }
    }

    /**
     * Launches the game and returns true only while a game's guide panel is visible, so any key
     * press on the guide starts it. The stat event is sent only when the pressing device belongs
     * to a known player. It returns false otherwise so the caller passes the key on.
     */
    private boolean launchFromGuide(int deviceId) {
        boolean consume = false;
        if (game != null && gameGuideLayout.getVisibility() == View.VISIBLE) {
            Player player = GamePadManager.getInstance().getPlayer(deviceId);
            if (player != null) {
                GamePad gamepad = player.gamePad;
                // 统计手柄类型
                if (game != null) {
                    // Entry 5 reports a local-file start with externalGame's type, md5 and size.
                    // Other entries report the pad kind, 2 for virtual, 1 for physical and 0 for
                    // no pad, with startFrom as ref.
                    if (startFrom == 5) {
                        ReportEvent evt = new ReportEvent();
                        evt.setEventId(UserEvents.getEventName(17));
                        evt.addParam("post", "game_localstart");
                        evt.addParam("gameid", "0");
                        evt.putParam("type", String.valueOf(externalGame.itemType));
                        evt.addParam("name", externalGame.md5);
                        evt.addParam("size", String.valueOf(externalGame.size));
                        StatReporter.report(this, evt);
                    } else {
                        ReportEvent evt = new ReportEvent();
                        evt.setEventId(UserEvents.getEventName(14));
                        evt.addParam("post", "game_controlbool");
                        evt.addParam("mac", DeviceUtils.getUDID(this));
                        evt.putParam("gameid", String.valueOf(game.id));
                        evt.putParam("type", String.valueOf(gamepad != null ?
                                (gamepad.isVirtual ? 2 : 1) : 0));
                        evt.putParam("ref", String.valueOf(startFrom));
                        StatReporter.report(this, evt);
                    }
                }
            }
            launchGame();
            consume = true;
        }
        return consume;
    }

    // 按键事件处理逻辑 --begin
    @Override
    public boolean handleKOKeyEvent(KOKeyEvent event) {
        // Only action 0 events can launch from the guide; other actions, and events that did not
        // launch, go to the base class.
        boolean handled = true;
        if (event.action == 0) {
            if (!launchFromGuide(event.deviceId)) {
                handled = super.handleKOKeyEvent(event);
            }
        } else {
            handled = super.handleKOKeyEvent(event);
        }
        return handled;
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }

    @Override
    public final void refreshViews() {
        refreshGamePadCount();
    }

    @Override
    protected final int getDefaultBackgroundRes() {
        // Entry from battle gives 0 as the default background resource; otherwise the base class's
        // resource is used.
        return isFromBattle ? 0 : super.getDefaultBackgroundRes();
    }

    @Override
    protected final String getBackgroundImageName() {
        // The name is empty unless the no-gamepad panel was shown for a type 6 game.
        return isPspGame ? super.getBackgroundImageName() : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves the current panel as it is.
        if (resultCode == RESULT_OK) {
            // 重新刷新游戏手柄列表
            if (game == null) {
                finish();
            } else if (!isFinishing()) {
                // onStart's refresh may already have launched the game with the new mapping
                refreshGamePadCount();
            }
        }
    }

    // 按键事件处理逻辑 --end

    // 生命周期 - begin
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onStart's refreshGamePadCount can post to it; onDestroy empties its
        // queue.
        this.handler = new Handler();
        // 绑定布局文件到Activity
        setContentView(R.layout.ko_game_prepare_activity);
        if (BnetUserManager.loadCachedAccount().isLogin()) {
            userInfoEntry = BnetUserManager.loadCachedAccount().getLoginUserInfo();
        } else {
            finish();
        }
        readGameExtras(getIntent());
        // If the emulator library for the game's type is unavailable, LoadingLibsProgressActivity
        // opens and this activity finishes without binding its views.
        if (game != null && !ResourceManager.getInstance().isLibAvailable(game.type)) {
            // External launches use entry 14; other launches use the intent's value, which
            // defaults to 4.
            if (isFromExternLaunch) {
                startFrom = 14;
            } else {
                startFrom = getIntent().getIntExtra(ExtraKeys.startGameFromKey, 4);
            }
            Intent intent = new Intent(this, LoadingLibsProgressActivity.class);
            // Only entries 5 and 14 pass the game on. For them, the intent's own baseKeyA game
            // replaces the one just put whenever it deserializes.
            if (5 == startFrom
                || startFrom == 14) {
                intent.putExtra(ExtraKeys.startGameFromKey, startFrom);
                intent.putExtra(ExtraKeys.baseKeyA, this.game);
                try {
                    this.game = (GameInfo) getIntent().getSerializableExtra(ExtraKeys.baseKeyA);
                } catch (Exception e) {
                    this.game = null;
                }
                if (this.game != null) {
                    intent.putExtra(ExtraKeys.baseKeyA, this.game);
                }
            }
            startActivity(intent);
            finish();
        } else {
            findViews();
        }

    }

    @Override
    protected void onDestroy() {
        // Drops any pending focus, prompt or finish runnables so none of them runs on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The same guide check as handleKOKeyEvent, using the raw key event's device id; keys that
        // do not launch go to the base class.
        boolean consume = launchFromGuide(event.getDeviceId());
        if (!consume) {
            // Call overridden method.
            consume = super.onKeyDown(keyCode, event);
        }

        return consume;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the game and rebuilds the guide; this method does not call refreshGamePadCount
        // itself.
        readGameExtras(intent);
        findViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(delayedTask);
        // Hides the guide's loading dialog so it cannot outlive the visible screen.
        hideLoading();
        GamePadManager.getInstance(getApplicationContext()).unregistOnGamePadListener(gamePadListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GamePadManager.getInstance(getApplicationContext()).registOnGamePadListener(gamePadListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start re-runs the pad check, so coming back from another screen can launch the
        // game or show a panel again.
        this.refreshGamePadCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    // 生命周期 - end

}
