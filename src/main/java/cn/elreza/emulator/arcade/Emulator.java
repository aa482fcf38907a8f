/*
 * Bridges a native arcade emulator core and the Android app: static native methods drive the core,
 * and static jni* methods receive its callbacks for game results, load progress, scene changes,
 * input delay, errors, audio and video frames. All state is static and shared, so listeners
 * installed through the setters are read by whichever callback fires, and a null listener means
 * that event is dropped. loadDrvInfo needs drvInfoName set first; it asks the core for that
 * driver's screen size and updates width and height. Game result reports are filtered for
 * implausible or repeated scores before they reach the result listener.
 */
package cn.elreza.emulator.arcade;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.arc.media.AudioPlayer;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.log.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class Emulator {
    /**
     * 游戏名称
     */
    public static String drvInfoName;
    private static final Logger logger = Logger.getLogger("aFBA-DEBUG");
    /**
     * Shared monitor that keeps each jniDraw call whole, so a frame reference or a canvas draw is
     * never interleaved with another call.
     */
    private static Object frameLock = new Object();
    static Paint overlayPaint;
    public static String cachePath;
    public static String dataPath;
    public static String drvsPath;
    public static String romsPath;
    //缓存绘图的buffer
    private static ByteBuffer frameBuffer;
    /**
     * Fixed 320x240 RGB_565 target for the canvas path: at 2 bytes per pixel, each buffer copied
     * into it must hold at least 153600 bytes.
     */
    static Bitmap frameBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565);
    private static SurfaceHolder surfaceHolder;
    private static boolean renderOnActivity = true;
    private static int frameSkip = 3;
    private static boolean initialized = false;
    /**
     * 游戏画面宽度
     */
    private static int width = 304;
    /**
     * 游戏画面高度
     */
    private static int height = 224;
    /**
     * Each listener stays null until its setter is called, and every callback that uses one checks
     * for null first.
     */
    private static PadListener resultListener;
    private static CountListener stageClearListener;
    private static EmulatorCallback rookieListener;
    private static SceneListener sceneListener;
    /**
     * Set by a type 1 game result report and reset only by clearGameFinished.
     */
    private static boolean gameFinished = false;
    public static boolean logEnabled = false;

    /**
     * Scores from the last forwarded result, kept so an identical non-tie report is not sent
     * twice; allocated lazily on the first valid report.
     */
    private static int[] lastScore;
    private static InputListener keyDelayListener;

    /**
     * Only records the value, which getFrameSkip returns; it does not pass it to the core through
     * nativeSetfskip.
     */
    public static void setFrameSkip(int frameSkip) {
        Emulator.frameSkip = frameSkip;
    }

    public static void setResultListener(PadListener resultListener) {
        Emulator.resultListener = resultListener;
    }

    public static void setStageClearListener(CountListener stageClearListener) {
        Emulator.stageClearListener = stageClearListener;
    }

    public static void setSceneListener(SceneListener sceneListener) {
        Emulator.sceneListener = sceneListener;
    }

    public static void setKeyDelayListener(InputListener keyDelayListener) {
        Emulator.keyDelayListener = keyDelayListener;
    }

    public static void setRookieListener(EmulatorCallback rookieListener) {
        Emulator.rookieListener = rookieListener;
    }

    public static boolean isGameFinished() {
        return gameFinished;
    }

    public static void clearGameFinished() {
        gameFinished = false;
    }

    /**
     * Native entry points whose bodies live in the emulator's native library.
     */
    public static native void nativeInit(String[] options);

    public static native String nativeGetDrvInfo(String name);

    public static native void nativeResize(int width, int height, int orientation);

    public static native void nativeDrawGL();

    public static native void nativeSetPadData(int playerIndex, long padData);

    public static native void nativePauseEmu();

    public static native void nativeResumeEmu();

    public static native int nativeIsPaused();

    public static native void nativeEmuStop();

    public static native int nativeRunGame(int type, long pGame, int pNetId, int p2NetId, int n3NetId, int n4NetId, int pSpecified);

    public static native int nativeArcStatus(int option, int check);

    public static native int nativeRestart(int option);

    public static native void nativeStopUDP(int pId);

    public static native int nativeExtraData(int ExtraType, String Value);

    public static native int nativeGetUdpPing(int pId);

    public static native void nativeStateSave(int pIndex);

    public static native void nativeStateLoad(int pIndex);

    public static native void nativeScreenShot(String path);

    public static native void nativeSetfskip(int fskip);

    /**
     * 加载驱动设置信息
     */
    public static void loadDrvInfo() {
        String drvInfo;
        // Up to three queries, with a 10 ms pause after each one.
        int cnt = 3;
        // Retrying stops as soon as the core returns any non-null string, even an empty one that
        // leaves the size unchanged.
        do {
            drvInfo = nativeGetDrvInfo(drvInfoName);
            try {
                if (!TextUtils.isEmpty(drvInfo)) {
                    // Expected comma-separated form: field 0 and field 1 are the two dimensions
                    // and field 3 is the rotation flag, so at least four fields are needed or the
                    // exception leaves width and height unchanged.
                    String[] infos = drvInfo.split(",");
                    int rotate = Integer.parseInt(infos[3]);
                    // A rotated driver swaps the two fields; for example "384,224,x,1" gives width
                    // 224 and height 384.
                    if (rotate == 1) {
                        height = Integer.parseInt(infos[0]);
                        width = Integer.parseInt(infos[1]);
                    } else {
                        width = Integer.parseInt(infos[0]);
                        height = Integer.parseInt(infos[1]);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
            cnt--;
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        } while (drvInfo == null && cnt > 0);
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static int getFrameSkip() {
        return frameSkip;
    }

    public static String getCachePath() {
        return cachePath;
    }

    public static String getDataPath() {
        return dataPath;
    }

    public static String getDrvsPath() {
        return drvsPath;
    }

    public static String getRomsPath() {
        return romsPath;
    }

    //<editor-fold desc="JNI回调">

    /**
     * 游戏结果回显
     *
     * @param pReportType ROOKIE      2  ROOKIESCORE     4
     * @param pWinLose    GAME_PLAYER 0 GAME_COM    1   GAME_TIE    2
     * @param pDetails    json, 包含 Stage 及 Score 数组(首项含 P1~P4 分数)
     */
    public static void jniGameResult(int pReportType, int pWinLose, String pDetails) {
        new StringBuilder("jniCbk GameResult pReportType: ").append(pReportType).append("WinLose: ").append(pWinLose)
                .append("Details: ").append(pDetails);
        // Type 1 only passes the win/lose code through (with 0 first and no details) and marks the
        // game finished; no scores are checked.
        if (1 == pReportType) {
            if (null != resultListener) {
                resultListener.onPadInput(0, pWinLose, null);
            }
            gameFinished = true;
        } else if (2 == pReportType || 4 == pReportType) {
            // Type 4 is always treated as a tie (2), which also exempts it from every
            // invalid-score rule below.
            if (4 == pReportType) {
                pWinLose = 2;
            }
            int stage = 0;
            JSONObject score = null;
            try {
                JSONObject json = new JSONObject(pDetails);
                if (json.has("Stage")) {
                    stage = json.getInt("Stage");
                }
                // Only the first object of the Score array is used; a missing Score array leaves
                // score null, and the report is then treated as invalid.
                score = json.getJSONArray("Score").getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean isInvalid;
            // Holds the P1 to P4 scores in order; a missing key in the score object throws and
            // marks the report invalid.
            int[] detail = new int[4];
            if (score != null) {
                try {
                    detail[0] = score.getInt("P1");
                    detail[1] = score.getInt("P2");
                    detail[2] = score.getInt("P3");
                    detail[3] = score.getInt("P4");
                    // First rule: a non-tie report with all four scores at zero is rejected.
                    isInvalid = detail[0] == detail[1] && detail[1] == detail[2] && detail[2] == detail[3] && detail[3] == 0 && pWinLose != 2;
                    if (!isInvalid) {
                        //第6关各玩家分数均不超过65000,判定为无效结算
                        isInvalid = stage == 6 && detail[0] <= 65000 && detail[1] <= 65000 && detail[2] <= 65000 && detail[3] <= 65000 && pWinLose != 2;
                    }
                    if (!isInvalid) {
                        //关卡不超过5且各玩家分数均不超过5000,判定为无效结算
                        isInvalid = stage <= 5 && detail[0] <= 5000 && detail[1] <= 5000 && detail[2] <= 5000 && detail[3] <= 5000 && pWinLose != 2;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isInvalid = true;
                }
            } else {
                // No parseable score object means nothing is reported.
                isInvalid = true;
            }
            if (!isInvalid) {
                if (lastScore == null) {
                    lastScore = new int[4];
                }
                // A tie is always forwarded, even with the same scores as last time; any other
                // report must differ from lastScore.
                if (!Arrays.equals(detail, lastScore) || pWinLose == 2) {
                    // The stored scores change even when no result listener is set.
                    System.arraycopy(detail, 0, lastScore, 0, 4);
                    if (null != resultListener) {
                        // The core's 0 and 1 are swapped before reporting, so a core value of 0
                        // (player win per the docs) reaches the listener as 1; a tie stays 2.
                        if (pWinLose != 2) {
                            if (pWinLose == 0) {
                                pWinLose = 1;
                            } else if (pWinLose == 1) {
                                pWinLose = 0;
                            }
                        }
                        resultListener.onPadInput(pWinLose, stage, detail);
                    }
                }
            }
        }
    }

    public static void jniPlayerStatus(int pErrCode, String pDetail) {

    }

    public static void jniLoadProcess(int pProcess, String pMsg, int pProgress) {
        new StringBuilder("jniCbk Load Rom Process State:").append(pProcess).append(", Message: ").append(pMsg)
                .append(", Code: ").append(pProgress);
        // Phase 3 forwards the progress code and message to the activity, phases 4 and 5 switch
        // the game pad between game and system event modes, and all other phases are ignored.
        switch (pProcess) {
            case 3:
                FBAEmulatorActivity.forwardMessage(pProgress, pMsg);
                break;
            case 4:
                EmulatorManager.getInstance().setGamePadMode(GamePadManager.EVENT_MODE_GAME);
                break;
            case 5:
                EmulatorManager.getInstance().setGamePadMode(GamePadManager.EVENT_MODE_SYSTEM);
                break;
        }
    }

    public static void jniStatReport(String detail) {
        TextUtils.isEmpty(detail);
    }

    /**
     * 当角色或者关卡改变触发
     *
     * @param pDetail 为当前字符信息JSON字符串
     */
    public static void jniOnSceneOrCharacterChange(String pDetail) {
        JSONObject json = null;
        try {
            json = new JSONObject(pDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON leaves json null and the change is ignored.
        if (null != json) {
            SceneState sceneState = new SceneState();
            try {
                // Any missing key throws, so in that case no listener is notified.
                int scene = json.getInt("Scene");
                // Scene 6 is a stage clear and only reports the cleared stage count; every other
                // scene sends the four players' character indexes to the scene listener.
                if (scene != 6) {
                    if (sceneListener != null) {
                        sceneState.scene = json.getInt("Scene");
                        sceneState.playerOneCharacterIdx = json.getInt("P1");
                        sceneState.playerTwoCharacterIdx = json.getInt("P2");
                        sceneState.playerThreeCharacterIdx = json.getInt("P3");
                        sceneState.playerFourCharacterIdx = json.getInt("P4");
                        sceneListener.onSceneChanged(sceneState);
                    }
                } else {
                    if (scene == 6 && stageClearListener != null) {
                        int stage = json.getInt("Stage Clear");
                        stageClearListener.onCount(stage);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static int jniReportArcStatus(int pOption, int pLastStatus, int pCurStatus, String pInfo) {
        new StringBuilder("jniCbk ReportArcStatus pOption: ").append(pOption)
                .append(",pLastStatus: ").append(pLastStatus)
                .append(",pCurStatus: ").append(pCurStatus)
                .append("pInfo: ").append(pInfo);
        // The core always gets 0 back, whatever status is reported.
        return 0;
    }

    public static void jniReportKeyDelay(int pId, int pUnused, int pDelay, int[] pDelays) {
        // The second argument is dropped; the listener gets the id, the single delay and the
        // per-entry delay array.
        if (keyDelayListener != null) {
            keyDelayListener.onInput(pId, pDelay, pDelays);
        }
    }

    public static void jniRookieInfo(int pCode, String pInfo) {
        new StringBuilder("jniCbk RookieInfo pCode: ").append(pCode).append("pInfo :").append(pInfo);
        // A code of 2 without the kill marker falls through to the location check.
        if (pCode == 2 && !TextUtils.isEmpty(pInfo) && pInfo.contains("ROOKIE_KILL:P2")) {
            if (rookieListener != null) {
                rookieListener.onReady();
            }
        } else if (!TextUtils.isEmpty(pInfo) && pInfo.contains("ROOKIE_LOCALTION")) {
            int result;
            // Only the last character decides: "...:10" ends in "0" and gives 0, any other ending
            // gives 1.
            if (pInfo.endsWith("0")) {
                result = 0;
            } else {
                result = 1;
            }
            if (rookieListener != null) {
                rookieListener.onResult(pCode, result);
            }
        }
    }

    /**
     * error dump
     * 1 INJOY_NAT_JOIN_ERR,
     * 2 INJOY_NET_STAT_BAD,
     * 3 INJOY_CENTER_ERR,
     * 4 INJOY_NET_DELAY3SEC,
     * 5 INJOY_NET_DELAY more than 10SEC,
     * 6 INJOY_NET_RESUME
     */
    public static void jniInjoyError(int pErrCode, String pDetail) {
        // Only codes 1 to 6 are logged; other codes are not logged.
        if (1 == pErrCode)
            logger.e("jniCbk InjoyError: INJOY_NAT_JOIN_ERR[" + pErrCode + "]");

        else if (2 == pErrCode)
            logger.e("jniCbk InjoyError: INJOY_NET_STAT_BAD[" + pErrCode + "]");

        else if (3 == pErrCode)
            logger.e("jniCbk InjoyError: INJOY_CENTER_ERR[" + pErrCode + "]");

        else if (4 == pErrCode)
            logger.e("jniCbk InjoyError: INJOY_NET_DELAY3SEC[" + pErrCode + "]");

        else if (5 == pErrCode)
            logger.e("jniCbk InjoyError: INJOY_NET_DELAY more than 10SEC[" + pErrCode + "]");

        else if (6 == pErrCode)
            logger.e("jniCbk InjoyError: INJOY_NET_RESUME[" + pErrCode + "]");

        // Every error code, known or not, is forwarded to the activity with its detail text.
        FBAEmulatorActivity.forwardMessage(pErrCode, pDetail);

    }

    public static void jniAudioOpen(int pRate, boolean pStereo) {
        logger.dd("jniCbk Audio open rate:%d, stereo:%s", pRate, pStereo);
        // The rate and channel mode from the core set up audio playback; jniAudioWrite and
        // jniAudioClose then feed and stop the same player.
        AudioPlayer.start(pRate, pStereo);
    }

    public static void jniAudioWrite(byte[] pData, int pBufferCnt) {
        AudioPlayer.write(pData, pBufferCnt);
    }

    public static void jniAudioClose() {
        logger.dd("jniCbk Audio close");
        AudioPlayer.stop();
    }

    public static void jniDraw(ByteBuffer buffer) {
        synchronized (frameLock) {
            // On the activity path only the buffer reference is kept and the activity's surface is
            // asked to render it, so the buffer must stay valid until that render reads it.
            if (renderOnActivity) {
                frameBuffer = buffer;
                FBAEmulatorActivity.surface.requestRender();
            } else {
                // With no holder set on the canvas path, the frame is dropped.
                if (null != surfaceHolder) {
                    final Canvas c = surfaceHolder.lockCanvas();
                    // Rewinding starts the copy at byte 0, whatever position the core left the
                    // buffer at.
                    buffer.rewind();
                    frameBitmap.copyPixelsFromBuffer(buffer);
                    // The bitmap is drawn unscaled at the top-left corner using overlayPaint.
                    c.drawBitmap(frameBitmap, 0, 0, overlayPaint);
                    surfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }
    }
    //</editor-fold>
}
