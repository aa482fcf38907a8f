/*
 * Two-player stage mode screen built on FbaBNetStageModeActivity. It fixes the player count at 2,
 * binds the two-player layout and relabels the side buttons by game id. When a mode 7 game starts,
 * it runs the native emulator. At round end, showPlayerWaiting either finishes the battle or shows
 * a result fragment in the fba_bnet_flt_result container, then queues follow-up messages on
 * handler3 after 5, 8 or 20 seconds. resultFragment is shared by the show and hide methods, and
 * gameStarted keeps startGame2 from starting the game a second time.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arc.media.AudioPlayer;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import cn.elreza.ko.tv.fragments.PassAllResultFragment;
import cn.elreza.ko.tv.fragments.PassTwoResultFragment;
import cn.elreza.ko.tv.views.BNetPicPromptFlash;
import cn.elreza.ko.tv.views.BNetPlayerStatusView;
import cn.elreza.ko.tv.views.InsertCoinsView;
import cn.elreza.ko.util.ToastUtils;

/**
 * 双人闯关模式
 */
public class FbaBNetTwoManStageModeActivity extends FbaBNetStageModeActivity {

    static final Logger logger = Logger.getLogger(FbaBNetTwoManStageModeActivity.class);
    /**
     * Holds the A to D button label rows; the label views are looked up inside it, not in the
     * whole window.
     */
    private LinearLayout buttonContainer2;

    /**
     * Only sets the layout; it must contain every view id that initStageViews looks up.
     */
    @Override
    protected final void applyScaling() {
        setContentView(R.layout.ko_emu_fba_bnet_two_stage_activity);
    }

    /**
     * Removes the current result fragment and clears resultFragment only while isLoading() is
     * true; otherwise the fragment stays. commitAllowingStateLoss lets the removal go through even
     * after the activity's state has been saved.
     */
    public final void hideResultFragment() {
        if (isLoading()) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.remove(this.resultFragment);
            trans.commitAllowingStateLoss();
            this.resultFragment = null;
        }
    }

    @Override
    protected final void onBattleCleanup() {
        // Off the main thread the game-over handling is posted back with a delay
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 8000L is 8 seconds. This branch does not itself show the toast, clear the effect or
            // call finishBattle.
            this.uiHandler.postDelayed(new DelayedGameOverRunnable(this), 8000L);
        } else {
            ToastUtils.showToast(this, R.string.ko_bnet_player_game_over_return_lobby);
            // On the main thread runOnUiThread runs ClearEffectRunnable at once, so the effect and
            // status view are cleared before finishBattle.
            runOnUiThread(new ClearEffectRunnable(this));
            // exitState is reset to 0 before finishBattle runs.
            this.exitState = 0;
            this.finishBattle();
        }
    }

    @Override
    protected final void initStageViews() {
        this.insertCoinsView = (InsertCoinsView) this.findViewById(R.id.fba_bnet_insertcoin);
        this.effectImage = (ImageView) this.findViewById(R.id.fba_bnet_iv_effect);
        LinearLayout layoutPlayerScore = (LinearLayout) this.findViewById(R.id.bnet_kof97_player_score_lyt);
        layoutPlayerScore.setVisibility(View.GONE);
        promptFlash = (BNetPicPromptFlash) this.findViewById(R.id.fba_bnet_pf_me);
        playerStatusView = (BNetPlayerStatusView) this.findViewById(R.id.fba_bnet_lyt_player_status);
        this.gameSidesBarLayout = this.findViewById(R.id.emu_fba_game_sides_bar_layout);
        this.sideBarWebView = (WebView) this.findViewById(R.id.emu_fba_game_sides_bar_wb);
        this.initWebView();
        this.topBarLayout = this.findViewById(R.id.emu_fba_bnet_top_bar_layout);
        // These arrays are sized by maxPlayerCount, but only slots 0 and 1 are filled below.
        // maxPlayerCount must therefore be at least 2 here, and this class's resetPlayerCount sets
        // it to 2.
        this.nameViews = new TextView[maxPlayerCount];
        this.isMeViews = new View[maxPlayerCount];
        this.playerSignalIcons = new ImageView[maxPlayerCount];
        this.layoutViews = new View[maxPlayerCount];
        this.iconViews = new View[maxPlayerCount];
        this.avatarViews = new ImageView[maxPlayerCount];
        this.avatarViews[0] = (ImageView) this.findViewById(R.id.bnet_kof97_playerinfo_p1_avatar);
        this.avatarViews[1] = (ImageView) this.findViewById(R.id.bnet_kof97_playerinfo_p2_avatar);
        this.playerSignalIcons[0] = (ImageView) this.findViewById(R.id.bnet_kof97_playerinfo_p1_ping_iv);
        this.playerSignalIcons[1] = (ImageView) this.findViewById(R.id.bnet_kof97_playerinfo_p2_ping_iv);
        this.isMeViews[0] = this.findViewById(R.id.bnet_kof97_playerinfo_p1_is_me_tv);
        this.isMeViews[1] = this.findViewById(R.id.bnet_kof97_playerinfo_p2_is_me_tv);
        this.nameViews[0] = (TextView) this.findViewById(R.id.bnet_kof97_playerinfo_p1_name_tv);
        this.nameViews[1] = (TextView) this.findViewById(R.id.bnet_kof97_playerinfo_p2_name_tv);
        this.layoutViews[0] = this.findViewById(R.id.bnet_kof97_playerinfo_p1_lyt);
        this.layoutViews[1] = this.findViewById(R.id.bnet_kof97_playerinfo_p2_lyt);
        this.iconViews[0] = this.findViewById(R.id.bnet_kof97_playerinfo_p1_icon_iv);
        this.iconViews[1] = this.findViewById(R.id.bnet_kof97_playerinfo_p2_icon_iv);
        this.speakerIcons = new ImageView[2];
        this.speakerIcons[0] = (ImageView) this.findViewById(R.id.bnet_kof97_playerinfo_p1_speaker);
        this.speakerIcons[1] = (ImageView) this.findViewById(R.id.bnet_kof97_playerinfo_p2_speaker);
        buttonContainer2 = (LinearLayout) findViewById(R.id.emu_kov_game_sides_lyt_btn_container);
        int gameId = this.gameInfo.id;
        // If the layout does not nest these rows inside buttonContainer2, the lookups return null
        // and the text-view lookups below throw.
        LinearLayout aRL = (LinearLayout) this.buttonContainer2.findViewById(R.id.emu_fba_btn_a_lyt_fuc_tv);
        LinearLayout bRL = (LinearLayout) this.buttonContainer2.findViewById(R.id.emu_fba_btn_b_lyt_fuc_tv);
        LinearLayout cRL = (LinearLayout) this.buttonContainer2.findViewById(R.id.emu_fba_btn_c_lyt_fuc_tv);
        LinearLayout dRL = (LinearLayout) this.buttonContainer2.findViewById(R.id.emu_fba_btn_d_lyt_fuc_tv);
        TextView aTV = (TextView) aRL.findViewById(R.id.emu_fba_btn_a_fuc_tv);
        TextView bTV = (TextView) bRL.findViewById(R.id.emu_fba_btn_b_fuc_tv);
        TextView cTV = (TextView) cRL.findViewById(R.id.emu_fba_btn_c_fuc_tv);
        TextView dTV = (TextView) dRL.findViewById(R.id.emu_fba_btn_d_fuc_tv);
        // Game id 101919 relabels all four buttons. 101946 hides the C and D rows and relabels
        // only A and B. Any other id keeps the labels from the layout.
        switch (gameId) {
            case 101919:
                aTV.setText(R.string.ko_btn_a_normal_attack);
                bTV.setText(R.string.ko_btn_b_tkw_fuc);
                cTV.setText(R.string.ko_btn_c_throm_boom);
                dTV.setText(R.string.ko_btn_d_self_distruct);
                break;
            case 101946:
                cRL.setVisibility(View.GONE);
                dRL.setVisibility(View.GONE);
                aTV.setText(R.string.ko_btn_a_tsm_fuc);
                bTV.setText(R.string.ko_btn_b_tsm_fuc);
                break;
            default:
                break;
        }
        this.updateRoundOnUi(true, gameInfo.id, 0);
    }

    @Override
    public final void showResultFragment() {
        // Does nothing while isLoading() is true. Otherwise it replaces any fragment already in
        // fba_bnet_flt_result and keeps the new one in resultFragment for hideResultFragment.
        if(isLoading()) {
            return;
        }
        this.resultFragment = new PassTwoResultFragment(gameInfo);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.fba_bnet_flt_result, this.resultFragment);
        trans.commitAllowingStateLoss();
    }

    @Override
    public final void showPassAllFragment() {
        if(isLoading()) {
            return;
        }
        this.resultFragment = new PassAllResultFragment(gameInfo);
        // Unlike showResultFragment, this fragment gets a TwoManClickListener as its click
        // handler.
        this.resultFragment.setClickHandler(new TwoManClickListener(this, (byte) 0));
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.fba_bnet_flt_result, this.resultFragment);
        trans.commitAllowingStateLoss();
    }

    @Override
    protected final void resetPlayerCount() {
        this.maxPlayerCount = 2;
    }

    /**
     * pType picks the outcome. 0 finishes the battle when the local player's scoreB is 0. 1 shows
     * the pass-all fragment. 3 is handled only for game 101946. Any other value, including 0 with
     * a non-zero scoreB, shows the two-player result fragment.
     */
    @Override
    protected final void showPlayerWaiting(final int pType) {
        logger.dd("showResult pType : %s", pType);
        SparseArray<PlayerStats> players = BattleNetManager.getInstance().copyPlayerInfos();
        PlayerStats playerInfo = BattleNetManager.getInstance().getMyBattlePlayer();
        // getMyBattlePlayer must not return null, as its userID is read unchecked. Because of the
        // && below, playerScore is dereferenced only when pType is 0.
        PlayerRoundScore playerScore = BattleNetManager.getInstance().getScoreByUser(playerInfo.userID.getValue());
        if (pType == 0 && playerScore.scoreB.getValue() == 0) {
            this.finishBattle();
        } else {
            // This check comes after the pType 0 finish, so a zero-score finish happens even with
            // no players. Every other outcome needs at least one player.
            if (players.size() == 0) {
                return;
            }
            if (pType == 1) {
                Integer[] mPlayerIds = new Integer[2];
                int count = players.size();
                // Players are fetched by sparse-array keys 1 and 2, not by position. With players
                // under keys 1 and 2, slots 0 and 1 get their user IDs; a missing key leaves its
                // slot null.
                for (int i = 0; i < count && i < 2; i++) {
                    PlayerStats player = players.get(i + 1);
                    if(player != null) {
                        mPlayerIds[i] = player.userID.getValue();
                    }
                }
                BnetUserManager.getInstance().getLoginUserNickName();
                this.showPassAllFragment();
                // Both codes wait 20 seconds (20 * 1000L ms); 3006 is queued first.
                handler3.sendEmptyMessageDelayed(3006, 20 * 1000L);
                handler3.sendEmptyMessageDelayed(3005, 20 * 1000L);
            } else if (pType == 3) {
                // For any other game id, pType 3 shows nothing and queues no message.
                if (this.gameInfo.id == 101946) {
                    if (!isLoading()) {
                        this.resultFragment = new PassTwoResultFragment(gameInfo, (byte) 0);
                        FragmentManager fm = this.getSupportFragmentManager();
                        FragmentTransaction trans = fm.beginTransaction();
                        trans.replace(R.id.fba_bnet_flt_result, this.resultFragment);
                        trans.commitAllowingStateLoss();
                    }
                    handler3.sendEmptyMessageDelayed(3006, 8 * 1000L);
                }
            } else {
                this.showResultFragment();
                BnetUserManager.getInstance().getLoginUserNickName();
                // 5 seconds here, against 8 for pType 3 and 20 for pType 1.
                handler3.sendEmptyMessageDelayed(3006, 5 * 1000L);
            }
        }
    }

    /**
     * 开始游戏
     */
    @Override
    protected final void startGame2() {
        new StringBuilder("resumeProcess() ").append(gameStarted);
        // Runs only while gameStarted is false. Mode 6 goes to runBattle and mode 7 runs the
        // emulator here; other modes do nothing. AudioPlayer.resume runs in every case.
        if (!gameStarted) {
            // The start time is recorded whatever the mode, although only modes 6 and 7 start
            // anything.
            this.playStartTime = System.currentTimeMillis();
            if (this.gameMode == 6) {
                this.runBattle();
            } else if (gameMode == 7) {
                PlayerStats player = BattleNetManager.getInstance().getMyBattlePlayer();
                // When a player is assigned, its roundStatus is set to 1 before the native run starts.
                if (player != null) {
                    // getPlayerInfo must return an entry for this user id, since its result is
                    // used without a null check.
                    BattleNetManager.getInstance().getPlayerInfo(player.userID.getValue()).roundStatus = 1;
                }
                // The recovery start needs both a room id above 0 and a local player. For example,
                // roomId 0 with a player still takes the plain run below, with every argument
                // after the mode set to 0.
                if (BattleNetManager.getInstance().roomId > 0 && player != null) {
                    this.prepareGame();
                    // recoverFlag is kept on the activity as 1 and passed as the fifth argument;
                    // the line type and recover level stay 0.
                    this.recoverFlag = 1;
                    int lineType = 0;
                    int recoverLevel = 0;
                    Emulator.nativeRunGame(gameMode, 0L, lineType, recoverLevel, this.recoverFlag, 0, 0);
                } else {
                    Emulator.nativeRunGame(gameMode, 0L, 0, 0, 0, 0, 0);
                }
                // This method sets gameStarted only on the mode 7 path.
                gameStarted = true;
            }
        }
        AudioPlayer.resume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
