/*
 * Adapter the emulator manager calls for the arcade core. Key events turn into bits of a
 * per-player mask, and the whole mask is pushed to Emulator.nativeSetPadData after each change.
 * Pad-mode changes hop to the UI thread. The menu hooks map as follows: release resumes, stop
 * opens preferences, start exits the game, and isLoaded pauses. Save and load state go straight to
 * the core, with the slot taken from PackageItem.size. The activity is held weakly, and each call
 * that needs it returns quietly once it is gone.
 */
package cn.elreza.emulator.arcade;

import android.util.SparseArray;
import android.view.KeyEvent;

import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.download.PackageItem;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * The arcade emulator as seen by EmulatorManager: keys become the core's pad bits, the menu's
 * continue/settings/quit and save/load state go to the activity and the core.
 */
final class FbaEmulatorCallback implements EmulatorCallback {
    private final WeakReference<FBAEmulatorActivity> activityRef;
    /** 每个玩家当前按下的键位 */
    private final long[] padData = new long[4];

    FbaEmulatorCallback(FBAEmulatorActivity activity) {
        this.activityRef = new WeakReference<FBAEmulatorActivity>(activity);
    }

    /**
     * Pad bit of a key: directions, A/B/X/Y, L1/R1/L2/R2, SELECT (coin) and START.
     */
    static long padBit(int keyCode) {
        // The bits follow the listed order, 0 to 13, e.g. BUTTON_B gives 1 << 5 = 32; any other
        // key gives 0, which sendKey ignores.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return 1L;
            case KeyEvent.KEYCODE_DPAD_DOWN: return 1L << 1;
            case KeyEvent.KEYCODE_DPAD_LEFT: return 1L << 2;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return 1L << 3;
            case KeyEvent.KEYCODE_BUTTON_A: return 1L << 4;
            case KeyEvent.KEYCODE_BUTTON_B: return 1L << 5;
            case KeyEvent.KEYCODE_BUTTON_X: return 1L << 6;
            case KeyEvent.KEYCODE_BUTTON_Y: return 1L << 7;
            case KeyEvent.KEYCODE_BUTTON_L1: return 1L << 8;
            case KeyEvent.KEYCODE_BUTTON_R1: return 1L << 9;
            case KeyEvent.KEYCODE_BUTTON_L2: return 1L << 10;
            case KeyEvent.KEYCODE_BUTTON_R2: return 1L << 11;
            case KeyEvent.KEYCODE_BUTTON_SELECT: return 1L << 12;
            case KeyEvent.KEYCODE_BUTTON_START: return 1L << 13;
            default: return 0L;
        }
    }

    @Override
    public void setGamePadMode(final int mode) {
        final FBAEmulatorActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // This may be called off the main thread, so the mode change runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onGamePadMode(mode);
            }
        });
    }

    @Override
    public void sendKey(int player, int keyCode, int action) {
        long bit = padBit(keyCode);
        // Only players 0 to 3 fit padData; others, and unmapped keys, are dropped.
        if (bit == 0 || player < 0 || player >= padData.length) {
            return;
        }
        // Any action other than DOWN clears the bit. Example: A down then B down for player 0
        // gives 16 | 32 = 48, and B up brings it back to 16.
        if (action == KeyEvent.ACTION_DOWN) {
            padData[player] |= bit;
        } else {
            padData[player] &= ~bit;
        }
        // The full mask is sent each time, not the changed bit.
        Emulator.nativeSetPadData(player, padData[player]);
    }

    @Override
    public void notifyEvent(PackageItem e) {
        // e.size is the slot number, and the screenshot is written next to e.path with ".png"
        // appended.
        Emulator.nativeStateSave(e.size);
        Emulator.nativeScreenShot(e.path + ".png");
    }

    @Override
    public boolean[] getButtonStates() {
        return null;
    }

    @Override
    public void release() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            // release resumes emulation and re-enables game input.
            activity.resumeEmulation();
        }
    }

    @Override
    public void stop() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            // stop opens the emulator settings.
            activity.openPreferences();
        }
    }

    @Override
    public void start() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            // start ends the game: the core is stopped and the activity finished.
            activity.exitGame();
        }
    }

    @Override
    public void initKeyMap() {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            activity.initKeyMap();
        }
    }

    @Override
    public boolean isReady() {
        FBAEmulatorActivity activity = activityRef.get();
        // Readiness means gameStarted, not merely nativeInitDone.
        return activity != null && activity.gameStarted;
    }

    @Override
    public void isLoaded() {
        FBAEmulatorActivity activity = activityRef.get();
        // The core is paused only once native init has finished.
        if (activity != null && activity.nativeInitDone) {
            activity.pauseEmulator();
        }
    }

    @Override
    public void setTextValue(int playerId, String text) {
    }

    @Override
    public void handleEvent(PackageItem e) {
        // Only the slot number is used for loading; the item's path is not read.
        Emulator.nativeStateLoad(e.size);
    }

    @Override
    public void setAxisValues(int playerId, SparseArray<Float> array) {
    }

    @Override
    public void setTitle(String title) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            // The title is shown as a toast, not set on the window.
            ToastUtils.showToast(activity, title);
        }
    }
}
