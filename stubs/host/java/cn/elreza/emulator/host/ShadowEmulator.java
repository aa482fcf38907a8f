package cn.elreza.emulator.host;

import android.graphics.Bitmap;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Host stand-in for the arcade core (libarc.so) behind cn.elreza.emulator.arcade.Emulator. It plays
 * a tiny scripted round: a running game draws blank RGB565 frames and writes silence from its own
 * frame thread; each new press of A/B/X/Y by player 1 scores 1000 points, and at 6000 the stage is
 * cleared (scene 6, "Stage Clear" 0: cleared, as the app reads it; 1 would be failed) and the
 * result is reported (type 2, player wins) with the P1~P4 scores, as the real core does through the
 * Emulator.jni* callbacks (called by name, as JNI does), from its own thread (the frame thread),
 * never from the thread that delivered the key. In a network
 * battle (run type 6) of a versus game (the box's game whose rom is the driver given, of group
 * type 0) the round is won instead (type 1, player wins), as a fighting game's core reports it.
 * Save states are text files at "<dataPath>/<drvInfoName>.fs<slot>" (see EmulatorUtils). The
 * library must have been loaded (ShadowNativeLibLoader), else every call throws UnsatisfiedLinkError
 * like a JVM would.
 */
@Implements(className = "cn.elreza.emulator.arcade.Emulator")
public class ShadowEmulator {
    static final String CLASS = "cn.elreza.emulator.arcade.Emulator";
    static final long ATTACK_BITS = 0xF0L;
    static final int STAGE_SCORE = 6000;

    static String[] options;
    static volatile boolean running, paused, versus;
    static int type = -1, frameSkip = -1, stage = 1;
    static final int[] score = new int[4];
    static final long[] pads = new long[4];
    static String lastExtra;
    static Thread frameThread;
    /** Results the core reports from its own thread at its next frame. */
    static final java.util.Queue<Runnable> reports = new java.util.concurrent.ConcurrentLinkedQueue<>();

    public static void reset() {
        stopFrames();
        options = null;
        running = paused = versus = false;
        type = frameSkip = -1;
        stage = 1;
        java.util.Arrays.fill(score, 0);
        java.util.Arrays.fill(pads, 0);
        lastExtra = null;
        reports.clear();
    }

    public static boolean isRunning() {
        return running && !paused;
    }

    public static int getType() {
        return type;
    }

    public static int getFrameSkip() {
        return frameSkip;
    }

    public static int getScore(int player) {
        return score[player];
    }

    public static String getLastExtra() {
        return lastExtra;
    }

    static void checkLoaded() {
        if (!ShadowNativeLibLoader.isLoaded("arc")) {
            throw new UnsatisfiedLinkError("libarc.so is not loaded");
        }
    }

    static Object callback(String name, Class<?>[] types, Object... args) {
        try {
            Method m = Class.forName(CLASS).getMethod(name, types);
            return m.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    static String field(String name) {
        try {
            return (String) Class.forName(CLASS).getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void nativeInit(String[] opts) {
        checkLoaded();
        options = opts;
    }

    /**
     * A JVM throws UnsatisfiedLinkError when a native method runs before its library is loaded,
     * but this stub returns its fixed answer without calling checkLoaded even when libarc.so was
     * never loaded. So does every other method here except nativeInit, nativeRunGame and
     * nativeSetPadData.
     */
    @Implementation
    protected static String nativeGetDrvInfo(String name) {
        return "304,224,0,0";
    }

    @Implementation
    protected static void nativeResize(int width, int height, int orientation) {
    }

    @Implementation
    protected static void nativeDrawGL() {
    }

    @Implementation
    protected static int nativeRunGame(int runType, long game, int p1, int p2, int p3, int p4, int specified) {
        checkLoaded();
        if (options == null) {
            return -1;
        }
        type = runType;
        versus = runType == 6 && isVersusGame(options[1]);
        running = true;
        paused = false;
        callback("jniAudioOpen", new Class<?>[]{int.class, boolean.class}, 44100, true);
        callback("jniLoadProcess", new Class<?>[]{int.class, String.class, int.class}, 4, "running", 100);
        callback("jniOnSceneOrCharacterChange", new Class<?>[]{String.class}, sceneJson(1));
        startFrames();
        return 0;
    }

    static boolean isVersusGame(String driver) {
        for (GameInfo game : KoGameManager.getInstance().games) {
            if (game.fileName != null && game.fileName.replaceFirst("\\.[^.]*$", "").equals(driver)) {
                return cn.elreza.ko.tv.novice.GameInfo.getGroupType(game.id) == 0;
            }
        }
        return false;
    }

    static String sceneJson(int scene) {
        return "{\"Scene\":" + scene + ",\"P1\":1,\"P2\":2,\"P3\":0,\"P4\":0}";
    }

    static void startFrames() {
        if (frameThread != null) {
            return;
        }
        frameThread = new Thread(() -> {
            ByteBuffer frame = ByteBuffer.allocateDirect(320 * 240 * 2);
            byte[] silence = new byte[2940];
            while (running) {
                for (Runnable report; (report = reports.poll()) != null; ) {
                    report.run();
                }
                if (!paused) {
                    frame.rewind();
                    callback("jniDraw", new Class<?>[]{ByteBuffer.class}, frame);
                    callback("jniAudioWrite", new Class<?>[]{byte[].class, int.class}, silence, silence.length);
                }
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "arc-core-frames");
        frameThread.setDaemon(true);
        frameThread.start();
    }

    static void stopFrames() {
        running = false;
        Thread t = frameThread;
        frameThread = null;
        if (t != null) {
            t.interrupt();
            try {
                t.join(500);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Implementation
    protected static void nativeSetPadData(int player, long padData) {
        checkLoaded();
        long pressed = padData & ~pads[player];
        pads[player] = padData;
        if (!running || paused || player != 0 || (pressed & ATTACK_BITS) == 0) {
            return;
        }
        score[0] += 1000;
        if (score[0] >= STAGE_SCORE && versus) {
            reports.add(() -> callback("jniGameResult", new Class<?>[]{int.class, int.class, String.class}, 1, 0, null));
            java.util.Arrays.fill(score, 0);
        } else if (score[0] >= STAGE_SCORE) {
            int cleared = stage++;
            String details = "{\"Stage\":" + cleared + ",\"Score\":[{\"P1\":" + score[0] + ",\"P2\":" + score[1]
                    + ",\"P3\":" + score[2] + ",\"P4\":" + score[3] + "}]}";
            reports.add(() -> {
                callback("jniOnSceneOrCharacterChange", new Class<?>[]{String.class}, "{\"Scene\":6,\"Stage Clear\":0}");
                callback("jniGameResult", new Class<?>[]{int.class, int.class, String.class}, 2, 0, details);
            });
            java.util.Arrays.fill(score, 0);
        }
    }

    @Implementation
    protected static void nativePauseEmu() {
        paused = true;
    }

    @Implementation
    protected static void nativeResumeEmu() {
        paused = false;
    }

    @Implementation
    protected static int nativeIsPaused() {
        return paused ? 1 : 0;
    }

    @Implementation
    protected static void nativeEmuStop() {
        boolean wasRunning = running;
        stopFrames();
        if (wasRunning) {
            callback("jniAudioClose", new Class<?>[0]);
        }
    }

    @Implementation
    protected static int nativeArcStatus(int option, int check) {
        return 0;
    }

    @Implementation
    protected static int nativeRestart(int option) {
        java.util.Arrays.fill(score, 0);
        stage = 1;
        return 0;
    }

    @Implementation
    protected static void nativeStopUDP(int id) {
    }

    @Implementation
    protected static int nativeExtraData(int extraType, String value) {
        lastExtra = extraType + ":" + value;
        return 0;
    }

    @Implementation
    protected static int nativeGetUdpPing(int id) {
        return 0;
    }

    static File stateFile(int slot) {
        return new File(field("dataPath"), field("drvInfoName") + ".fs" + slot);
    }

    @Implementation
    protected static void nativeStateSave(int slot) {
        String state = stage + "," + score[0] + "," + score[1] + "," + score[2] + "," + score[3];
        try {
            Files.write(stateFile(slot).toPath(), state.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void nativeStateLoad(int slot) {
        File file = stateFile(slot);
        if (!file.exists()) {
            return;
        }
        try {
            String[] values = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split(",");
            stage = Integer.parseInt(values[0]);
            for (int i = 0; i < 4; i++) {
                score[i] = Integer.parseInt(values[i + 1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void nativeScreenShot(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void nativeSetfskip(int skip) {
        frameSkip = skip;
    }
}
