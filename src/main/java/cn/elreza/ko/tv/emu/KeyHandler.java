/*
 * Base key handling for the emulator screen. While no loading dialog is showing, Back, Menu and a
 * held Start open the in-game dialog through GameLauncher. Other keys go to the emulator, except
 * that an Enter or centre release, or Select plus an R1 release, leaves full screen. While the
 * loading dialog shows, every event is swallowed. The Select state carries over between calls and
 * is cleared by reset.
 */
package cn.elreza.ko.tv.emu;

import android.view.KeyEvent;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;

public class KeyHandler implements GamePad2 {

    private static final Logger logger = Logger.getLogger(KeyHandler.class);
    protected EmuBaseActivity activity;
    private GameInfo gameInfo;
    /**
     * Both constructors set this to 0 and nothing here changes it, so launchGame calls from this
     * class never trigger initKeys.
     */
    private int counter;
    private boolean inputBlocked = false;

    /**
     * Passed to launchGame as its isFbaBattle argument; it does not gate the full-screen exit keys
     * below.
     */
    private boolean fullscreen = false;
    /**
     * Only the int constructor sets this; the boolean constructor leaves it at 0.
     */
    private int singleGameType = 0;
    /**
     * True from a Select down until the next Select event of any other action; it arms the Select
     * plus R1 exit.
     */
    private boolean selectKeyPressed = false;

    public KeyHandler(EmuBaseActivity activity, GameInfo gameInfo, int type) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.counter = 0;
        this.inputBlocked = false;
        this.singleGameType = type;
    }

    public KeyHandler(EmuBaseActivity activity, GameInfo gameInfo, boolean fullscreen) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.counter = 0;
        this.inputBlocked = false;
        this.fullscreen = fullscreen;
    }

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent pEvent) {
        new StringBuilder("handleKOKeyEvent pEvent:").append(pEvent);
        //判断是否显示游戏Menu,如果process dialog没有完全展示接口，那么事件继续处理
        if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {

            // && binds tighter than ||, so any Back or Menu event enters here. Start enters only
            // when action is ACTION_DOWN and repeatCount >= 5.
            if ((pEvent.keyCode == KeyEvent.KEYCODE_BUTTON_START || pEvent.keyCode == KeyEvent.KEYCODE_BACK) && pEvent.action == KeyEvent.ACTION_DOWN
                    && pEvent.repeatCount >= 5 || pEvent.keyCode == KeyEvent.KEYCODE_BACK || pEvent.keyCode == KeyEvent.KEYCODE_MENU) {
                // Back is swallowed while the activity disallows clicks, so it neither opens the
                // dialog nor reaches the emulator.
                if (pEvent.keyCode == KeyEvent.KEYCODE_BACK && !activity.isClickAllowed()) {
                    return true;
                }
                switch (pEvent.keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Back down and Back up both call this. launchGame skips the dialog when
                        // it is already showing, so the second event of one press does not reopen
                        // it.
                        GameLauncher.launchGame(activity, gameInfo, counter, 1, fullscreen, singleGameType);
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                        // Menu leaves the switch and opens the dialog with menu config 2 below.
                        break;
                    case KeyEvent.KEYCODE_BUTTON_START:
                        // Only a held Start down gets here, for example one with repeatCount 5. It
                        // first sends Start with action 1, the value of ACTION_UP, then opens the
                        // dialog with config 2.
                        if (pEvent.action == KeyEvent.ACTION_DOWN) {
                            EmulatorManager.getInstance().sendKey(pEvent.playerIndex, pEvent.keyCode, 1);
                            break;
                        }
                        return true;
                    default:
                        return true;
                }
                GameLauncher.launchGame(activity, gameInfo, counter, 2, fullscreen, singleGameType);
            } else {
                //fullscreen
                boolean exitFbaMain = false;
                int keyCode = pEvent.keyCode;
                final int action = pEvent.action;
                new StringBuilder("isValidFullscreenKey keyCode = ").append(keyCode).append(",action = ").append(action)
                        .append(" mIsPressedSelectKey").append(selectKeyPressed);
                // Only the release of Enter or centre leaves full screen, and that release is not
                // forwarded; their down events reach the emulator like any other key.
                if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    exitFbaMain = true;
                } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                    // Select is recorded as held, and its events still reach the emulator.
                    if (action == KeyEvent.ACTION_DOWN) {
                        selectKeyPressed = true;
                    } else {
                        selectKeyPressed = false;
                    }
                } else if (selectKeyPressed) {
                    // Example: Select down, R1 down, then R1 up leaves full screen; the R1 down
                    // was forwarded. A Select up afterwards clears the flag.
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_R1 && action == KeyEvent.ACTION_UP) {
                        exitFbaMain = true;
                    }
                }
                if (exitFbaMain) {
                    GameLauncher.exitFbaMain(activity);
                } else {
                    // Every other event goes to the emulator with its player, code and action
                    // unchanged.
                    EmulatorManager.getInstance().sendKey(pEvent.playerIndex, pEvent.keyCode, pEvent.action);
                }

            }

        }
        // Each path reports the event consumed, including events dropped while the loading dialog
        // is showing.
        return true;
    }

    @Override
    public void reset() {
        // Clearing selectKeyPressed means a Select held across reset no longer arms the R1 exit.
        inputBlocked = false;
        selectKeyPressed = false;
    }
}
