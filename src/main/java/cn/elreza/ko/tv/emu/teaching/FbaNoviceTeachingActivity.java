/*
 * Runs a step-by-step novice tutorial on top of the FBA emulator for three games (100011, 101923,
 * 101926), where each numbered stage asks the player to press one key or a timed chain of keys.
 * Player-0 keys reach dispatchPlayerKey, which checks them against currentStep through
 * isStepMatched and isStepComplete. A finished stage calls applyScaling, which sets hintPending
 * and shows the finish image. The shared state is the stage counter, currentStep, matchedCount and
 * requiredCount; prepareStep rebuilds the last three, and reportStage calls it each time it tells
 * the native core the stage. Stage text comes from getStageTextResId, and stage hints come from
 * the updateStage* methods, which post their timed work on handler4; for 101923 and 101926 a
 * slot-55 save state is prepared at creation and loaded once the game runs.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arcade.EmulatorCallback;
import cn.elreza.emulator.arcade.FBAEmulatorActivity;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data2.ReportParams;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.tv.emu.EmuMenuDialog;
import cn.elreza.ko.tv.emu.KeyHandler;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.widget.views.JoystickView;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Teaching stays inactive until reportStage(1) sets teachingEnabled; before that,
 * dispatchPlayerKey only forwards player-0 keys to the emulator. Keys for any other player index
 * are neither forwarded nor checked.
 */
public class FbaNoviceTeachingActivity extends FBAEmulatorActivity {
    /**
     * TAG
     */
    static final Logger LOGGER = Logger.getLogger(FbaNoviceTeachingActivity.class);

    /**
     * 教学关卡总数量
     */
    static int teachingStageCount = 14;

    /**
     * 教学提示条
     */
    private RelativeLayout tipRLY;
    /**
     * 完成教学的提示框
     */
    ImageView finishTV;
    /**
     * 摇杆
     */
    JoystickView virtualJV;
    /**
     * 摇杆上的按钮
     */
    Button virtualBA;
    /**
     * Like virtualBA, these three buttons start GONE in onCreate. The updateStage* methods show
     * and blink each one only on the stages that teach it, and the closing stage hides all four
     * again.
     */
    Button virtualBB;
    Button virtualBX;
    Button virtualBY;

    /**
     * 教学提示标题
     */
    TextView titleTV;
    /**
     * 当前Stage Text
     */
    TextView stageTV;
    /**
     * 按键监听类
     */
    private KeyHandler padController;

    /**
     * 消息处理
     */
    Handler handler4;

    /**
     * 教学事件
     */
    private TeachingEvent currentStep;
    /**
     * 初始化加载
     */
    private PrepareTask loadTask;
    /**
     * 教学是否已完成
     */
    boolean finished = false;
    /**
     * 教学激活
     */
    private boolean teachingEnabled = false;
    /**
     * 当前关卡
     */
    int stage = 0;
    /**
     * 准备下一关
     */
    boolean hintPending = false;

    /**
     * 加速动画差值器
     */
    private Interpolator accelerateInFlingInterpolator = new AccelerateInterpolator();
    /**
     * 减速动画差值器
     */
    private Interpolator decelerateInFlingInterpolator = new DecelerateInterpolator();
    /**
     * 按键闪烁效果
     */
    Animation blinkAnimation = null;
    /**
     * 完成提示条伸缩隐藏
     */
    private Animation zoomHideAnimation = null;
    /**
     * 匹配次数
     */
    private int matchedCount = 0;
    /**
     * 每关需要匹配数
     */
    private int requiredCount = 0;
    /**
     * 玩家侧
     */
    int playerSide = 1;
    /**
     * 防守教学时，玩家是否已经防守
     */
    boolean defenseHit = false;
    /**
     * 本教学引领的游戏
     */
    int fbaGameId = 103;
    /**
     * 防守教学时核心上次报告的值（消息 101 比较）
     */
    int gameTag = 0;

    /**
     * Returns true only when the slot-55 file exists and is at least 5000 bytes. An undersized
     * file is deleted as a side effect, so a later copySaveStateFromAssets writes a fresh one and
     * onGameRunning never loads the short file. An empty path, which comes from a rom name without
     * a dot, also gives false.
     */
    final boolean hasValidSaveState() {
        boolean validSavedState = false;
        String path = getSaveStatePath();
        if (!TextUtils.isEmpty(path)) {
            File savePath = new File(path);
            // 存档过小视为无效，删除
            if (savePath.exists() && FileSystemUtils.getSize(savePath) < 5000L) {
                FileSystemUtils.deleteFile(savePath.getPath());
            } else if (savePath.exists()) {
                validSavedState = true;
            }
        }
        return validSavedState;
    }

    /**
     * Slot 55 must stay in step with nativeStateLoad(55) in onGameRunning and with the "55"
     * suffix in copySaveStateFromAssets. A rom name with no '.' yields "", which hasValidSaveState
     * treats as no state. For "game.zip" the base name is "game".
     */
    final String getSaveStatePath() {
        // lastIndexOf takes the last dot, so a name such as a.b.zip keeps a.b as the base name
        // that getSlotFilePath joins with the states directory for this gameInfo.type.
        int pos = gameInfo.fileName.lastIndexOf(".");
        String savePath = EmulatorUtils.getEmuStatesPath(this, gameInfo.type);
        return pos != -1 ? EmulatorUtils.getSlotFilePath(savePath, gameInfo.fileName.substring(0, pos), 55) : "";
    }

    /**
     * 当前步骤动画
     *
     * @param stage      当前关卡
     * @param playerSide 当前玩家侧
     */
    void updateStage(int stage, int playerSide) {
        // Clears every pending callback and message on handler4. That includes the previous
        // stage's hint message and any NextStepRunnable or LoadStepRunnable still queued, so only
        // this stage's hint runs. Callers that post to handler4 must do so after this call, or
        // their post is dropped.
        handler4.removeCallbacksAndMessages(null);
        // 根据教学关卡获取教学提示语
        int stageTextId = getStageTextResId(stage, playerSide);
        // A zero id leaves whatever title was shown before in place.
        if (stageTextId != 0) {
            titleTV.setText(stageTextId);
        }
        // Stage 0 is the intro and shows no counter. Stages 1 to teachingStageCount-1 show a
        // counter such as 3 / 14 and set up their hint. Stage teachingStageCount is the closing
        // stage. Any larger stage only changes the title.
        if (stage == 0) {
            stageTV.setText("");
        } else if (stage > 0 && stage < teachingStageCount) {
            stageTV.setText(stage + " / " + teachingStageCount);
            switch (stage) {
                case 1:
                    // Hint messages carry the stage as what and a second value as arg1, and the
                    // StepMessageHandler wrapped by handler4 acts on them. Stages 1 to 4, 12 and
                    // 13 send such a message instead of blinking a button.
                    Message msg = handler4.obtainMessage(stage, 3, 0);
                    handler4.sendMessage(msg);
                    break;
                case 2:
                    msg = handler4.obtainMessage(stage, 7, 0);
                    handler4.sendMessage(msg);
                    break;
                case 3:
                    msg = handler4.obtainMessage(stage, 1, 0);
                    handler4.sendMessage(msg);
                    break;
                case 4:
                    msg = handler4.obtainMessage(stage, 5, 0);
                    handler4.sendMessage(msg);
                    break;
                case 5:
                    // Stages 5 to 8 each blink one button and reset the stick with
                    // setStickDirection(0, 1). Each later case stops and hides the button of the
                    // case before it, so these cases assume the stages arrive in order.
                    virtualBX.setVisibility(View.VISIBLE);
                    virtualBX.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 6:
                    virtualBX.clearAnimation();
                    virtualBX.setVisibility(View.GONE);
                    virtualBA.setVisibility(View.VISIBLE);
                    virtualBA.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 7:
                    virtualBA.clearAnimation();
                    virtualBA.setVisibility(View.GONE);
                    virtualBY.setVisibility(View.VISIBLE);
                    virtualBY.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 8:
                    virtualBY.clearAnimation();
                    virtualBY.setVisibility(View.GONE);
                    virtualBB.setVisibility(View.VISIBLE);
                    virtualBB.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 9:
                    virtualBB.clearAnimation();
                    virtualBB.setVisibility(View.GONE);
                    // Stage 9 points the stick one way for side 1 and another way for side 0, then
                    // sends an empty message with what 9 to the handler.
                    if (playerSide == 1) {
                        virtualJV.setStickDirection(7, 0);
                    } else {
                        virtualJV.setStickDirection(3, 0);
                    }
                    handler4.sendEmptyMessage(9);
                    break;
                case 10:
                    // Stage 10 blinks A and X together and stage 11 blinks B and Y together. These
                    // match the A/X and B/Y chains that prepareStep and isStepComplete build for
                    // 100011 at those stages.
                    virtualBA.setVisibility(View.VISIBLE);
                    virtualBA.startAnimation(blinkAnimation);
                    virtualBX.setVisibility(View.VISIBLE);
                    virtualBX.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 11:
                    virtualBA.clearAnimation();
                    virtualBA.setVisibility(View.GONE);
                    virtualBX.clearAnimation();
                    virtualBX.setVisibility(View.GONE);
                    virtualBB.setVisibility(View.VISIBLE);
                    virtualBB.startAnimation(blinkAnimation);
                    virtualBY.setVisibility(View.VISIBLE);
                    virtualBY.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 12:
                    virtualBB.clearAnimation();
                    virtualBB.setVisibility(View.GONE);
                    virtualBY.clearAnimation();
                    virtualBY.setVisibility(View.GONE);
                    virtualJV.setStickDirection(0, 1);
                    msg = handler4.obtainMessage(stage, 5, 0);
                    handler4.sendMessage(msg);
                    break;
                case 13:
                    virtualBX.clearAnimation();
                    virtualBX.setVisibility(View.GONE);
                    virtualJV.setStickDirection(0, 1);
                    msg = handler4.obtainMessage(stage, 3, 0);
                    handler4.sendMessage(msg);
                    break;
                default:
                    break;
            }
        } else if (stage == teachingStageCount) {
            // The closing stage stops every blink and hides all four buttons whatever stage came
            // before, rather than cleaning up only the previous stage's button.
            stageTV.setText(stage + " / " + teachingStageCount);
            virtualBA.clearAnimation();
            virtualBB.clearAnimation();
            virtualBX.clearAnimation();
            virtualBY.clearAnimation();
            virtualBA.setVisibility(View.GONE);
            virtualBB.setVisibility(View.GONE);
            virtualBX.setVisibility(View.GONE);
            virtualBY.setVisibility(View.GONE);
            virtualJV.setStickDirection(0, 1);
        }
    }

    /**
     * 当前步骤动画（游戏101923）
     *
     * @param stage      当前关卡
     * @param playerSide 当前玩家侧
     */
    void updateStageSg(int stage, int playerSide) {
        // Same structure as updateStage, shaped for the 101923 sequence. With teachingStageCount
        // at 11, stages 1 to 10 go through the switch and stage 11 is the closing stage.
        handler4.removeCallbacksAndMessages(null);
        int stageTextId = getStageTextResId(stage, playerSide);
        if (stageTextId != 0) {
            titleTV.setText(stageTextId);
        }
        if (stage == 0) {
            stageTV.setText("");
        } else if (stage > 0 && stage < teachingStageCount) {
            stageTV.setText(stage + " / " + teachingStageCount);
            switch (stage) {
                case 1:
                    Message msg = handler4.obtainMessage(stage, 3, 0);
                    handler4.sendMessage(msg);
                    break;
                case 2:
                    msg = handler4.obtainMessage(stage, 7, 0);
                    handler4.sendMessage(msg);
                    break;
                case 3:
                    msg = handler4.obtainMessage(stage, 1, 0);
                    handler4.sendMessage(msg);
                    break;
                case 4:
                    msg = handler4.obtainMessage(stage, 5, 0);
                    handler4.sendMessage(msg);
                    break;
                case 5:
                    virtualBX.setVisibility(View.VISIBLE);
                    virtualBX.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 6:
                    virtualBX.clearAnimation();
                    virtualBX.setVisibility(View.GONE);
                    virtualBA.setVisibility(View.VISIBLE);
                    virtualBA.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 7:
                    virtualBA.clearAnimation();
                    virtualBA.setVisibility(View.GONE);
                    virtualBY.setVisibility(View.VISIBLE);
                    virtualBY.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 8:
                    virtualBY.clearAnimation();
                    virtualBY.setVisibility(View.GONE);
                    virtualBB.setVisibility(View.VISIBLE);
                    virtualBB.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                // From stage 9 on, no button blinks for this game; stages 9 and 10 only reset the
                // stick and send a hint message.
                case 9:
                    virtualBB.clearAnimation();
                    virtualBB.setVisibility(View.GONE);
                    virtualJV.setStickDirection(0, 1);
                    msg = handler4.obtainMessage(stage, 3, 0);
                    handler4.sendMessage(msg);
                    break;
                case 10:
                    virtualBB.clearAnimation();
                    virtualBB.setVisibility(View.GONE);
                    virtualBY.clearAnimation();
                    virtualBY.setVisibility(View.GONE);
                    virtualJV.setStickDirection(0, 1);
                    msg = handler4.obtainMessage(stage, 1, 0);
                    handler4.sendMessage(msg);
                    break;
                default:
                    break;
            }
        } else if (stage == teachingStageCount) {
            stageTV.setText(stage + " / " + teachingStageCount);
            virtualBA.clearAnimation();
            virtualBB.clearAnimation();
            virtualBX.clearAnimation();
            virtualBY.clearAnimation();
            virtualBA.setVisibility(View.GONE);
            virtualBB.setVisibility(View.GONE);
            virtualBX.setVisibility(View.GONE);
            virtualBY.setVisibility(View.GONE);
            virtualJV.setStickDirection(0, 1);
            // Unlike updateStage, the closing stage also posts ResetStepsRunnable to run 2000 ms
            // later. It goes on mainHandler, so a later handler4.removeCallbacksAndMessages in
            // this class does not cancel it.
            mainHandler.postDelayed(new ResetStepsRunnable(this), 2000L);
        }
    }

    /**
     * 当前步骤动画（游戏101926）
     *
     * @param stage      当前关卡
     * @param playerSide 当前玩家侧
     */
    void updateStageXy(int stage, int playerSide) {
        // Variant for 101926. With teachingStageCount at 10, stages 1 to 9 go through the switch
        // and stage 10 is the closing stage.
        handler4.removeCallbacksAndMessages(null);
        int stageTextId = getStageTextResId(stage, playerSide);
        if (stageTextId != 0) {
            titleTV.setText(stageTextId);
        }
        if (stage == 0) {
            stageTV.setText("");
        } else if (stage > 0 && stage < teachingStageCount) {
            stageTV.setText(stage + " / " + teachingStageCount);
            switch (stage) {
                case 1:
                    Message msg = handler4.obtainMessage(stage, 3, 0);
                    handler4.sendMessage(msg);
                    break;
                case 2:
                    msg = handler4.obtainMessage(stage, 7, 0);
                    handler4.sendMessage(msg);
                    break;
                case 3:
                    msg = handler4.obtainMessage(stage, 1, 0);
                    handler4.sendMessage(msg);
                    break;
                case 4:
                    msg = handler4.obtainMessage(stage, 5, 0);
                    handler4.sendMessage(msg);
                    break;
                case 5:
                    virtualBX.setVisibility(View.VISIBLE);
                    virtualBX.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 6:
                    virtualBX.clearAnimation();
                    virtualBX.setVisibility(View.GONE);
                    virtualBA.setVisibility(View.VISIBLE);
                    virtualBA.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 7:
                    virtualBA.clearAnimation();
                    virtualBA.setVisibility(View.GONE);
                    virtualBY.setVisibility(View.VISIBLE);
                    virtualBY.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                case 8:
                    virtualBY.clearAnimation();
                    virtualBY.setVisibility(View.GONE);
                    virtualBB.setVisibility(View.VISIBLE);
                    virtualBB.startAnimation(blinkAnimation);
                    virtualJV.setStickDirection(0, 1);
                    break;
                // Stage 9, the chain stage of this game, hides the last button and relies only on
                // a hint message.
                case 9:
                    virtualBB.clearAnimation();
                    virtualBB.setVisibility(View.GONE);
                    virtualJV.setStickDirection(0, 1);
                    msg = handler4.obtainMessage(stage, 5, 0);
                    handler4.sendMessage(msg);
                    break;
                default:
                    break;
            }
        } else if (stage == teachingStageCount) {
            stageTV.setText(stage + " / " + teachingStageCount);
            virtualBA.clearAnimation();
            virtualBB.clearAnimation();
            virtualBX.clearAnimation();
            virtualBY.clearAnimation();
            virtualBA.setVisibility(View.GONE);
            virtualBB.setVisibility(View.GONE);
            virtualBX.setVisibility(View.GONE);
            virtualBY.setVisibility(View.GONE);
            virtualJV.setStickDirection(0, 1);
            // As in updateStageSg, the reset is posted on mainHandler two seconds after the
            // closing stage appears, outside the reach of handler4's clearing.
            mainHandler.postDelayed(new ResetStepsRunnable(this), 2000L);
        }
    }

    /**
     * 隐藏完成提示并进入下一关
     */
    void showNextStage() {
        // The finish image is hidden before the counter moves on. Since stage starts at 0, the
        // incremented value is at least 1, so showStageTip takes its flip-animation path.
        finishTV.setVisibility(View.GONE);
        stage++;
        showStageTip(stage);
    }

    /**
     * 根据当前关卡和玩家准备教学事件
     *
     * @param stage      当前教学关卡
     * @param playerSide 当前玩家侧
     * @param keyCode    监听到的keycode
     */
    final void prepareStep(int stage, int playerSide, int keyCode) {
        // 重置当前教学点匹配次数
        matchedCount = 0;
        // 根据当前关卡和玩家准备教学事件
        if (gameInfo.id == 101926) {
            // Every call restarts counting at 0, even for a stage no case matches. TeachingEvent
            // receives the owner, the previous key (0 for a single press), the next key, a value
            // of 20 or 0, and the delay in ms. A step with previous key 0 is matched by
            // nextKeyCode alone. For 101926, stages 1 to 8 each need one press of a fixed key.
            switch (stage) {
                case 1:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 2:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 3:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_UP, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 4:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_DOWN, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 5:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_X, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 6:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_A, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 7:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 8:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_B, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 9:
                    // Stage 9 of 101926 gets a new step only when the key is DPAD_DOWN. For any
                    // other key, including the 0 that reportStage passes, currentStep keeps its
                    // previous object while matchedCount is reset and requiredCount becomes 2.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_DOWN, 0, 200L);
                    }
                    requiredCount = 2;
                    break;
                default:
                    break;
            }
        } else if (gameInfo.id == 101923) {
            switch (stage) {
                case 1:
                    // For 101923, stages 1 to 8 mirror those of 101926, one press each.
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 2:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 3:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_UP, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 4:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_DOWN, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 5:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_X, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 6:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_A, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 7:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 8:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_B, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 9:
                    // A RIGHT press opens the two-press chain that isStepComplete extends to RIGHT
                    // then Y within 55 ms.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 0L, 200L);
                    } else {
                        // With keyCode 0, as reportStage passes, this stage starts on Y.
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 0L, 200L);
                    }
                    requiredCount = 2;
                    break;
                case 10:
                    // Stage 10 starts only from UP; for any other key the previous step object
                    // stays. isStepComplete then extends it to UP, DOWN and X, allowing 500 ms per
                    // link, for the three required matches.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_UP, 0L, 200L);
                    }
                    requiredCount = 3;
                    break;
                case 11:
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_B, 0, 55L);
                    } else {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 0, 55L);
                    }
                    requiredCount = 2;
                    break;
                default:
                    break;
            }
        } else if (gameInfo.id == 100011) {
            switch (stage) {
                case 1:
                    // For 100011 the horizontal keys depend on playerSide. Side 0 is asked for
                    // LEFT at stage 1 and RIGHT at stage 2, and side 1 the reverse.
                    if (playerSide == 0) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20L, 200L);
                    } else {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20L, 200L);
                    }
                    requiredCount = 1;
                    break;
                case 2:
                    if (playerSide == 0) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20L, 200L);
                    } else {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20L, 200L);
                    }
                    requiredCount = 1;
                    break;
                case 3:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_UP, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 4:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_DOWN, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 5:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_X, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 6:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_A, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 7:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 8:
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_B, 20L, 200L);
                    requiredCount = 1;
                    break;
                case 9:
                    // Stage 9 asks for the same key as stage 2 for that side and clears
                    // defenseHit. While the stage runs, dispatchPlayerKey sets defenseHit again on
                    // each key.
                    if (playerSide == 0) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20L, 200L);
                    } else {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20L, 200L);
                    }
                    defenseHit = false;
                    requiredCount = 1;
                    break;
                case 10:
                    // Stage 10 starts from whichever of A or X was pressed, and isStepComplete
                    // then asks for the other within 55 ms. Stage 11 does the same with B and Y.
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_A, 0, 55L);
                    } else {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_X, 0, 55L);
                    }
                    requiredCount = 2;
                    break;
                case 11:
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_B, 0, 55L);
                    } else {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 0, 55L);
                    }
                    requiredCount = 2;
                    break;
                case 12:
                    // Stages 12 and 13 are chains of 3 and 4 presses with 220 ms links. Their
                    // opening key does not depend on keyCode: DOWN at stage 12, and at stage 13
                    // the same direction the side pressed at stage 1.
                    currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_DOWN, 0, 220L);
                    requiredCount = 3;
                    break;
                case 13:
                    if (playerSide == 0) {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 0, 220L);
                    } else {
                        currentStep = new TeachingEvent(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 0, 220L);
                    }
                    requiredCount = 4;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据游戏和当前关、玩家侧 获取教学提示资源文本
     *
     * @param stage      当前为第几关
     * @param playerSide 玩家所选择的方式
     * @return the string resource ID
     */
    final int getStageTextResId(int stage, int playerSide) {
        // 根据游戏和当前关、玩家侧 获取教学提示资源文本
        int stageTextId = TeachingKeyMapper.getTipResId(gameInfo.id, stage, playerSide);
        // The value starts from TeachingKeyMapper's result and is overridden for each listed stage
        // of the three known games. Other games, and stages with no case, keep the mapper's value.
        // Only 100011 varies the text by playerSide, at stages 1, 2, 9, 12 and 13.
        if (gameInfo.id == 100011) {
            switch (stage) {
                case 0:
                    stageTextId = R.string.ko_novice_teaching_start_tip;
                    break;
                case 1:
                    stageTextId = playerSide == 0 ? R.string.ko_novice_teaching_go_forward_r : R.string.ko_novice_teaching_go_forward_l;
                    break;
                case 2:
                    stageTextId = playerSide == 0 ? R.string.ko_novice_teaching_back_off_r : R.string.ko_novice_teaching_back_off_l;
                    break;
                case 3:
                    stageTextId = R.string.ko_novice_teaching_jump;
                    break;
                case 4:
                    stageTextId = R.string.ko_novice_teaching_squat;
                    break;
                case 5:
                    stageTextId = R.string.ko_novice_teaching_light_punch;
                    break;
                case 6:
                    stageTextId = R.string.ko_novice_teaching_light_leg;
                    break;
                case 7:
                    stageTextId = R.string.ko_novice_teaching_punch;
                    break;
                case 8:
                    stageTextId = R.string.ko_novice_teaching_heavy_legs;
                    break;
                case 9:
                    stageTextId = playerSide == 0 ? R.string.ko_novice_teaching_defense_r : R.string.ko_novice_teaching_defense_l;
                    break;
                case 10:
                    stageTextId = R.string.ko_novice_teaching_dodge;
                    break;
                case 11:
                    stageTextId = R.string.ko_novice_teaching_super_hit;
                    break;
                case 12:
                    stageTextId = playerSide == 0 ? R.string.ko_novice_teaching_attack_skill_first_r : R.string.ko_novice_teaching_attack_skill_first_l;
                    break;
                case 13:
                    stageTextId = playerSide == 0 ? R.string.ko_novice_teaching_attack_skill_second_r : R.string.ko_novice_teaching_attack_skill_second_l;
                    break;
                // Stage 14 equals teachingStageCount for this game, so this is the closing stage's
                // text.
                case 14:
                    stageTextId = R.string.ko_novice_teaching_ko_opponent_tip;
                    break;
                default:
                    break;
            }
        } else if (gameInfo.id == 101923) {
            switch (stage) {
                case 0:
                    stageTextId = R.string.ko_novice_teaching_start_tip;
                    break;
                case 1:
                    stageTextId = R.string.ko_novice_teaching_sg_go_right;
                    break;
                case 2:
                    stageTextId = R.string.ko_novice_teaching_sg_go_left;
                    break;
                case 3:
                    stageTextId = R.string.ko_novice_teaching_sg_go_top;
                    break;
                case 4:
                    stageTextId = R.string.ko_novice_teaching_sg_go_down;
                    break;
                case 5:
                    stageTextId = R.string.ko_novice_teaching_sg_attack;
                    break;
                case 6:
                    stageTextId = R.string.ko_novice_teaching_sg_jump;
                    break;
                case 7:
                    stageTextId = R.string.ko_novice_teaching_sg_props;
                    break;
                case 8:
                    stageTextId = R.string.ko_novice_teaching_sg_use_props;
                    break;
                case 9:
                    stageTextId = R.string.ko_novice_teaching_sg_defense;
                    break;
                case 10:
                    stageTextId = R.string.ko_novice_teaching_sg_attack_skill_first_l;
                    break;
                case 11:
                    // Stage 11 is the closing stage of 101923, whose count is 11.
                    stageTextId = R.string.ko_novice_teaching_sg_opponent_tip;
                    break;
                default:
                    break;
            }
        } else if (gameInfo.id == 101926) {
            switch (stage) {
                case 0:
                    stageTextId = R.string.ko_novice_teaching_start_tip;
                    break;
                case 1:
                    stageTextId = R.string.ko_novice_teaching_xy_go_right;
                    break;
                case 2:
                    stageTextId = R.string.ko_novice_teaching_xy_go_left;
                    break;
                case 3:
                    stageTextId = R.string.ko_novice_teaching_xy_go_top;
                    break;
                case 4:
                    stageTextId = R.string.ko_novice_teaching_xy_go_down;
                    break;
                case 5:
                    stageTextId = R.string.ko_novice_teaching_xy_attack;
                    break;
                case 6:
                    stageTextId = R.string.ko_novice_teaching_xy_jump;
                    break;
                case 7:
                    stageTextId = R.string.ko_novice_teaching_xy_props;
                    break;
                case 8:
                    stageTextId = R.string.ko_novice_teaching_xy_use_props;
                    break;
                case 9:
                    stageTextId = R.string.ko_novice_teaching_xy_attack_skill_first_l;
                    break;
                case 10:
                    // Stage 10 closes 101926 and reuses the 101923 closing text.
                    stageTextId = R.string.ko_novice_teaching_sg_opponent_tip;
                    break;
                default:
                    break;
            }
        }
        return stageTextId;
    }

    /**
     * 显示指定关卡的教学提示
     *
     * @param tipStage 关卡
     */
    final void showStageTip(int tipStage) {
        // Stage 0 slides the tip bar down from 100 px above its place and shows it. Every other
        // stage flips the title text instead.
        if (tipStage == 0) {
            // 第一步提示完成，开始进入教学
            TranslateAnimation introAnimation = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
            introAnimation.setDuration(500L);
            // setFillAfter keeps the bar at the slide's end position after the 500 ms run.
            introAnimation.setFillAfter(true);
            tipRLY.startAnimation(introAnimation);
            tipRLY.setVisibility(View.VISIBLE);
            // updateStage(0) runs first because it clears handler4, which would otherwise drop the
            // NextStepRunnable posted next. At stage 0 all three updateStage variants do the same
            // work, so the generic one serves every game.
            updateStage(0, playerSide);
            // 延迟两秒加载第一关
            handler4.postDelayed(new NextStepRunnable(this), 2000L);
        } else {
            // 旋转教学条，切换到下一关提示
            ObjectAnimator outAnimatorX = ObjectAnimator.ofFloat(this.titleTV, "rotationX", new float[]{0.0f, 90.0f});
            // The flip has two 500 ms halves: the title turns edge-on from 0 to 90 degrees while
            // accelerating, then comes back from -90 to 0 while decelerating.
            outAnimatorX.setDuration(500L);
            outAnimatorX.setInterpolator(accelerateInFlingInterpolator);
            ObjectAnimator inAnimatorX = ObjectAnimator.ofFloat(this.titleTV, "rotationX", new float[]{-90.0f, 0.0f});
            inAnimatorX.setDuration(500L);
            inAnimatorX.setInterpolator(decelerateInFlingInterpolator);
            // The in animator is not started here. It is handed to the out animator's listener
            // together with tipStage, and StepFinishListener receives tipStage for when the second
            // half ends.
            outAnimatorX.addListener(new StepAnimatorListener(this, tipStage, inAnimatorX));
            inAnimatorX.addListener(new StepFinishListener(this, tipStage));
            outAnimatorX.start();
        }
    }

    /**
     * 是否匹配当前教学步骤
     *
     * @param keyCode keyCode
     * @return whether the specified key code
     */
    private boolean isStepMatched(int keyCode) {
        // A null step never matches. A chain step (non-zero keyCode) matches only when the key is
        // its nextKeyCode and isEffective() still holds. A single step (keyCode 0) matches on
        // nextKeyCode alone, with no time check. Example: for step RIGHT then Y, a Y pressed after
        // the link has lapsed gives false.
        boolean matched = true;
        // 如果 当前步骤为空，或者当前步骤为组合，但是下个keyCode不一致
        if (currentStep != null) {
            if (currentStep.keyCode != 0) {
                if (currentStep.nextKeyCode == keyCode) {
                    if (!currentStep.isEffective()) {
                        matched = false;
                    }
                } else {
                    matched = false;
                }
            } else if (currentStep.nextKeyCode != keyCode) {
                matched = false;
            }
        } else {
            matched = false;
        }
        return matched;
    }

    /**
     * 当前教学是否已达到目标数
     *
     * @param stage 当前教学关卡
     */
    private boolean isStepComplete(int stage) {
        // Besides testing, this advances chains. While matchedCount is below requiredCount on a
        // chain stage, it replaces currentStep with a new link whose previous key is the key just
        // matched. Plain stages need matchedCount to equal requiredCount exactly, while chain
        // stages need it to reach requiredCount.
        boolean complete = true;
        if (gameInfo.id == 101926) {
            // 如果是前n教学关
            if (stage < 9) {
                if (matchedCount != requiredCount) {
                    complete = false;
                }
            } else if (matchedCount < requiredCount) {
                complete = false;
                int stepMatchedCount = matchedCount;
                switch (stage) {
                    case 9:
                        // 第一次进入 不切下一关、改为组合键教学
                        if (stepMatchedCount == 1 && currentStep.nextKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Example for 101926 stage 9: DOWN matched gives a count of 1 of 2, so
                            // the step becomes DOWN then A within 200 ms. An A press in time makes
                            // the count 2 and the stage completes.
                            currentStep = new TeachingEvent(
                                    this,
                                    // 前按；后延200ms
                                    currentStep.nextKeyCode,
                                    // 下一组合键
                                    KeyEvent.KEYCODE_BUTTON_A,
                                    0,
                                    200L);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (gameInfo.id == 101923) {
            // 如果是前n教学关
            if (stage < 9) {
                if (matchedCount != requiredCount) {
                    complete = false;
                }
            } else if (matchedCount < requiredCount) {
                complete = false;
                int stepMatchedCount = matchedCount;
                switch (stage) {
                    case 9:
                        // 第一次进入 不切下一关、改为组合键教学
                        if (stepMatchedCount == 1 && currentStep.nextKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Example for 101923 stage 9: RIGHT matched gives 1 of 2, and the step
                            // becomes RIGHT then Y within 55 ms. If the stage began on Y instead,
                            // the nextKeyCode test fails, and each Y press is rebuilt as a fresh
                            // single step, so the count never passes 1.
                            currentStep = new TeachingEvent(
                                    this,
                                    // 前按；后延55ms
                                    currentStep.nextKeyCode,
                                    // 下一组合键
                                    KeyEvent.KEYCODE_BUTTON_Y,
                                    0,
                                    55L);
                        }
                        break;
                    case 10:
                        // Stage 10 of 101923 has three links, UP then DOWN then X, each within 500
                        // ms of the previous. A count of 1 adds DOWN, 2 adds X, and 3 completes
                        // the stage.
                        if (stepMatchedCount == 1) {
                            currentStep = new TeachingEvent(
                                    this,
                                    currentStep.nextKeyCode,
                                    KeyEvent.KEYCODE_DPAD_DOWN,
                                    0,
                                    500L);
                        } else if (stepMatchedCount == 2) {
                            currentStep = new TeachingEvent(
                                    this,
                                    currentStep.nextKeyCode,
                                    KeyEvent.KEYCODE_BUTTON_X,
                                    0,
                                    500L);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // 如果是前9关
            if (stage < 10) {
                // This branch serves 100011 and any other id, and stages 1 to 9 need exactly
                // requiredCount matches. Stage 9 presses of 100011 are handled by
                // dispatchPlayerKey's defense path, which never counts a match.
                if (matchedCount != requiredCount) {
                    complete = false;
                }

            } else if (matchedCount < requiredCount) {
                complete = false;
                int stepMatchedCount = matchedCount;
                // The side is read from the field rather than passed in, so the chain direction
                // follows the current playerSide.
                int stagePlayerSide = this.playerSide;
                switch (stage) {
                    // Example for stage 10: pressing A first gives 1 of 2 and the step becomes A
                    // then X within 55 ms. Pressing X first gives X then A.
                    case 10:
                        // 第一次匹配后切换为组合键
                        if (stepMatchedCount == 1) {
                            if (currentStep.nextKeyCode == KeyEvent.KEYCODE_BUTTON_A) {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_BUTTON_X, 0, 55L);
                            } else {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_BUTTON_A, 0, 55L);
                            }
                        }
                        break;
                    case 11:
                        if (stepMatchedCount == 1) {
                            if (currentStep.nextKeyCode == KeyEvent.KEYCODE_BUTTON_B) {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_BUTTON_Y, 0, 55L);
                            } else {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_BUTTON_B, 0, 55L);
                            }
                        }
                        break;
                    case 12:
                        // Example for stage 12, side 0: DOWN (1 of 3) adds LEFT, LEFT (2 of 3)
                        // adds X, and X makes 3 and completes. Side 1 uses RIGHT instead of LEFT.
                        if (stepMatchedCount == 1) {
                            if (stagePlayerSide == 0) {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_DPAD_LEFT, 0, 220L);
                            } else {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_DPAD_RIGHT, 0, 220L);
                            }
                        } else if (stepMatchedCount == 2) {
                            currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                    KeyEvent.KEYCODE_BUTTON_X, 0, 220L);
                        }
                        break;

                    case 13:
                        // Example for stage 13, side 1: RIGHT (1 of 4) adds DOWN, DOWN (2) adds
                        // LEFT, LEFT (3) adds B, and B makes 4. Side 0 swaps the two directions.
                        // Each link allows 220 ms.
                        if (stepMatchedCount == 1) {
                            currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                    KeyEvent.KEYCODE_DPAD_DOWN, 0, 220L);
                        } else if (stepMatchedCount == 2) {
                            if (stagePlayerSide == 0) {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_DPAD_RIGHT, 0, 220L);
                            } else {
                                currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                        KeyEvent.KEYCODE_DPAD_LEFT, 0, 220L);
                            }
                        } else if (stepMatchedCount == 3) {
                            currentStep = new TeachingEvent(this, currentStep.nextKeyCode,
                                    KeyEvent.KEYCODE_BUTTON_B, 0, 220L);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return complete;
    }

    /**
     * 无可用存档时从资源中复制存档
     */
    void copySaveStateFromAssets() {
        // Requires gameInfo.fileName to contain .zip. The asset name is the part before its first
        // .zip plus .ss55, so game.zip reads the asset game.ss55. It is computed before the
        // validity check, so it runs even when no copy is needed.
        int pos = gameInfo.fileName.indexOf(".zip");
        String assetName = gameInfo.fileName.substring(0, pos).concat(".ss").concat("55");
        // The copy happens only when there is no slot-55 file of at least 5000 bytes; a smaller
        // one has just been deleted by this check.
        if (!hasValidSaveState()) {
            OutputStream output = null;
            InputStream input = null;
            try {
                String savePath = getSaveStatePath();
                // Assets come from the ApkResourceManager singleton's context. The target file is
                // opened before the asset, so an asset that fails to open leaves an empty file
                // behind, which the catch block deletes.
                AssetManager assets = ApkResourceManager.getInstance().context.getAssets();
                output = new FileOutputStream(savePath);
                input = assets.open(assetName);
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks and stops when read returns a value that is not
                // positive.
                for (int read = input.read(buffer); read > 0; read = input.read(buffer)) {
                    output.write(buffer, 0, read);
                }
                output.flush();
                input.close();
                output.close();
            } catch (IOException e) {
                LOGGER.e(e);
                // A failed copy removes any partial file, so neither hasValidSaveState nor
                // onGameRunning picks up a half-written state.
                if (FileSystemUtils.isFileExist(getSaveStatePath())) {
                    FileSystemUtils.deleteFile(getSaveStatePath());
                }
            } finally {
                // These closes cover exits where an exception skipped the closes above.
                // closeQuietly skips nulls, as when the asset never opened.
                closeQuietly(input);
                closeQuietly(output);
            }
        }
    }

    /**
     * Closes a stream, doing nothing for null and logging an IOException rather than throwing it.
     */
    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LOGGER.e(e);
            }
        }
    }

    /**
     * 准备下一关
     */
    public final void applyScaling() {
        // With hintPending set, dispatchPlayerKey only rebuilds the step on later first presses
        // and counts nothing. Presses made while the finish image animates therefore cannot count
        // toward a stage again.
        this.hintPending = true;
        showFinishTip();
    }

    /**
     * 显示FinishTip
     */
    protected final void showFinishTip() {
        // zoomHideAnimation carries the StepAnimationListener that onCreate attached, so that
        // listener follows this run of the animation.
        this.finishTV.setVisibility(View.VISIBLE);
        this.finishTV.startAnimation(this.zoomHideAnimation);
    }

    @Override
    public final void dispatchPlayerKey(int playerIndex, int keyCode, int repeatCnt) {
        // Only player index 0 goes to the emulator through super and to the teaching checks; keys
        // for other indices stop here.
        if (playerIndex == 0) {
            // The key is forwarded before any teaching check, so the game reacts to every player-0
            // key whether or not it matches the step.
            super.dispatchPlayerKey(playerIndex, keyCode, repeatCnt);
            // 判断是否为教学标准
            if (gameInfo.id == 101926) {
                // 如果为能进入教学事件
                if (this.teachingEnabled && (playerIndex == 0) && (this.stage < 11)) {
                    // 如果action为0
                    if (repeatCnt == 0) {
                        // 教学关卡切换步骤
                        if (this.hintPending) {
                            // Only first presses (repeatCnt 0) get this far; key repeats never
                            // count toward a stage.
                            prepareStep(this.stage, this.playerSide, keyCode);
                        } else {
                            // 下落教学特殊处理
                            if ((this.stage > 8) && (this.stage < 10)) {
                                // currentStep is used without a null check. reportStage(1) builds
                                // a step before it sets teachingEnabled, and that order is what
                                // keeps it non-null here. At stage 9, a single step or a lapsed
                                // chain is rebuilt from this key first, so a DOWN press restarts
                                // the chain.
                                if ((this.currentStep.keyCode == 0)
                                        || (!this.currentStep.isEffective())) {
                                    prepareStep(this.stage, this.playerSide, keyCode);
                                }
                            }
                            // 如果进行中的教学中的key事件
                            if (keyCode == this.currentStep.nextKeyCode) {
                                // 如果当前教学步骤匹配
                                if (isStepMatched(keyCode)) {
                                    matchedCount++;
                                    if (isStepComplete(this.stage)) {
                                        applyScaling();
                                    }
                                } else {
                                    // A matching key whose chain link has lapsed restarts the
                                    // stage from this key.
                                    prepareStep(this.stage, this.playerSide, keyCode);
                                }
                                // 如果其他键事件和当前教学步骤不一致，重置当前教学步骤
                            } else if (!this.currentStep.isEffective()) {
                                // A different key resets the step only once the current link is no
                                // longer effective. While a link is still open, a stray key leaves
                                // it in place.
                                prepareStep(this.stage, this.playerSide, keyCode);
                            }
                        }
                    }
                }
            } else if (gameInfo.id == 101923) {

                // 如果为能进入教学事件
                if (this.teachingEnabled && (playerIndex == 0) && (this.stage < 11)) {
                    // 如果action为0
                    if (repeatCnt == 0) {
                        // 教学关卡切换步骤
                        if (this.hintPending) {
                            prepareStep(this.stage, this.playerSide, keyCode);
                        } else {
                            // 下落教学特殊处理
                            if ((this.stage > 8) && (this.stage < 11)) {
                                // For 101923 the rebuild covers stages 9 and 10, its two chain
                                // stages.
                                if ((this.currentStep.keyCode == 0)
                                        || (!this.currentStep.isEffective())) {
                                    prepareStep(this.stage, this.playerSide, keyCode);
                                }
                            }
                            // 如果进行中的教学中的key事件
                            if (keyCode == this.currentStep.nextKeyCode) {
                                // 如果当前教学步骤匹配
                                if (isStepMatched(keyCode)) {
                                    matchedCount++;
                                    if (isStepComplete(this.stage)) {
                                        applyScaling();
                                    }
                                } else {
                                    prepareStep(this.stage, this.playerSide, keyCode);
                                }
                                // 如果其他键事件和当前教学步骤不一致，重置当前教学步骤
                            } else if (!this.currentStep.isEffective()) {
                                prepareStep(this.stage, this.playerSide, keyCode);
                            }
                        }
                    }
                }

            } else if (gameInfo.id == 100011) {
                // 如果为能进入教学事件
                if (this.teachingEnabled && (playerIndex == 0) && (this.stage < 14)) {
                    // 如果是防守花式
                    if ((this.stage == 9) && (!this.hintPending)) {
                        // At stage 9, every player-0 key event, repeats included, rewrites
                        // defenseHit. It is true only for a first press of the stage's key, which
                        // is a single step and so has no time check. No match is counted on this
                        // path.
                        if ((repeatCnt == 0) && (isStepMatched(keyCode))) {
                            this.defenseHit = true;
                        } else {
                            this.defenseHit = false;
                        }
                        // 如果其他按键
                    } else if (repeatCnt == 0) {
                        // 教学关卡切换步骤
                        if (this.hintPending) {
                            prepareStep(this.stage, this.playerSide, keyCode);
                        } else {
                            // 下落教学特殊处理
                            if ((this.stage > 9) && (this.stage < 12)) {
                                // Stages 10 and 11, the two-button chains, are rebuilt from this
                                // key when the step is single or has lapsed.
                                if ((this.currentStep.keyCode == 0)
                                        || (!this.currentStep.isEffective())) {
                                    prepareStep(this.stage, this.playerSide, keyCode);
                                }
                            }

                            // 超级必杀技教学下落特殊处理
                            if (stage == 13) {
                                // DPAD_RIGHT and DPAD_LEFT are
                                // the opening keys of stage 13 for side 1 and side 0, so pressing
                                // the opening key after the chain has lapsed starts it again.
                                if ((this.playerSide == 1) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                                    if (!this.currentStep.isEffective()) {
                                        prepareStep(this.stage, this.playerSide, keyCode);
                                    }
                                } else if ((this.playerSide == 0)
                                        && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                                    if (!this.currentStep.isEffective()) {
                                        prepareStep(this.stage, this.playerSide, keyCode);
                                    }
                                }
                            }
                            // 招式技教学下落特殊处理
                            if (stage == 12) {
                                // DPAD_DOWN is the opening key of stage 12.
                                if (!this.currentStep.isEffective()
                                        && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    prepareStep(this.stage, this.playerSide,
                                            keyCode);
                                }
                            }

                            // 如果进行中的教学中的key事件
                            if (keyCode == this.currentStep.nextKeyCode) {
                                // 如果当前教学步骤匹配
                                if (isStepMatched(keyCode)) {
                                    // Example, stage 13 side 0 after LEFT and DOWN were matched in
                                    // time: RIGHT matches the DOWN then RIGHT link, the count
                                    // becomes 3, and isStepComplete adds the B link.
                                    matchedCount++;
                                    if (isStepComplete(this.stage)) {
                                        applyScaling();
                                    }
                                } else {
                                    prepareStep(this.stage, this.playerSide, keyCode);
                                }
                                // 如果其他键事件和当前教学步骤不一致，重置当前教学步骤
                            } else if (!this.currentStep.isEffective()) {
                                prepareStep(this.stage, this.playerSide, keyCode);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final void onGameRunning(int mode) {
        super.onGameRunning(mode);
        // LoadStepRunnable runs on handler4 one second later. Any updateStage* call before then
        // clears it together with the rest of handler4's queue.
        handler4.postDelayed(new LoadStepRunnable(this), 1000L);
        switch (gameInfo.id) {
            case 101923:
            case 101926:
                // Only the two games with a prepared slot-55 state load it, and only when
                // hasValidSaveState accepts the file; that check may also delete an undersized
                // file at this point.
                if (hasValidSaveState()) {
                    Emulator.nativeStateLoad(55);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通知模拟器当前新手教学步骤并准备教学事件
     */
    protected final void reportStage(int key) {
        // Tells the core the stage as a ROOKIE:n string, for example ROOKIE:9. It then builds the
        // opening step with keyCode 0, so stages whose opening depends on the pressed key keep a
        // default step or their previous one.
        Emulator.nativeExtraData(3, new StringBuffer("ROOKIE:").append(key).toString());
        prepareStep(key, this.playerSide, 0);
        // Teaching starts only at stage 1, after its step exists. reportStage(15), which exitGame
        // calls, sends ROOKIE:15; since no case handles 15, it only resets matchedCount.
        if (key == 1) {
            this.teachingEnabled = true;
        }
    }

    @Override
    protected final GamePad2 createKeyHandler() {
        // Returns the KeyHandler assigned in onCreate; a call made before that assignment gets
        // null.
        return this.padController;
    }

    @Override
    protected final void onGameReady() {
        this.gameDialog = new EmuMenuDialog(this);
    }

    @Override
    protected final void initView() {
        setContentView(R.layout.ko_fba_novice_teaching_layout);
    }

    /**
     * 开始或恢复游戏
     */
    @Override
    protected final void startGame2() {
        // The native game starts, and the rookie listener is registered, only on the first call.
        // Every call resumes emulation.
        if (!gameStarted) {
            Emulator.nativeRunGame(5, 0, 0, 0, 0, 0, 0);
            // Registered right after nativeRunGame; exitGame removes it again by passing null.
            Emulator.setRookieListener(new EmulatorListener(this));
            gameStarted = true;
        }
        resumeEmulation();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up after super.onCreate. The tip bar and finish image start hidden
        // until showStageTip and showFinishTip show them.
        this.tipRLY = (RelativeLayout) findViewById(R.id.fba_novice_teaching_tip_rly);
        this.tipRLY.setVisibility(View.GONE);

        this.finishTV = (ImageView) findViewById(R.id.fba_novice_teaching_finish_tip_iv);
        this.finishTV.setVisibility(View.GONE);

        this.titleTV = (TextView) findViewById(R.id.fba_novice_teaching_tip_title_tv);

        this.virtualJV = (JoystickView) findViewById(R.id.fba_novice_teaching_virtual_handle_jsv);

        this.virtualBA = (Button) findViewById(R.id.fba_novice_teaching_bt_a);
        this.virtualBB = (Button) findViewById(R.id.fba_novice_teaching_bt_b);
        this.virtualBX = (Button) findViewById(R.id.fba_novice_teaching_bt_x);
        this.virtualBY = (Button) findViewById(R.id.fba_novice_teaching_bt_y);
        this.virtualBA.setVisibility(View.GONE);
        this.virtualBB.setVisibility(View.GONE);
        this.virtualBX.setVisibility(View.GONE);
        this.virtualBY.setVisibility(View.GONE);

        this.stageTV = (TextView) findViewById(R.id.fba_novice_teaching_stage_tv);

        // 初始化闪烁效果
        this.blinkAnimation = new AlphaAnimation(1.0f, 0.2f);
        // The blink fades between full and 20% alpha over 500 ms and reverses forever, until a
        // stage calls clearAnimation on the button. One Animation instance is shared by every
        // blinking button.
        this.blinkAnimation.setDuration(500L);
        this.blinkAnimation.setRepeatCount(Animation.INFINITE);
        this.blinkAnimation.setRepeatMode(Animation.REVERSE);
        this.zoomHideAnimation = AnimationUtils.loadAnimation(this,
                R.anim.ko_zoom_hide);
        this.zoomHideAnimation.setAnimationListener(new StepAnimationListener(this));

        // handler4 exists only from this point on; updateStage, showStageTip and
        // onGameRunning all post to it.
        handler4 = new Handler(new StepMessageHandler(this));

        // 初始化KeyHandler
        padController = new KeyHandler(this, gameInfo, 5);

        // 更新版本号
        SharedPreferenceUtils.setInt(this, "version_code", AppUtils.getVersionCode(this));

        // 新手教学进入统计
        ReportEvent noviceEnter = new ReportEvent();
        // Entry report: a single ReportParams serialized as a one-element JSON array under data.
        // typeId 0 marks entry, and exitGame sends the same shape with typeId 1.
        noviceEnter.setEventId("SINGLE_GAME_ENTER");
        Gson gson = new Gson();

        ReportParams params = new ReportParams();
        params.gameId = gameInfo.id + "";
        // loadCachedAccount() is dereferenced directly, so a cached account must exist when the
        // activity is created.
        params.userId = String.valueOf(BnetUserManager
                .loadCachedAccount().getLoginUserId());
        params.groupId = "104";
        params.typeId = "0";
        if (I18NUtils.isChineseSystem(getApplicationContext())) {
            params.langId = "10";
        } else {
            params.langId = "11";
        }
        params.productId = KoCoreApplicationImpl.getInstance().getAppId() + "";
        params.channel = AppUtils.IS_APP_AS_PLUGIN ?
                AppUtils.getKOPartnerAppId(getApplicationContext()) :
                AppUtils.getKOChannel(getApplicationContext());
        params.mac = DeviceUtils.getUDID(getApplicationContext());
        params.version = AppUtils.getVersionCode(getApplicationContext())
                + "";
        List<ReportParams> paramsList = new ArrayList<ReportParams>();
        paramsList.add(params);
        noviceEnter.addParam("data", gson.toJson(paramsList));
        StatReporter.report(getApplicationContext(), noviceEnter);

        // 确定教学关卡总数
        if (gameInfo.id == 100011) {
            // teachingStageCount is static, so this per-game value is shared by every instance.
            // For any other game id, the value left by an earlier instance (or the initial 14)
            // stays.
            teachingStageCount = 14;
        } else if (gameInfo.id == 101923) {
            teachingStageCount = 11;
        } else if (gameInfo.id == 101926) {
            teachingStageCount = 10;
        }

        // 新手引导类游戏特殊处理
        switch (gameInfo.id) {
            case 101923:
            case 101926:
                // 如果无可用存档
                if (!hasValidSaveState()) {
                    // For these two games a PrepareTask runs only when no usable slot-55 state
                    // exists.
                    loadTask = new PrepareTask(this);
                    loadTask.execute();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity closes any open game dialog.
        dismissGameDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final void initLogic() {
        super.showLoading(getString(R.string.ko_novice_teaching));
    }

    @Override
    public final void exitGame() {
        // On the finished path the completion prompt is shown and the exit report is sent;
        // super.exitGame is called only on the unfinished path.
        if (finished) {
            // 教学完成：提示并上报退出统计
            int screenText = 0;
            switch (gameInfo.id) {
                case 100011:
                    // The prompt text depends on the game; for any other id screenText stays 0.
                    screenText = R.string.ko_bnet_novice_training_finished_tips;
                    break;
                case 101923:
                    screenText = R.string.ko_bnet_novice_training_finished_sg_tips;
                    break;
                case 101926:
                    screenText = R.string.ko_bnet_novice_training_finished_xy_tips;
                    break;
                default:
                    break;
            }
            PromptDialogFragment kcodeDialog = PromptDialogFragment.newInstance(
                    "", getString(screenText),
                    getString(R.string.ko_confirm), 10);
            kcodeDialog.mRightClickListener = new FinishOnClickListener(this);
            kcodeDialog.mRightKeyListener = new FinishOnKeyListener(this);
            kcodeDialog.show(getFragmentManager(), "kcodeInfoDialog");

            ReportEvent noviceEnter = new ReportEvent();
            noviceEnter.setEventId("SINGLE_GAME_EXIT");
            Gson gson = new Gson();

            ReportParams params = new ReportParams();
            params.gameId = gameInfo.id + "";
            params.userId = String.valueOf(BnetUserManager
                    .loadCachedAccount().getLoginUserId());
            params.groupId = "104";
            params.typeId = "1";
            if (I18NUtils.isChineseSystem(getApplicationContext())) {
                params.langId = "10";
            } else {
                params.langId = "11";
            }
            params.productId = KoCoreApplicationImpl.getInstance().getAppId() + "";
            params.channel = AppUtils.IS_APP_AS_PLUGIN ?
                    AppUtils.getKOPartnerAppId(getApplicationContext()) :
                    AppUtils.getKOChannel(getApplicationContext());
            params.mac = DeviceUtils.getUDID(getApplicationContext());
            params.version = AppUtils.getVersionCode(getApplicationContext())
                    + "";
            List<ReportParams> paramsList = new ArrayList<ReportParams>();
            paramsList.add(params);
            noviceEnter.addParam("data", gson.toJson(paramsList));
            StatReporter.report(getApplicationContext(), noviceEnter);
        } else {
            // An unfinished exit tells the core stage 15 before the base class exits.
            this.reportStage(15);
            super.exitGame();
        }
        // On both paths the rookie callback is removed and handler4's queue is cleared, so no
        // queued stage hint or handler4 runnable runs after exit.
        Emulator.setRookieListener((EmulatorCallback) null);
        this.handler4.removeCallbacksAndMessages(null);
    }
}
