/*
 * Routes gamepad and keyboard input between Android input callbacks, a native layer and registered
 * player listeners, through one process-wide instance. Devices found at startup or on hot-plug
 * become GamePad entries in GamePads, each with a key mapper taken from stored preferences, a
 * bundled encrypted table, a remote request or a keyboard default. The first usable event from a
 * device then turns it into a Player with a generated id in playerDeviceIdMap. The dispatch
 * methods follow the current mode: mapping mode passes raw events back, system mode filters them
 * into navigation keys, and game mode converts them and hands them to OnPlayerListeners, returning
 * a sentinel so the system skips them. The static callbacks all go through getInstance(), so
 * getInstance(Context) must run first, and config must run before that for its settings to affect
 * construction.
 */
package cn.elreza.gamepad;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.input.InputManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.elreza.gamepad.bean.Mapping;
import cn.elreza.gamepad.bean.MappingBean;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.compat.LowJellyBeanInputManager;
import cn.elreza.gamepad.compat.LowJellyBeanInputManagerHolder;
import cn.elreza.gamepad.statistics.StatisticsGamePad;
import cn.elreza.gamepad.statistics.StatisticsGamePadImpl;
import cn.elreza.gamepad.filter.EnterBackKeyInputFilter;
import cn.elreza.gamepad.filter.IKeyEventFilter;
import cn.elreza.gamepad.filter.KeyEventFilters;
import cn.elreza.gamepad.filter.KeyEventHolder;
import cn.elreza.gamepad.input.InputDeviceListener;
import cn.elreza.gamepad.input.InputDeviceProvider;
import cn.elreza.gamepad.mapping.Joystick2DpadEvent;
import cn.elreza.gamepad.mapping.KeyEventListener;
import cn.elreza.gamepad.mapping.MappingUploader;
import cn.elreza.gamepad.mapping.ResultCallback;
import cn.elreza.gamepad.mapping2.KeyMappingData;
import cn.elreza.gamepad.mapping2.MappingListToken;
import cn.elreza.gamepad.sign.JNIGameHelper;
import cn.elreza.gamepad.sign.RequestSigner;
import cn.elreza.gamepad.utils.AssetFileUtils;
import cn.elreza.gamepad.utils.DeviceInfoUtils;
import cn.elreza.gamepad.utils.DeviceUtils2;
import cn.elreza.gamepad.utils.IdGenerator;
import cn.elreza.gamepad.utils.InputDeviceUtils;
import cn.elreza.gamepad.utils.InputManagerSupportUtils;
import cn.elreza.gamepad.utils.Logger2;
import cn.elreza.gamepad.utils.MappingStore;
import cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl;
import cn.elreza.gamepad.virtual.VirtualGamePadManger;
import cn.elreza.gamepad.vo.GamePad;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps one instance in mInstance and splits device state into two maps: GamePads for every usable
 * device seen and playerDeviceIdMap for devices that have sent input.
 */
public class GamePadManager {
    /**
     * The numeric values do not follow the listed order: game is 0, system is 1 and mapping is 2,
     * and mode is compared against them in every dispatch path.
     */
    public static final int EVENT_MODE_GAME = 0;  // 游戏模式
    public static final int EVENT_MODE_MAPPING = 2; // 映射模式
    public static final int EVENT_MODE_SYSTEM = 1; // 系统模式
    public static final int PROVIDER_ALIBABA = 1;
    public static final int PROVIDER_ANDROID = 0;
    /**
     * dispatchKeyEvent drops any key event that carries this scan code before doing anything else.
     */
    public static final int SCANCODE_FAKE = 9527;
    public static final int SCANCODE_MONTION2KEYEVENT = 9529;
    /**
     * A key event with this source, device id -1 and an unknown key or scan code is turned into
     * button A or B for listeners instead of reaching the system.
     */
    public static final int SOURCE_FROM_TCLT2 = 9999;
    /**
     * Events with this source count as coming from a live device even without an InputDevice, and
     * dispatchKeyEvent gives them a separate branch.
     */
    public static final int SOURCE_VIRTUAL = 9528;
    public static final int SYSTEM_ALIBABA = 2;
    public static final int SYSTEM_ANDROID = 1;
    private static final String TAG = "GamePadManager";
    /**
     * Shared sentinel returned by dispatchKeyEvent when the event must not reach the system; the
     * static block builds it once, with action -1 and key code 0.
     */
    public static final KeyEvent UNVAILE_KEYEVENT;
    @SuppressLint({"Recycle"})
    public static final MotionEvent UNVAILE_MOTIONEVENT;
    /**
     * Set only by config; it controls whether the constructor and the accessors below create or
     * use the virtual gamepad manager.
     */
    private static boolean isSurptVGP;
    /**
     * Starts from ConfigBuilder.debug and is read again whenever config is accepted.
     */
    static boolean DEBUG = ConfigBuilder.debug;
    private static GamePadManager mInstance;
    /**
     * Scratch axis map for callbackDispatchMontion, created on first use and cleared on every
     * call.
     */
    private static SparseArray<Float> mAxisValues;
    /**
     * Remembers the last key event so dispatchKeyEvent can drop an exact repeat. It is static, so
     * all instances share it.
     */
    private static final KeyEventHolder mDoubleKeyInputFilter = new KeyEventHolder();
    private static final EnterBackKeyInputFilter mEnterBackKeyInputFilter = new EnterBackKeyInputFilter();
    private static final KeyEventFilters mStartKeyFilter = new KeyEventFilters();
    /**
     * Holds a default builder until config replaces it, so the constructor can always read an app
     * key from it.
     */
    private static ConfigBuilder mConfigBuilder = new ConfigBuilder();
    /**
     * Created lazily with its forwarding listener in callbackDispatchMontion.
     */
    private static Joystick2DpadEvent mJoystick2DpadEvent;
    private static KeyEventListener mOnDpadKeyListener;
    /**
     * Shared player handed to listeners for the source-9999 key events, which have no real device;
     * each constructor run gives it a fresh empty GamePad.
     */
    private static final Player FAKE_PLAYER = new Player();
    /**
     * While DEBUG is on, config refuses a second call until destory clears this flag.
     */
    private static boolean hasConfig = false;
    /**
     * Picked in getInstance(Context) from the OS name; it filters bundled table rows and is sent
     * with saved mappings.
     */
    private static int system = SYSTEM_ANDROID;
    /**
     * Which listener class this holds depends on the platform level found in initInputManager.
     */
    InputDeviceListener baseGamePadDeviceListener;
    Context context;
    StatisticsGamePad mStatisticsGamePad;
    /**
     * Turns a motion event into zero or more key events for the dispatch methods.
     */
    private InputDeviceUtils mInputDeviceUtils;
    /**
     * Non-null only on the polling path of initInputManager; every dispatch polls it so device
     * changes are noticed.
     */
    private LowJellyBeanInputManager mLowJellyBeanInputManager;
    InputDeviceProvider inputManger;
    /**
     * Keyed by device id; holds every usable device added, whether or not it has become a player.
     */
    private SparseArray<GamePad> GamePads = new SparseArray<>();
    private int mode = EVENT_MODE_GAME;
    /**
     * Bundled mapping rows from the encrypted asset; it stays empty if loading fails.
     */
    private ArrayList<MappingBean> mTVHandKeyValueList = new ArrayList<>();
    /**
     * Keyed by device id; a device counts as alive exactly while it has an entry here.
     */
    private SparseArray<Player> playerDeviceIdMap = new SparseArray<>();
    /**
     * Stack is used only as a list; its iterator and index access both follow registration order,
     * so listeners are called oldest first.
     */
    private Stack<PlayerIdCallback> mOnGamePadListenerList = new Stack<>();
    private Stack<OnPlayerListener> mOnPlayerListenerList = new Stack<>();

    static {
        // Sentinels are built once here so every dispatch returns the same instances.
        UNVAILE_KEYEVENT = new KeyEvent(-1, 0);
        isSurptVGP = false;
        UNVAILE_MOTIONEVENT = MotionEvent.obtain(0, 0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0, 0);
    }

    /**
     * Validates the app key, loads the mapping table, starts statistics and only then sets up the
     * device listener. initInputManager comes last because it reports the devices already
     * connected, and mapper lookup for them reads the table and statistics set up before it.
     */
    public GamePadManager(Context context, int system) {
        this.context = context;
        // Any previous GamePad on the shared fake player is replaced with an empty one.
        FAKE_PLAYER.setGamePad(new GamePad());
        try {
            // The configured key is tried first; JNIGameHelper.key answers with "UNVAILEKEY" or an
            // empty string when it rejects a key, and only an accepted key triggers
            // RequestSigner.init.
            String string = mConfigBuilder.getKeyKOAppKey();
            boolean keyVerified = false;
            if (!TextUtils.isEmpty(string)) {
                string = JNIGameHelper.key(context, string);
                if (!"UNVAILEKEY".equals(string) && !TextUtils.isEmpty(string)) {
                    RequestSigner.init();
                    keyVerified = true;
                }
            }
            // fall back to the KO_APP_KEY meta-data when no valid key was configured
            if (!keyVerified) {
                // Fallback to manifest meta-data; each failure below throws into the catch blocks,
                // so construction goes on without RequestSigner.init.
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai == null) {
                    throw new NullPointerException(context.getPackageName() + "is not exist");
                }
                if (ai.metaData == null) {
                    throw new IllegalAccessException(" <meta-data> not exist in 'AndroidManifest.xml'. <meta-data android:name=\"KO_APP_KEY\" android:value=\"KO_APP_KEY\"/>");
                }
                string = ai.metaData.getString("KO_APP_KEY");
                if (TextUtils.isEmpty(string)) {
                    throw new IllegalAccessException("KO_APP_KEYis not exist in <meta-data> not exist in 'AndroidManifest.xml'. <meta-data android:name=\"KO_APP_KEY\" android:value=\"KO_APP_KEY\"/>");
                }
                string = JNIGameHelper.key(context, string);
                if ("UNVAILEKEY".equals(string) || TextUtils.isEmpty(string)) {
                    throw new IllegalAccessException("the KO_APP_KEY is invalid");
                }
                RequestSigner.init();
            }
        } catch (IllegalAccessException e) {
            // Key failures are only printed and never stop construction.
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // 初始化映射表
        initKeyMappingTables(context);
        // The virtual gamepad manager exists only when config turned support on before this
        // instance was built.
        if (isSurptVGP) {
            VirtualGamePadManger.getInstacnce(context.getApplicationContext());
        }
        this.mStatisticsGamePad = new StatisticsGamePadImpl(context);
        this.mStatisticsGamePad.start();
        if (this.mStatisticsGamePad != null) {
            // Reports the platform value chosen by getInstance(Context) as a string.
            this.mStatisticsGamePad.reportStart("", "", String.valueOf(system), "0");
        }
        this.mInputDeviceUtils = new InputDeviceUtils();
        inputManger = new InputDeviceLookupImpl(this);
        initInputManager(context);
    }

    /**
     * Needs a GamePad already stored for the device id; without one it logs and creates no player.
     * It links both ways by writing the new player id into the GamePad, marks the pad active and
     * then notifies statistics and listeners.
     */
    private void addPlayer(int deviceId) {
        Player player = new Player();
        GamePad gamePad = this.GamePads.get(deviceId);
        if (gamePad == null) {
            Logger2.warn("gamePad is null");
            return;
        }
        player.setGamePad(gamePad);
        // IdGenerator receives the current player map so the new id can be chosen against the ids
        // already in use.
        player.setId(genPlayerId());
        gamePad.playerId = player.getId();
        gamePad.isActive = true;
        this.playerDeviceIdMap.put(deviceId, player);
        notifiPlayerAdd(player);
        if (DEBUG) {
            Logger2.debug("addPlayer,deviceID:" + deviceId);
        }
    }

    /**
     * Entry point for the native side: rebuilds a KeyEvent from primitive fields, reports it
     * through NativeOnPlayerKeyEvent and returns the key code the caller should use. Unknown
     * devices go to native with player id -1 and keep their own code; a mapper returning null
     * still reports the raw event to native but returns -1. With no device and no virtual source
     * nothing is reported and -1 is returned.
     */
    public static int callbackDispatchEvent(int action, int keyCode, int repeatCount, long downTime, long eventTime, int scanCode, int source, int deviceId, int addFlag, long addEventTime) {
        // Meta state and flags are set to 0; the constructor's argument order puts downTime before
        // eventTime.
        KeyEvent keyEvent = new KeyEvent( downTime, eventTime, action, keyCode, repeatCount, 0, deviceId, scanCode, 0, source);
        keyEvent.setSource(source);
        // setInputDeviceAlive may register a new player as a side effect, so the player lookup
        // below can find one on the first event.
        if (getInstance().setInputDeviceAlive(keyEvent) || keyEvent.getDevice() != null) {
            int callback_keyCode;
            // Polling here lets the pre-JellyBean manager notice device changes before the player
            // lookup.
            if (getInstance().mLowJellyBeanInputManager != null) {
                getInstance().mLowJellyBeanInputManager.poll();
            }
            Player player = getInstance().playerDeviceIdMap.get(keyEvent.getDeviceId());
            if (player == null) {
                callback_keyCode = keyEvent.getKeyCode();
                NativeOnPlayerKeyEvent(-1, keyEvent.getAction(), keyEvent.getKeyCode(), keyEvent.getDeviceId(), keyEvent.getEventTime(), keyEvent.getDownTime(), keyEvent.getSource());
            } else {
                KeyMapper keyEventValueConverter = player.getGamePad().keyMapInfo;
                if (keyEventValueConverter != null) {
                    KeyEvent mappedEvent = (KeyEvent) keyEventValueConverter.convertEvent(keyEvent);
                    if (mappedEvent == null) {
                        NativeOnPlayerKeyEvent(player.id, keyEvent.getAction(), keyEvent.getKeyCode(), keyEvent.getDeviceId(), keyEvent.getEventTime(), keyEvent.getDownTime(), keyEvent.getSource());
                        callback_keyCode = -1;
                    } else {
                        NativeOnPlayerKeyEvent(player.id, mappedEvent.getAction(), mappedEvent.getKeyCode(), mappedEvent.getDeviceId(), mappedEvent.getEventTime(), mappedEvent.getDownTime(), mappedEvent.getSource());
                        callback_keyCode = mappedEvent.getKeyCode();
                    }
                } else {
                    NativeOnPlayerKeyEvent(player.id, keyEvent.getAction(), keyEvent.getKeyCode(), keyEvent.getDeviceId(), keyEvent.getEventTime(), keyEvent.getDownTime(), keyEvent.getSource());
                    callback_keyCode = keyEvent.getKeyCode();
                }
            }
            return callback_keyCode;
        }
        return -1;
    }

    /**
     * Feeds only the four processed axis values, keyed by MotionEvent axis constants, into the
     * joystick-to-dpad converter, which raises key events through the forwarding listener. The
     * player id comes from getPlayerID, so an unknown device is sent as 0. It always returns 0.
     */
    public static int callbackDispatchMontion(int action, int deviceId, int flag, long downTime, long eventTime, float orignalAxisX, float orignalAxisY, float orignalHatX, float orignalHatY, float orignalZX, float orignalZY, float axisX, float axisY, float hatX, float hatY) {
        if (mAxisValues == null) {
            mAxisValues = new SparseArray<>();
        }
        if (mJoystick2DpadEvent == null) {
            mJoystick2DpadEvent = new Joystick2DpadEvent();
        }
        if (mOnDpadKeyListener == null) {
            mOnDpadKeyListener = new KeyEventForwarder();
            mJoystick2DpadEvent.setOnDpadKeyListener(mOnDpadKeyListener);
        }
        // The map is shared between calls, so stale axes are cleared before new values go in.
        mAxisValues.clear();
        mAxisValues.put(MotionEvent.AXIS_X, axisX);
        mAxisValues.put(MotionEvent.AXIS_Y, axisY);
        mAxisValues.put(MotionEvent.AXIS_HAT_X, hatX);
        mAxisValues.put(MotionEvent.AXIS_HAT_Y, hatY);
        mJoystick2DpadEvent.handleMotionEvent(getPlayerID(deviceId), mAxisValues);
        return 0;
    }

    /**
     * Replaces the builder and copies its debug and virtual-pad flags into the statics. With DEBUG
     * off, the hasConfig and null checks do not block the assignment.
     */
    public static void config(ConfigBuilder config) {
        if (hasConfig && DEBUG) {
            Logger2.error("one conifg only before desotry");
        } else if (config == null && DEBUG) {
            Logger2.error("configBuilder is null");
        } else {
            mConfigBuilder = config;
            DEBUG = ConfigBuilder.debug;
            isSurptVGP = mConfigBuilder.isSurroptVGP();
            hasConfig = true;
        }
    }

    /**
     * Only in game mode with listeners: enter becomes BUTTON_A and back becomes BUTTON_B, copying
     * every other field, and each copy goes to all listeners with the shared fake player. Other
     * keys are dropped.
     */
    private void dispatchKeyForTCL(KeyEvent keyEvent) {
        if (this.mode == EVENT_MODE_GAME && !this.mOnPlayerListenerList.isEmpty()) {
            Iterator<OnPlayerListener> iterator;
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                KeyEvent buttonA = new KeyEvent(keyEvent.getDownTime(), keyEvent.getEventTime(), keyEvent.getAction(), KeyEvent.KEYCODE_BUTTON_A, keyEvent.getRepeatCount(), keyEvent.getMetaState(), keyEvent.getDeviceId(), keyEvent.getScanCode(), keyEvent.getFlags(), keyEvent.getSource());
                iterator = this.mOnPlayerListenerList.iterator();
                while (iterator.hasNext()) {
                    OnPlayerListener onPlayerListener = iterator.next();
                    onPlayerListener.onPlayerKeyEvent(FAKE_PLAYER, buttonA);
                }
            }
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                KeyEvent buttonB = new KeyEvent(keyEvent.getDownTime(), keyEvent.getEventTime(), keyEvent.getAction(), KeyEvent.KEYCODE_BUTTON_B, keyEvent.getRepeatCount(), keyEvent.getMetaState(), keyEvent.getDeviceId(), keyEvent.getScanCode(), keyEvent.getFlags(), keyEvent.getSource());
                iterator = this.mOnPlayerListenerList.iterator();
                while (iterator.hasNext()) {
                    OnPlayerListener onPlayerListener = iterator.next();
                    onPlayerListener.onPlayerKeyEvent(FAKE_PLAYER, buttonB);
                }
            }
        }
    }

    private int genPlayerId() {
        return IdGenerator.nextId(this.playerDeviceIdMap);
    }

    public static native boolean NativeOnPlayerKeyEvent(int pid, int action, int keyCode, int deviceId, long eventTime, long downTime, long source);

    /**
     * Writes the device ids of current players into pIdArray, -1 for an entry without a pad, and
     * stops writing at maxListCount but returns the full count. Example: three players and
     * maxListCount 2 write two ids and return 3.
     */
    public static int getAliveDeviceArray(int[] pIdArray, int maxListCount) {
        Player[] aliveGamepadList = getInstance().getCurrentPlayerList();
        if (aliveGamepadList != null && aliveGamepadList.length > 0) {
            for (int i = 0; i < aliveGamepadList.length; i++) {
                if (i < maxListCount) {
                    pIdArray[i] = (aliveGamepadList[i] == null || aliveGamepadList[i].getGamePad() == null) ? -1 : aliveGamepadList[i].getGamePad().deviceId;
                }
            }
            return aliveGamepadList.length;
        }
        return 0;
    }

    /**
     * Never creates the instance; it throws until getInstance(Context) has run once.
     */
    public static GamePadManager getInstance() {
        if (mInstance != null) {
            return mInstance;
        }
        throw new NullPointerException("mInstance is null,must getInstance(Context context) at first");
    }

    /**
     * Creates the instance lazily without locking. An empty OS name selects the Android value 1,
     * anything else selects 2.
     */
    public static GamePadManager getInstance(Context context) {
        if (mInstance == null) {
            system = TextUtils.isEmpty(DeviceUtils2.getOsName()) ? SYSTEM_ANDROID : SYSTEM_ALIBABA;
            mInstance = new GamePadManager(context, system);
        }
        return mInstance;
    }

    /**
     * pid is used as a device id into GamePads. For each standard key index i it finds the stored
     * entry whose value is the i-th standard code and writes that entry's key, or 0 if none.
     * Example: if standard code i is stored under raw key 96, keyArray[i] becomes 96. It always
     * returns 0.
     */
    public static int getMappingConfig(int pid, int[] keyArray, int maxListCount) {
        GamePad gamepad = getInstance().GamePads.get(pid);
        if (!(gamepad == null || gamepad.keyMapInfoInDb == null)) {
            for (int i = 0; i < keyArray.length && i < maxListCount; i++) {
                int keyIndex = gamepad.keyMapInfoInDb.keyCodeMap.indexOfValue(KeyMapper.STAND_MAPPING_KEY_DEFINE[i]);
                keyArray[i] = keyIndex < 0 ? 0 : gamepad.keyMapInfoInDb.keyCodeMap.keyAt(keyIndex);
            }
        }
        return 0;
    }

    /**
     * Asks the mapping service about this pad; the result is handled asynchronously by
     * DbMappingCallback.
     */
    private void getMappingOnWebServer(GamePad gamePad) {
        MappingUploader.uploadMapping(gamePad.descriptor, gamePad.name, DeviceInfoUtils.getDeviceInfo(), new DbMappingCallback(this, gamePad));
    }

    public static native boolean NativeOnPlayerMotionEvent(int pid, int action, int deviceId, int source, long eventTime, long downTime, float axis_x, float axis_y, float axis_hat_x, float axis_hat_y, float axis_z_x, float axis_z_y);

    public static native boolean NativeOnPlayerEnter(int pid);

    public static native boolean NativeOnPlayerExit(int pid);

    /**
     * Returns 0 when the device has no player, unlike getPlayerId, which returns -1.
     */
    public static int getPlayerID(int deviceId) {
        Player player = getInstance().getPlayer(deviceId);
        return player == null ? 0 : player.id;
    }

    /**
     * Same contract as getAliveDeviceArray, but for pads that are not marked active: it writes up
     * to maxListCount ids and returns the full count.
     */
    public static int getUnliveDeviceArray(int[] pIdArray, int maxListCount) {
        ArrayList<GamePad> unAliveGamepadList = getInstance().getCurrentUnaliveGamepadList();
        if (unAliveGamepadList != null && unAliveGamepadList.size() > 0) {
            for (int i = 0; i < unAliveGamepadList.size(); i++) {
                if (i < maxListCount) {
                    pIdArray[i] = unAliveGamepadList.get(i) == null ? -1 : unAliveGamepadList.get(i).deviceId;
                }
            }
            return unAliveGamepadList.size();
        }
        return 0;
    }

    /**
     * Reads the asset, decrypts it with RequestSigner and parses it into MappingBean rows. Any
     * failure only prints, leaving the empty list, so lookups fall through to the remote and
     * keyboard paths.
     */
    private void initKeyMappingTables(Context context) {
        try {
            String json = RequestSigner.decrypt(AssetFileUtils.read("/config.dat"));
            ArrayList<MappingBean> list = new Gson().fromJson(json, new MappingListTypeToken(this).getType());
            if (list != null) {
                this.mTVHandKeyValueList = list;
            } else if (DEBUG) {
                Logger2.error("initKeyMappingTables fail");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance if needed and registers the default listener that forwards player
     * events.
     */
    public static void initNativeGamdPadManager(Application myApplication) {
        getInstance(myApplication).registOnPlayerListener(new DefaultPlayerListener());
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    /**
     * Scans all known pads, not only players, for a matching device id with a mapper.
     */
    public static boolean isHasMapping(int deviceId) {
        GamePad[] tempList = getInstance().getGamePadList();
        if (tempList.length > 0) {
            for (GamePad gamePad : tempList) {
                if (gamePad != null && gamePad.deviceId == deviceId && gamePad.keyMapInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Statistics are reported before listeners run, and listeners are called by index in
     * registration order.
     */
    private void notifiPlayerAdd(Player player) {
        if (this.mStatisticsGamePad != null) {
            GamePad gamePad = player.getGamePad();
            this.mStatisticsGamePad.reportPlayerAdd(gamePad.name, gamePad.descriptor, String.valueOf(gamePad.productId), String.valueOf(gamePad.vendorId));
        }
        int i = 0;
        while (i < this.mOnPlayerListenerList.size()) {
            this.mOnPlayerListenerList.get(i).OnPlayerEnter(player);
            i++;
        }
    }

    private void notifiPlayerRemove(Player player) {
        int i = 0;
        while (i < this.mOnPlayerListenerList.size()) {
            this.mOnPlayerListenerList.get(i).OnPlayerExit(player);
            i++;
        }
    }

    /**
     * Filters out null and unusable devices, builds the pad with its mapper and stores it by
     * device id, replacing any earlier entry. It then passes the device id to each
     * PlayerIdCallback. No Player is created here; that waits for the device's first input event.
     */
    final void onInputDeviceAdded(InputDevice inputDevice) {
        if (inputDevice == null ||!isUtilizableGamepad(inputDevice)) {
            return;
        }
        GamePad gamePad = new GamePad(inputDevice);
        gamePad.keyMapInfo = getKeyEventValueConverter(gamePad,inputDevice);
        int deviceId = inputDevice.getId();
        this.GamePads.put(deviceId, gamePad);
        Iterator<PlayerIdCallback> iterator = this.mOnGamePadListenerList.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPlayerId(deviceId);
        }
        if (DEBUG) {
            Logger2.debug("onInputDeviceAdded:" + inputDevice);
        }
        if (this.mStatisticsGamePad != null) {
            this.mStatisticsGamePad.reportDeviceAdd(gamePad.name, gamePad.descriptor, String.valueOf(gamePad.productId), String.valueOf(gamePad.vendorId));
        }
    }

    final void removeGamePad(int deviceId) {
        this.GamePads.remove(deviceId);
        // listeners are not notified when a gamepad is removed
        Iterator iterator = this.mOnGamePadListenerList.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    /**
     * The player is dropped and listeners are told before the GamePad itself is removed.
     */
    final void removePlayer(int deviceId) {
        setInputDeviceDead(deviceId);
        removeGamePad(deviceId);
        if (DEBUG) {
            Logger2.debug("onInputDeviceRemoved,id:" + deviceId);
        }
    }

    /**
     * pid is treated as a device id; if several pads match, the last one's descriptor is used. An
     * unknown id gives an empty descriptor and false, and a known one saves with the uid "native".
     */
    public static boolean saveMapping(int pid, int[] playerKeyCodes) {
        GamePad[] gamePadList = getInstance().getGamePadList();
        if (gamePadList.length <= 0) {
            return false;
        }
        String descriptor = "";
        for (GamePad gamePad : gamePadList) {
            if (gamePad != null && pid == gamePad.deviceId) {
                descriptor = gamePad.descriptor;
            }
        }
        return TextUtils.isEmpty(descriptor) ? false : getInstance().saveMapping(pid, "native", descriptor, playerKeyCodes);
    }

    /**
     * Returns true only for virtual-source events or when this call registered a new player. An
     * already known device gives false, so callers also check getDevice() to accept it.
     */
    private boolean setInputDeviceAlive(InputEvent inputEvent) {
        // virtual gamepad events are always treated as alive
        if (inputEvent.getSource() == SOURCE_VIRTUAL) {
            return true;
        }
        InputDevice inputDevice = inputEvent.getDevice();
        if (inputDevice == null) {
            if (!DEBUG) {
                return false;
            }
            Logger2.error("device is null");
            return false;
        }
        int deviceId = inputDevice.getId();
        // A device becomes a player only once, on its first event, and only if it is a gamepad or
        // keyboard.
        if (this.playerDeviceIdMap.indexOfKey(deviceId) < 0 && isUtilizableGamepad(inputDevice)) {
            addPlayer(deviceId);
            return true;
        }
        return false;
    }

    /**
     * 设置设备为非活动状态
     *
     * @param deviceId
     */
    private void setInputDeviceDead(int deviceId) {
        // Does nothing when the device has no player; otherwise it removes the entry before
        // notifying listeners.
        if (this.playerDeviceIdMap.get(deviceId) != null) {
            Player player = this.playerDeviceIdMap.get(deviceId);
            this.playerDeviceIdMap.remove(deviceId);
            notifiPlayerRemove(player);
            if (DEBUG) {
                Logger2.debug("setInputDeviceDead" + deviceId);
            }
        }
    }

    /**
     * Stores the player's pad by device id and gives the player a new id only if that device has
     * no player yet, so a repeat call keeps the existing player and notifies no one.
     */
    public void addVirtualPlayer(Player player) {
        if (player == null) {
            if (DEBUG) {
                Logger2.debug("addVirtualPlayer,player is null");
            }
            return;
        }
        if (player.getGamePad() != null) {
            this.GamePads.put(player.getGamePad().deviceId, player.getGamePad());
        }
        if (this.playerDeviceIdMap.get(player.getGamePad().deviceId) == null) {
            player.id = genPlayerId();
            this.playerDeviceIdMap.put(player.getGamePad().deviceId, player);
            notifiPlayerAdd(player);
        }
        if (DEBUG) {
            Logger2.debug("addVirtualPlayer,player:" + player.id);
        }
    }

    /**
     * Goes through addPlayer, which replaces any player already on this device id with a new one
     * and a new id.
     */
    public void addVirtualPlayer(GamePad gamePad) {
        GamePads.put(gamePad.deviceId, gamePad);
        addPlayer(gamePad.deviceId);
    }

    /**
     * Stops the virtual manager if configured, allows config to run again and drops player
     * listeners. mInstance is kept, so getInstance still returns this object.
     */
    public void destory() {
        if (mConfigBuilder != null && mConfigBuilder.isSurroptVGP()) {
            VirtualGamePadManger.getInstacnce(this.context).stop();
        }
        hasConfig = false;
        this.mOnPlayerListenerList.clear();
    }

    /**
     * Returns the original event when the system should handle it, otherwise the sentinel. Motion
     * that maps to key events is sent through dispatchKeyEvent, whose results are discarded.
     * Motion that maps to none goes back to the system outside game mode, and in game mode goes to
     * listeners only for a known player.
     */
    public final MotionEvent dispatchGenericMotionEvent(MotionEvent motionEvent) {
        if (DEBUG) {
            Logger2.debug("dispatchGenericMotionEvent start");
        }
        InputDevice inputDevice = motionEvent.getDevice();
        if (inputDevice == null) {
            Logger2.error("ev.getDevice() is null");
            return UNVAILE_MOTIONEVENT;
        }
        // Called for its side effect of registering a new player; its result is not needed here.
        setInputDeviceAlive(motionEvent);
        if (this.mLowJellyBeanInputManager != null) {
            this.mLowJellyBeanInputManager.poll();
        }
        ArrayList<KeyEvent> keyEvents = this.mInputDeviceUtils.toKeyEvents(motionEvent);
        if (keyEvents.size() <= 0) {
            if (this.mode != EVENT_MODE_GAME) {
                if (DEBUG) {
                    Logger2.info("dispatchGenericMotionEvent,re delivery to system");
                }
                return motionEvent;
            } else if (this.playerDeviceIdMap.get(inputDevice.getId()) == null || this.mode != EVENT_MODE_GAME || this.mOnPlayerListenerList.isEmpty()) {
                return UNVAILE_MOTIONEVENT;
            } else {
                Iterator<OnPlayerListener> iterator = this.mOnPlayerListenerList.iterator();
                while (iterator.hasNext()) {
                    OnPlayerListener onPlayerListener = iterator.next();
                    onPlayerListener.onPlayerMotionEvent(this.playerDeviceIdMap.get(inputDevice.getId()), motionEvent);
                }
                return UNVAILE_MOTIONEVENT;
            }
        }
        Iterator<KeyEvent> keyEventIterator = keyEvents.iterator();
        while (keyEventIterator.hasNext()) {
            dispatchKeyEvent(keyEventIterator.next());
        }
        return UNVAILE_MOTIONEVENT;
    }

    /**
     * Same as the single-argument version, but translated key events go to the window callback, so
     * they re-enter the window's normal key path instead of dispatchKeyEvent.
     */
    public final MotionEvent dispatchGenericMotionEvent(MotionEvent motionEvent, Window.Callback callback) {
        InputDevice inputDevice = motionEvent.getDevice();
        if (inputDevice == null) {
            Logger2.error("ev.getDevice() is null");
            return UNVAILE_MOTIONEVENT;
        }
        setInputDeviceAlive(motionEvent);
        if (this.mLowJellyBeanInputManager != null) {
            this.mLowJellyBeanInputManager.poll();
        }
        ArrayList<KeyEvent> keyEvents = this.mInputDeviceUtils.toKeyEvents(motionEvent);
        if (keyEvents.size() > 0) {
            Iterator<KeyEvent> keyEventIterator = keyEvents.iterator();
            while (keyEventIterator.hasNext()) {
                callback.dispatchKeyEvent(keyEventIterator.next());
            }
            return UNVAILE_MOTIONEVENT;
        } else if (this.mode != EVENT_MODE_GAME) {
            return motionEvent;
        } else {
            if (this.playerDeviceIdMap.get(inputDevice.getId()) == null || this.mode != EVENT_MODE_GAME || this.mOnPlayerListenerList.isEmpty()) {
                return UNVAILE_MOTIONEVENT;
            }
            Iterator<OnPlayerListener> iterator = this.mOnPlayerListenerList.iterator();
            while (iterator.hasNext()) {
                OnPlayerListener onPlayerListener = iterator.next();
                onPlayerListener.onPlayerMotionEvent(this.playerDeviceIdMap.get(inputDevice.getId()), motionEvent);
            }
            return UNVAILE_MOTIONEVENT;
        }
    }

    /**
     * Filters, converts and routes one key event. It returns the event to let the system handle
     * it, or UNVAILE_KEYEVENT when it was consumed or rejected. Checks run in this order: fake
     * scan code, exact duplicate, unknown codes, live device, virtual source, unknown player, then
     * mode.
     */
    public final KeyEvent dispatchKeyEvent(KeyEvent keyEvent) {
        if (DEBUG) {
            Logger2.debug("dispatchKeyEvent start");
        }
        if (keyEvent.getScanCode() == SCANCODE_FAKE) {
            if (DEBUG) {
                Logger2.error("dispatchKeyEvent event SCanCode_FAKE");
            }
            return UNVAILE_KEYEVENT;
        }
        KeyEvent doubleFilterKey;
        // A duplicate has the same event time, scan code and device id as the previous event.
        // Example: two events at time 1000, scan code 304, device 5 give the sentinel for the
        // second. The holder is updated in both branches.
        KeyEventHolder mKeyInputFilter = mDoubleKeyInputFilter;
        if (mKeyInputFilter.event == null || mKeyInputFilter.event.getEventTime() != keyEvent.getEventTime() || mKeyInputFilter.event.getScanCode() != keyEvent.getScanCode() || mKeyInputFilter.event.getDeviceId() != keyEvent.getDeviceId()) {
            mKeyInputFilter.event = keyEvent;
            doubleFilterKey = keyEvent;
        } else {
            mKeyInputFilter.event = keyEvent;
            doubleFilterKey = null;
        }
        if (doubleFilterKey == null) {
            return UNVAILE_KEYEVENT;
        }
        // Events with no key code or scan code go back to the system, except the source-9999 case
        // with device id -1 outside system mode, which becomes a button for listeners and is
        // consumed.
        if (keyEvent.getKeyCode() == 0 || keyEvent.getScanCode() == 0) {
            if (DEBUG) {
                Logger2.error("dispatchKeyEvent event keycode||ScanCode is unknow");
            }
            if (keyEvent.getDeviceId() != -1 || this.mode == EVENT_MODE_SYSTEM || SOURCE_FROM_TCLT2 != keyEvent.getSource()) {
                return keyEvent;
            }
            dispatchKeyForTCL(keyEvent);
            return UNVAILE_KEYEVENT;
        }
        // Rejects events whose device is neither new, virtual nor still present.
        if (!setInputDeviceAlive(keyEvent) && keyEvent.getDevice() == null) {
            return UNVAILE_KEYEVENT;
        }
        Player player = this.playerDeviceIdMap.get(keyEvent.getDeviceId());
        // Virtual events: mapping mode returns them raw, system mode passes them through the
        // enter/back filter, which may drop them, and game mode with listeners consumes them after
        // notifying. Game mode with no listeners falls through to the player path below.
        if (keyEvent.getSource() == SOURCE_VIRTUAL) {
            if (DEBUG) {
                Logger2.info( "dispatchVirtualKeyEvent :" + keyEvent);
            }
            if (this.mode == EVENT_MODE_MAPPING) {
                if (!DEBUG) {
                    return keyEvent;
                }
                Logger2.info("dispatchVirtualKeyEvent KeyEvent mapping<<<<");
                return keyEvent;
            } else if (this.mode == EVENT_MODE_SYSTEM) {
                if (DEBUG) {
                    Logger2.info("dispatchVirtualKeyEvent EVENT_MODE_SYSTEM");
                }
                keyEvent = (KeyEvent) EnterBackKeyInputFilter.filterKeyEvent(keyEvent);
                if (keyEvent == null) {
                    return UNVAILE_KEYEVENT;
                }
                if (!DEBUG) {
                    return keyEvent;
                }
                Logger2.info("dispatchVirtualKeyEvent KeyEvent has be Converter to an DpadCenter/Back");
                return keyEvent;
            } else if (this.mode == EVENT_MODE_GAME && !this.mOnPlayerListenerList.isEmpty()) {
                Iterator<OnPlayerListener> iterator = this.mOnPlayerListenerList.iterator();
                while (iterator.hasNext()) {
                    OnPlayerListener onPlayerListener = iterator.next();
                    onPlayerListener.onPlayerKeyEvent(player, keyEvent);
                }
                if (!DEBUG) {
                    return UNVAILE_KEYEVENT;
                }
                Logger2.error("dispatchVirtualKeyEvent KeyEvent has terminate ,beacause be Converter to an onKeyEvent");
                return UNVAILE_KEYEVENT;
            }
        }
        // Input from a device without a player, such as a non-gamepad, goes to the system
        // unchanged.
        if (player == null) {
            if (!DEBUG) {
                return keyEvent;
            }
            Logger2.debug("dispatchKeyEvent event is not gamepad,re delivery to system");
            return keyEvent;
        } else if (DEBUG) {
            Logger2.info(  "dispatchKeyEvent KeyEvent:" + keyEvent);
        }
        // In mapping mode the unconverted event is returned, so the device's own codes are
        // visible.
        if (this.mode == EVENT_MODE_MAPPING) {
            if (DEBUG) {
                Logger2.info( "dispatchKeyEvent KeyEvent mapping<<<<");
            }
            return keyEvent;
        } else {
            // A null mapper leaves the event as is, and a mapper that returns null drops the
            // event.
            KeyMapper keyEventValueConverter = player.getGamePad().keyMapInfo;
            if (keyEventValueConverter != null) {
                // keyboards keep their raw keys in system mode
                if (this.mode != EVENT_MODE_SYSTEM || player.gamePad == null || !player.gamePad.isKeyBoard) {
                    keyEvent = (KeyEvent) keyEventValueConverter.convertEvent(keyEvent);
                }
                if (keyEvent == null) {
                    return UNVAILE_KEYEVENT;
                }
            }
            if (this.mode == EVENT_MODE_SYSTEM) {
                if (DEBUG) {
                    Logger2.info(  "dispatchKeyEvent EVENT_MODE_SYSTEM");
                }
                // In system mode both filters may return null, and a null from either one consumes
                // the event.
                keyEvent = (KeyEvent) KeyEventFilters.filterKeyEvent((KeyEvent) EnterBackKeyInputFilter.filterKeyEvent(keyEvent));
                if (keyEvent == null) {
                    return UNVAILE_KEYEVENT;
                }
                if (!DEBUG) {
                    return keyEvent;
                }
                Logger2.info("dispatchKeyEvent KeyEvent has be Converter to an DpadCenter/Back");
                return keyEvent;
            } else if (this.mode == EVENT_MODE_GAME && !this.mOnPlayerListenerList.isEmpty()) {
                Iterator<OnPlayerListener> listenerIterator = this.mOnPlayerListenerList.iterator();
                while (listenerIterator.hasNext()) {
                    OnPlayerListener onPlayerListener = listenerIterator.next();
                    onPlayerListener.onPlayerKeyEvent(player, keyEvent);
                }
                if (DEBUG) {
                    Logger2.info( "dispatchKeyEvent KeyEvent has terminate ,beacause be Converter to an onKeyEvent");
                }
                return UNVAILE_KEYEVENT;
            }
        }
        // Reached in game mode with no listeners, so the event is consumed anyway.
        return UNVAILE_KEYEVENT;
    }

    /**
     * Does nothing to the event; it is returned for normal delivery.
     */
    public final KeyEvent dispatchKeyEventPreIme(KeyEvent keyEvent) {
        return keyEvent;
    }

    /**
     * Returns a snapshot array in ascending device-id order, since SparseArray keeps its keys
     * sorted.
     */
    public Player[] getCurrentPlayerList() {
        Player[] players = new Player[this.playerDeviceIdMap.size()];
        synchronized (this.playerDeviceIdMap) {
            for (int i = 0; i < this.playerDeviceIdMap.size(); i++) {
                players[i] = this.playerDeviceIdMap.valueAt(i);
            }
        }
        return players;
    }

    /**
     * Collects pads whose isActive flag is false; addPlayer is what sets the flag.
     */
    public ArrayList<GamePad> getCurrentUnaliveGamepadList() {
        ArrayList<GamePad> gamepads = new ArrayList();
        synchronized (this.GamePads) {
            for (int i = 0; i < this.GamePads.size(); i++) {
                GamePad gamePad = this.GamePads.get(this.GamePads.keyAt(i));
                if (!gamePad.isActive) {
                    gamepads.add(gamePad);
                }
            }
        }
        return gamepads;
    }

    /**
     * Looks up the device by id and returns its descriptor as computed by InputDeviceUtils.
     */
    public String getDevice(int deviceId) {
        return InputDeviceUtils.getDescriptor(InputDevice.getDevice(deviceId));
    }

    public GamePad[] getGamePadList() {
        GamePad[] gamepads = new GamePad[this.GamePads.size()];
        synchronized (this.GamePads) {
            for (int i = 0; i < this.GamePads.size(); i++) {
                gamepads[i] = this.GamePads.valueAt(i);
            }
        }
        return gamepads;
    }

    /**
     * Returns null for an empty descriptor. Otherwise it asks the web service in the background
     * and then tries stored preferences keyed by descriptor, then the bundled table, then a second
     * remote request. A keyboard with none of these gets a default mapper, which is also saved so
     * the next lookup finds it in preferences. Other devices get null, and the dispatch methods
     * then use their raw codes.
     */
    public KeyMapper getKeyEventValueConverter(GamePad gamePad, InputDevice inputDevice) {
        KeyMapper keyEventValueConverter = null;
        String descriptor = gamePad.descriptor;
        String name = gamePad.name;
        if (DEBUG) {
            Logger2.debug(  "getKeyEventValueConverter descriptor :" + descriptor);
            Logger2.debug(  "getKeyEventValueConverter name :" + name);
        }
        if (TextUtils.isEmpty(descriptor)) {
            return null;
        }
        getMappingOnWebServer(gamePad);
        String keyMappingTableStr = "";
        SharedPreferences sharedPreferences = MappingStore.getPreferences(this.context);
        if (sharedPreferences != null) {
            keyMappingTableStr = sharedPreferences.getString(descriptor, "");
        }
        if (!TextUtils.isEmpty(keyMappingTableStr)) {
            keyEventValueConverter = new KeyMapper(keyMappingTableStr);
            if (DEBUG) {
                Logger2.debug(  "getKeyEventValueConverter from SP :" + keyMappingTableStr);
            }
            if (this.mStatisticsGamePad != null) {
                this.mStatisticsGamePad.reportMappingFromSp(gamePad.name, gamePad.descriptor, String.valueOf(gamePad.productId), String.valueOf(gamePad.vendorId));
            }
        } else {
            Iterator<MappingBean> iterator = this.mTVHandKeyValueList.iterator();
            while (iterator.hasNext()) {
                MappingBean ckgp = iterator.next();
                if (descriptor.equals(ckgp.getDescriptor())) {
                    // With platform value 1 any descriptor match is accepted; with value 2 the
                    // row's os string must also be "2".
                    if (system != SYSTEM_ALIBABA || (new StringBuilder(String.valueOf(system)).toString().equals(ckgp.getOs()))) {
                        gamePad.label = ckgp.getNickName();
                        gamePad.name = ckgp.getName();
                        gamePad.brandName = ckgp.getNickName();
                        ArrayList<Mapping> keyCodeMapings = ckgp.getMapping();
                        ArrayList<Mapping> tempList = new ArrayList();
                        // Each row mapping is copied into a new Mapping, so the KeyMapper does not
                        // share objects with the table.
                        for (int i = 0; i < keyCodeMapings.size(); i++) {
                            tempList.add(new Mapping(keyCodeMapings.get(i).getRawCode(), keyCodeMapings.get(i).getKoCode()));
                        }
                        keyEventValueConverter = new KeyMapper(tempList);
                        if (DEBUG) {
                            Logger2.debug(  "getKeyEventValueConverter from Table :" + keyMappingTableStr);
                        }
                        if (this.mStatisticsGamePad != null) {
                            this.mStatisticsGamePad.reportMappingFromTable(gamePad.name, gamePad.descriptor, String.valueOf(gamePad.productId), String.valueOf(gamePad.vendorId));
                        }
                        return keyEventValueConverter;
                    }
                }
            }
            if (DEBUG) {
                Logger2.debug(  "getKeyEventValueConverter from Net :" + keyMappingTableStr);
            }
            // Asynchronous; any mapping it yields reaches the pad through RemoteMappingCallback,
            // not through this return value.
            MappingUploader.uploadMapping(descriptor, name, DeviceInfoUtils.getDeviceInfo(), new RemoteMappingCallback(this, gamePad));
            if (inputDevice == null || !InputDeviceUtils.isKeyboard(inputDevice)) {
                return null;
            }
            KeyMappingData mKeyMappingData = new KeyMappingData();
            // The default keyboard layout comes from the static JSON in KeyMappingData, parsed
            // through its list type token.
            keyEventValueConverter = new KeyMapper((ArrayList) new Gson().fromJson(KeyMappingData.mappingJson, new MappingListToken(mKeyMappingData).getType()));
            keyEventValueConverter.descriptor = InputDeviceUtils.getDescriptor(inputDevice);
            keyEventValueConverter.name = inputDevice.getName();
            keyEventValueConverter.os = SYSTEM_ANDROID;
            if (DEBUG) {
                Logger2.info(  "getKeyEventValueConverter from GeneralKeyBoradKeyValueConverter :" + keyEventValueConverter.toString());
            }
            String keyValueList = keyEventValueConverter.toString();
            // Saved under the device's own descriptor so the next lookup is served from
            // preferences.
            if (!TextUtils.isEmpty(keyValueList)) {
                MappingStore.put(this.context, keyEventValueConverter.descriptor, keyValueList);
            }
        }
        return keyEventValueConverter;
    }

    public int getMode() {
        return this.mode;
    }

    public Player getPlayer(int deviceId) {
        return this.playerDeviceIdMap.get(deviceId);
    }

    /**
     * Returns -1 for a device with no player.
     */
    public int getPlayerId(int deviceId) {
        Player player = this.playerDeviceIdMap.get(deviceId);
        return player == null ? -1 : player.getId();
    }

    /**
     * Returns null unless virtual gamepad support was configured.
     */
    public VirtualGamePadManger getVirTualGameManger() {
        if (!isSurptVGP) {
            return null;
        }
        return VirtualGamePadManger.getInstacnce(this.context);
    }

    /**
     * Scans all pads for a virtual one whose address string equals desc; returns null if none
     * matches.
     */
    public GamePad getVirtualGamePad(String desc) {
        if (DEBUG) {
            Logger2.error("getVirtualGamePad:addressIP:" + desc);
        }
        for (int i = 0; i < GamePads.size(); i++) {
            GamePad gamePad = this.GamePads.valueAt(i);
            if (gamePad.isVirtual && gamePad.sAddress.toString().equals(desc)) {
                return gamePad;
            }
        }
        return null;
    }

    /**
     * Keyed by each virtual pad's identifier; pads with the same identifier keep only the last one
     * in device-id order.
     */
    public HashMap<String, GamePad> getVirtualGamePads() {
        HashMap<String, GamePad> list = new HashMap<>();
        for (int i = 0; i < GamePads.size(); i++) {
            if (GamePads.valueAt(i).isVirtual) {
                list.put(GamePads.valueAt(i).getIdentifier(), GamePads.valueAt(i));
            }
        }
        return list;
    }

    /**
     * Picks one of three device-tracking strategies. With InputManager support it reports every
     * connected device to the new listener and then registers it; with a null handler, callbacks
     * run on the calling thread's looper. Below API 12 it installs a listener class named for
     * doing nothing. Otherwise it adds the listener to the polling manager under its lock.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initInputManager(Context context) {
        if (InputManagerSupportUtils.isSupported()) {
            InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            this.baseGamePadDeviceListener = new InputDeviceChangeListener(this, context);
            for (int i = 0; i < im.getInputDeviceIds().length; i++) {
                this.baseGamePadDeviceListener.onInputDeviceAdded2(im.getInputDevice(im.getInputDeviceIds()[i]));
            }
            im.registerInputDeviceListener((InputDeviceChangeListener) this.baseGamePadDeviceListener, null);
            return;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            this.baseGamePadDeviceListener = new NoopInputDeviceCallback(this);
            return;
        } else {
            this.baseGamePadDeviceListener = new PlayerHotplugListener(this,context);
            this.mLowJellyBeanInputManager = LowJellyBeanInputManagerHolder.instance;
            LowJellyBeanInputManager lowJellyBeanInputManager = this.mLowJellyBeanInputManager;
            InputDeviceListener deviceListener = this.baseGamePadDeviceListener;
            if (deviceListener != null) {
                synchronized (lowJellyBeanInputManager.lock) {
                    lowJellyBeanInputManager.listeners.add(deviceListener);
                }
            }
            return;
        }
    }

    /**
     * A device counts as usable when InputDeviceUtils reports it as a gamepad or a keyboard.
     */
    public boolean isUtilizableGamepad(InputDevice device) {
        return (device == null || !(InputDeviceUtils.isGamepad(device) || InputDeviceUtils.isKeyboard(device))) ? false : true;
    }

    /**
     * Looks up the mapper again for each current player. Passing a null InputDevice means no
     * keyboard default is built here, and each call also sends the remote requests in
     * getKeyEventValueConverter.
     */
    public synchronized void refreshGamePadKeyEventValueConverterofCurrentPlayer() {
        for (Player player : getCurrentPlayerList()) {
            if (DEBUG) {
                Logger2.debug( "refreshGamePadKeyEventValueConverterofCurrentPlayer:" + player.getGamePad().label);
            }
            player.getGamePad().keyMapInfo = getKeyEventValueConverter(player.getGamePad(), null);
        }
    }

    /**
     * Duplicates are not checked, so a callback added twice is called twice.
     */
    public void registOnGamePadListener(PlayerIdCallback pOnGamePadListener) {
        if (pOnGamePadListener == null) {
            Logger2.error("pOnGamePadListener is null");
        } else {
            this.mOnGamePadListenerList.add(pOnGamePadListener);
        }
    }

    public void registOnPlayerListener(OnPlayerListener onPlayerListenerImp) {
        if (onPlayerListenerImp == null) {
            Logger2.error("onPlayerListenerImp is null");
        } else {
            this.mOnPlayerListenerList.add(onPlayerListenerImp);
        }
    }

    /**
     * The argument is passed on as a device id, not a player id.
     */
    public void removeVirtualPlayer(int playerID) {
        removePlayer(playerID);
    }

    /**
     * Needs at least as many codes as the standard key list and a non-empty descriptor, and every
     * code in the array must be 0 or more. Example: with 12 standard keys, an array of 11 fails.
     * On success it updates the live player's mapper, stores the mapping in preferences and starts
     * an encrypted upload. It returns true even if the upload later fails.
     */
    public boolean saveMapping(int pid, String uid, String descriptor, int[] playerKeyCodes) {
        if (this.mStatisticsGamePad != null) {
            this.mStatisticsGamePad.reportSaveStart("", descriptor, "0", "0");
        }
        int length = IKeyEventFilter.STAND_MAPPING_KEY_DEFINE.length;
        if (playerKeyCodes == null || playerKeyCodes.length < length || TextUtils.isEmpty(descriptor)) {
            if (this.mStatisticsGamePad != null) {
                this.mStatisticsGamePad.reportSaveFail("saveMapping fail, not enough" + length, descriptor, "1", "0");
            }
            return false;
        }
        int index = 0;
        while (index < playerKeyCodes.length) {
            if (playerKeyCodes[index] < 0) {
                if (this.mStatisticsGamePad != null) {
                    this.mStatisticsGamePad.reportSaveFail("saveMapping fail,not maping at " + index + "th", descriptor, "1", "0");
                }
                return false;
            }
            index++;
        }
        KeyMapper tempConverter = new KeyMapper(playerKeyCodes);
        // pid is looked up as a device id; with no player the mapping is still stored and
        // uploaded, with the descriptor as its name.
        Player player = this.playerDeviceIdMap.get(pid);
        String name = descriptor;
        if (player != null) {
            player.getGamePad().keyMapInfo = tempConverter;
            if (!TextUtils.isEmpty(player.getGamePad().name)) {
                name = player.getGamePad().name;
            }
        }
        String mappingValueList = tempConverter.toString();
        // An empty mapper string returns false with no failure reported to statistics.
        if (TextUtils.isEmpty(mappingValueList)) {
            return false;
        }
        MappingStore.put(this.context, descriptor, mappingValueList);
        if (DEBUG) {
            Logger2.debug( "saveMapping to sp :" + mappingValueList);
        }
        MappingBean upLoadBean = new MappingBean(descriptor, name, String.valueOf(system), playerKeyCodes, DeviceInfoUtils.getDeviceInfo());
        if (!TextUtils.isEmpty(uid)) {
            upLoadBean.setUid(uid);
        }
        ResultCallback resultCallback = new MappingSaveCallback(this, descriptor);
        try {
            // The body is "opt=update&data=" plus the URL-encoded encrypted JSON of the bean; an
            // exception while building or sending it goes to the callback's onError, and true is
            // still returned.
            MappingUploader.postAsync(resultCallback, "http://open.mapping-service.example/gpMappingCollector", "opt=update&data=" + URLEncoder.encode(RequestSigner.encrypt(new Gson().toJson(upLoadBean)), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            resultCallback.onError(e.getMessage());
        }
        return true;
    }

    /**
     * Stored without checking; a value other than 0, 1 or 2 matches none of the mode branches.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Works only if virtual support was configured; otherwise the proxy is not stored, and the
     * error is logged only with DEBUG.
     */
    public void setVGPGameRequestDataProxy(IOnVGPRequestDataListenerAidl vgpRequestDataListener) {
        if (isSurptVGP) {
            VirtualGamePadManger.getInstacnce(this.context).setVGPGameRequestDataProxy(vgpRequestDataListener);
        } else if (DEBUG) {
            Logger2.error("Must congfig VGP surropt before setVGPGameRequestDataProxy ");
        }
    }

    /**
     * Passes the new window callback to the virtual manager so it can use the current window;
     * without virtual support it only logs.
     */
    public void switchContext(Window.Callback callback) {
        if (DEBUG) {
            Logger2.error("switchContext:" + callback);
        }
        if (isSurptVGP) {
            VirtualGamePadManger.getInstacnce(this.context).switchWindowToken(callback);
        }
    }

    /**
     * Vector.remove removes only the first matching registration.
     */
    public void unregistOnGamePadListener(PlayerIdCallback pOnGamePadListener) {
        if (pOnGamePadListener == null) {
            Logger2.error("pOnGamePadListener is null");
        } else {
            this.mOnGamePadListenerList.remove(pOnGamePadListener);
        }
    }

    public void unregistOnPlayerListener(OnPlayerListener onPlayerListenerImp) {
        if (onPlayerListenerImp == null) {
            Logger2.error("onPlayerListenerImp is null");
        } else {
            this.mOnPlayerListenerList.remove(onPlayerListenerImp);
        }
    }
}
