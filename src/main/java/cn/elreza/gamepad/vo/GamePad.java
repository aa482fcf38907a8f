/*
 * Holds one game controller's identity and input metadata, built from an Android InputDevice (by
 * the static from factory or the init methods) or rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. The key map itself is not
 * carried; only a byte saying whether one was set. The identifier (the descriptor, or the name
 * when the descriptor is empty) drives equality and the remote-control check, while playerId
 * drives ordering.
 */
package cn.elreza.gamepad.vo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.InputDevice;

import cn.elreza.gamepad.KeyMapper;
import cn.elreza.gamepad.bean.Mapping;
import cn.elreza.gamepad.filter.IKeyEventFilter;
import cn.elreza.gamepad.utils.DeviceShellInfo;
import cn.elreza.gamepad.utils.InputDeviceUtils;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Class represent a gamepad.
 */
public class GamePad implements Parcelable, Comparable<GamePad> {

    /**
     * Android looks up this static field by the name CREATOR to rebuild GamePad objects passed
     * through a Parcel.
     */
    public static final GamePadCreator CREATOR = new GamePadCreator();

    /**
     * The only entry of STANDARD_GAME_PAD_NAMES, so a pad with exactly this name reports standard
     * keys.
     */
    public static final String BLUETOOTH_GAME_PAD_NAME = "Broadcom Bluetooth HID";

    /**
     * A list of strings representing the name of GamePad with standard key codes
     */
    public static final String[] STANDARD_GAME_PAD_NAMES = {
            BLUETOOTH_GAME_PAD_NAME
    };

    /**
     * Upper-case fragments that isXboxMode looks for inside the upper-cased device name; any one
     * hit is enough.
     */
    public static final String[] XBOX_MODE_NAME_LIST = {
            "X-BOX",
            "XBOX",
            "WINDOWS",
            "MICROSOFT"
    };

    /**
     * 这里存的是连上盒子的智能遥控器(Descriptor)列表.
     */
    public static final String[] REMOTECTRL_AS_GP_DESCRIPTOR_LIST = {
            "8fc8f592930f33fcc1f11fb0203987361bb18b0c"
    };

    /**
     * Shifting -1 left by 31 leaves only the sign bit, giving Integer.MIN_VALUE (-2147483648);
     * deviceId keeps this value until a device id is assigned.
     */
    public static final int INVALID_DEVICE_ID = -1 << 31;

    /**
     * Key mapping info.
     */
    public KeyMapper keyMapInfo;
    /**
     * id of the input device.
     */
    public transient int deviceId = INVALID_DEVICE_ID;
    /**
     * 手柄的名字<br/>
     * <p/>
     * e.g."SideWinder Precision 2 ..."
     */
    public String name;
    /**
     * 手柄的ID
     */
    public String descriptor = "";
    /**
     * 显示给用户的用来区分手柄的名字
     */
    public String label;
    public KeyMapper keyMapInfoInDb;
    /**
     * Vendor id of the input device.
     */
    public transient int vendorId;
    /**
     * Product id of the input device.
     */
    public transient int productId;
    public transient String occupiedBus;
    /**
     * Socket address of the gamepad
     */
    public transient SocketAddress sAddress;
    public transient String version;
    public transient long least;
    /**
     * Whether the gamepad is downloading its key map information.
     */
    public boolean isDownloadingKeyMapInfo;
    /**
     * Id of player that the gamepad belongs to
     */
    public transient int playerId = -1;
    /**
     * 表明manufacturer, product name
     */
    public String brandName;
    /**
     * 是否是虚拟手柄
     */
    public boolean isVirtual;
    /**
     * Flag that indicates if this gamepads has fired any key event.
     */
    public transient boolean hasFiredEvent;
    public boolean isModeSupported = true;
    /**
     * 一个"gamepad"可能对应多个input device,这几个associated devices属于同一个gamepad.
     */
    public List<Integer> associatedDeviceIds = new ArrayList<Integer>();
    /**
     * Filled only by from(), with the axis ids of the device's joystick-class motion ranges.
     */
    public Integer[] axisIds;
    /**
     * Defaults to the number of standard mapping keys; from() lowers it to 8 for Xbox-mode pads.
     */
    public int requiredMapKeysCount = IKeyEventFilter.STAND_MAPPING_KEY_DEFINE.length;
    public int sources;
    public int lastKeys = 0;
    /**
     * Stored flag read by haveStandardKeys(), which can also return true from the name alone
     * without changing this field.
     */
    public boolean haveStandardKeys = false;
    public int fromPlatform = 1;
    public boolean isActive = false;
    /**
     * Set only by init(InputDevice).
     */
    public boolean isKeyBoard = false;

    /**
     * Leaves every field at its default; from() starts from this and fills the fields itself.
     */
    public GamePad() {
    }

    /**
     * Unlike from(), this path sets brandName, vendorId and productId, but collects no axes and
     * keeps the default required key count.
     */
    public GamePad(InputDevice inputDevice) {
        init(inputDevice);
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on only one side
     * shifts every later read.
     */
    public GamePad(Parcel in) {
        brandName = in.readString();
        descriptor = in.readString();
        deviceId = in.readInt();
        isVirtual = in.readByte() == 1 ? true : false;
        label = in.readString();
        name = in.readString();
        playerId = in.readInt();
        productId = in.readInt();
        vendorId = in.readInt();
        sources = in.readInt();
        // Flag of whether keyMapInfo was set; the key map itself is not parceled.
        in.readByte();
        requiredMapKeysCount = in.readInt();
        haveStandardKeys = in.readByte() == 1;
    }

    /**
     * Create a gamepad instance.
     *
     * @param inputDevice The input device the gamepad belongs to.
     * @return A gamepad instance.
     */
    @SuppressLint("NewApi")
    public static GamePad from(InputDevice inputDevice) {
        GamePad gamepad = new GamePad();
        gamepad.fromPlatform = 1;
        gamepad.deviceId = inputDevice.getId();
        gamepad.setIdentifier(InputDeviceUtils.getDescriptor(inputDevice));
        gamepad.name = inputDevice.getName();
        gamepad.isVirtual = InputDeviceUtils.isVirtual(inputDevice);
        gamepad.sources = inputDevice.getSources();

        List<Integer> axisList = new ArrayList<Integer>();
        // Only ranges whose source carries the joystick class bit are kept, so the device
        // contributes just its joystick-class axes.
        for (InputDevice.MotionRange range : inputDevice.getMotionRanges()) {
            if ((range.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
                axisList.add(range.getAxis());
            }
        }
        gamepad.axisIds = new Integer[axisList.size()];
        axisList.toArray(gamepad.axisIds);

        // An Xbox-mode pad needs only 8 mapped keys instead of the standard count.
        boolean isXboxMode = isXboxMode(inputDevice.getName());
        if (isXboxMode) {
            gamepad.requiredMapKeysCount = 8;
        }
        return gamepad;
    }

    /**
     * Exact, case-sensitive match of a descriptor against the remote-control list; null returns
     * false.
     */
    public static boolean isRemoteCtrlAsGamePad(String did) {
        if (did != null) {
            for (String str : REMOTECTRL_AS_GP_DESCRIPTOR_LIST) {
                if (str.equals(did)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Upper-cases with the default locale before the substring test, so "Xbox Wireless Controller"
     * becomes "XBOX WIRELESS CONTROLLER" and matches "XBOX"; null returns false.
     */
    public static boolean isXboxMode(String deviceName) {
        if (deviceName != null) {
            for (String name : XBOX_MODE_NAME_LIST) {
                if (deviceName.toUpperCase(Locale.getDefault()).contains(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int compareTo(GamePad another) {
        // Orders by playerId ascending, so an unassigned pad (-1) sorts before player 0; a null
        // argument sorts first because this pad compares greater.
        return another == null ? 1 : (playerId < another.playerId ? -1 : (playerId == another.playerId ? 0 : 1));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof GamePad)) {
            return false;
        }
        GamePad gamepad = (GamePad) o;
        // Equal only when both identifiers are non-empty and equal and the device ids match, so
        // pads with an empty descriptor and an empty name never compare equal.
        return !TextUtils.isEmpty(getIdentifier())
                && !TextUtils.isEmpty(gamepad.getIdentifier())
                && getIdentifier().equals(gamepad.getIdentifier())
                && deviceId == gamepad.deviceId;
    }

    public String getFriendlyName() {
        // Prefers the user-facing label and falls back to the device name when the label is null
        // or empty.
        return !TextUtils.isEmpty(label) ? label : name;
    }

    public String getIdentifier() {
        // TextUtils.isEmpty treats null and "" alike, so a null descriptor also falls back to the
        // name.
        return TextUtils.isEmpty(descriptor) ? name : descriptor;
    }

    public void setIdentifier(String descriptor) {
        this.descriptor = descriptor;
    }

    public boolean hasMatchedKeyMap() {
        return keyMapInfo != null;
    }

    /**
     * Returns the stored flag when it is set; otherwise it matches the name against
     * STANDARD_GAME_PAD_NAMES. For example, a pad named "Broadcom Bluetooth HID" reports true
     * while the field stays false.
     */
    public boolean haveStandardKeys() {
        if (!haveStandardKeys) {
            for (int i = 0; i < STANDARD_GAME_PAD_NAMES.length; i++) {
                if (!TextUtils.isEmpty(name) && name.equals(STANDARD_GAME_PAD_NAMES[i])) {
                    return true;
                }
            }
        }

        return haveStandardKeys;
    }

    @SuppressLint("NewApi")
    public void init(InputDevice inputDevice) {
        brandName = inputDevice.getName();
        name = inputDevice.getName();
        descriptor = InputDeviceUtils.getDescriptor(inputDevice);
        deviceId = inputDevice.getId();
        sources = inputDevice.getSources();
        isKeyBoard = InputDeviceUtils.isKeyboard(inputDevice);
        // Before KitKat, InputDevice has no vendor or product id getters, so the ids come from a
        // table looked up by device name; when no entry matches, they keep their previous values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            InputDeviceUtils.initDeviceShellInfos();
            DeviceShellInfo deviceShellInfo = InputDeviceUtils.getDeviceShellInfo(inputDevice.getName());
            if (deviceShellInfo != null) {
                productId = deviceShellInfo.productId;
                vendorId = deviceShellInfo.vendorId;
            }
        } else {
            productId = inputDevice.getProductId();
            vendorId = inputDevice.getVendorId();
        }
    }

    /**
     * Unlike init(InputDevice), this sets no name, keyboard flag, vendor id or product id, and it
     * builds a fresh KeyMapper from the given mappings.
     */
    public void init(ArrayList<Mapping> keyMapList, InputDevice inputDevice) {
        brandName = inputDevice.getName();
        descriptor = InputDeviceUtils.getDescriptor(inputDevice);
        deviceId = inputDevice.getId();
        sources = inputDevice.getSources();
        keyMapInfo = new KeyMapper(keyMapList);
    }

    /**
     * 判断手柄是否在智能遥控器(Descriptor)列表中
     *
     * @return true:是,false:不是。
     */
    public boolean isRemoteCtrlAsGamePad() {
        // Goes through getIdentifier, so a pad without a descriptor is checked by its name.
        return isRemoteCtrlAsGamePad(getIdentifier());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('{')
                .append("isVirtual = " + isVirtual + ",")
                .append("name = " + name + ",")
                .append("label = " + label + ",")
                .append("descriptor = " + descriptor + ",")
                .append("deviceId = " + deviceId + ",")
                .append("hasMatchedKeyMap = " + hasMatchedKeyMap() + ",")
                .append("isModeSupported = " + isModeSupported + ",")
                .append("playerId = " + playerId + ",")
                .append("vendorId = " + vendorId + ",")
                .append("productId = " + productId + ",")
                .append("brandName = " + brandName)
                .append('}').append("@" + super.toString());
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(descriptor);
        // The transient modifier affects only Java serialization, so deviceId, playerId and the
        // vendor and product ids still travel in the Parcel.
        dest.writeInt(deviceId);
        dest.writeByte((byte) (isVirtual ? 1 : 0));
        dest.writeString(label);
        dest.writeString(name);
        dest.writeInt(playerId);
        dest.writeInt(productId);
        dest.writeInt(vendorId);
        dest.writeInt(sources);
        // Only whether a key map exists is written; the Parcel constructor reads and drops this
        // byte, so keyMapInfo is null after unparceling.
        dest.writeByte((byte) (keyMapInfo != null ? 1 : 0));
        dest.writeInt(requiredMapKeysCount);
        dest.writeByte((byte) (haveStandardKeys ? 1 : 0));
    }
}
