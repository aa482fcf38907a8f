package cn.elreza.emulator.host;

import cn.elreza.emulator.psp.NativeApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for the PSP core (libppsspp_jni.so + libnative_audio.so) behind NativeApp: init
 * opens the game file, the running game takes key and axis input, renders silence at the sound
 * card's pace (audioRender), and keeps save states as files "<dataDir>/PSP/SAVESTATE/<game>_<slot>".
 */
@Implements(NativeApp.class)
public class ShadowNativeApp {
    static String game, dataDir;
    static volatile boolean running, paused, settingsOpened;
    static final List<String> keys = new ArrayList<String>();
    static String net;

    public static void reset() {
        game = dataDir = net = null;
        running = paused = settingsOpened = false;
        synchronized (keys) {
            keys.clear();
        }
    }

    public static boolean isRunningGame() {
        return running && !paused;
    }

    public static String getGame() {
        return game;
    }

    public static boolean isSettingsOpened() {
        return settingsOpened;
    }

    public static List<String> getKeys() {
        synchronized (keys) {
            return new ArrayList<String>(keys);
        }
    }

    public static String getNet() {
        return net;
    }

    static void checkLoaded() {
        if (!ShadowNativeLibLoader.isLoaded("ppsspp_jni") || !ShadowNativeLibLoader.isLoaded("native_audio")) {
            throw new UnsatisfiedLinkError("libppsspp_jni.so is not loaded");
        }
    }

    @Implementation
    protected static void init(String cmdLine, int deviceType, int rotation, String dataDir, String cacheDir, String libDir,
            String externalDir, String appVersion, String version, String installID, boolean enableVFPU, int ioTimeout,
            String extra) {
        checkLoaded();
        ShadowNativeApp.dataDir = dataDir;
        game = new File(cmdLine).exists() ? cmdLine : null;
        running = game != null;
        paused = false;
    }

    /**
     * Only init checks that libppsspp_jni.so and libnative_audio.so are loaded. Unlike a JVM,
     * which throws UnsatisfiedLinkError for a native method whose library is missing, this method
     * and every other one after init answer even with neither library loaded.
     */
    @Implementation
    protected static String queryConfig(String query) {
        return "";
    }

    @Implementation
    protected static void pause() {
        paused = true;
    }

    @Implementation
    protected static void resume() {
        paused = false;
    }

    @Implementation
    protected static void shutdown() {
        running = false;
    }

    static File stateFile(int slot) {
        File dir = new File(dataDir, "PSP/SAVESTATE");
        dir.mkdirs();
        return new File(dir, new File(game).getName() + "_" + slot);
    }

    @Implementation
    protected static void onSaveState(int slot) {
        if (!running) {
            return;
        }
        try {
            stateFile(slot).createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void onLoadState(int slot) {
    }

    @Implementation
    protected static boolean hasSaveInSlot(int slot) {
        return running && stateFile(slot).exists();
    }

    @Implementation
    protected static void StartNet(int netType, int gameType, String serverAddr, String nickName, int controllerType, String code) {
        net = serverAddr;
    }

    @Implementation
    protected static void sendMessage(String name, String param) {
    }

    @Implementation
    protected static boolean keyDown(int deviceId, int key, boolean isRepeat) {
        synchronized (keys) {
            keys.add(deviceId + ":" + key + ":down");
        }
        return running;
    }

    @Implementation
    protected static boolean keyUp(int deviceId, int key) {
        synchronized (keys) {
            keys.add(deviceId + ":" + key + ":up");
        }
        return running;
    }

    @Implementation
    protected static boolean isRuning() {
        return running;
    }

    @Implementation
    protected static int getGameState() {
        return running ? (paused ? 2 : 1) : 0;
    }

    @Implementation
    protected static boolean isAtTopLevel() {
        return !running;
    }

    @Implementation
    protected static void entryGameSetting() {
        settingsOpened = true;
    }

    @Implementation
    protected static int audioRender(short[] buffer) {
        java.util.Arrays.fill(buffer, (short) 0);
        try {
            // 44100 Hz stereo: the buffer lasts buffer.length / 88.2 ms.
            Thread.sleep(Math.max(1, buffer.length / 88));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return buffer.length;
    }

    @Implementation
    protected static void audioConfig(int frequency, int channels) {
    }

    @Implementation
    protected static void audioInit() {
    }

    @Implementation
    protected static void audioShutdown() {
    }

    @Implementation
    protected static void beginJoystickEvent() {
    }

    @Implementation
    protected static void joystickAxis(int deviceId, int axisId, float value) {
        synchronized (keys) {
            keys.add(deviceId + ":axis" + axisId + ":" + value);
        }
    }

    @Implementation
    protected static void endJoystickEvent() {
    }
}
