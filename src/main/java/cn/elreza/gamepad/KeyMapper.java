/*
 * Translates a controller's raw key codes into standard ones and serializes its table to JSON. The
 * table is a raw-to-standard SparseIntArray filled by loadMappings from a mapping list, a key
 * array or JSON. convertEvent reads it to rewrite key events, and toString writes it back together
 * with descriptor, name and os.
 */
package cn.elreza.gamepad;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.bean.Mapping;
import cn.elreza.gamepad.bean.MappingBean;
import cn.elreza.gamepad.filter.IKeyEventFilter;
import cn.elreza.gamepad.filter.KeyFilter;
import cn.elreza.gamepad.mapping.AxesMapping;
import cn.elreza.gamepad.utils.DeviceUtils2;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * KeyEvent 按键
 */
public final class KeyMapper implements IKeyEventFilter, KeyFilter {

    /**
     * 原始键码到标准键码的映射
     */
    protected SparseIntArray keyCodeMap = new SparseIntArray();

    /**
     * One slot per AxesMapping constant, reset to 0 on each load.
     */
    protected float[] axisValues = new float[AxesMapping.values().length];

    // remote 相关信息
    public String descriptor;
    public String name;
    /**
     * Defaults to Android; loadMappings switches it to the Alibaba value whenever a region is set,
     * and callers may overwrite it afterwards.
     */
    public int os = GamePadManager.SYSTEM_ANDROID;

    public KeyMapper() {
    }

    public KeyMapper(ArrayList<Mapping> keyMap) {
        loadMappings(keyMap);
    }

    /**
     * keys[i] is taken as the raw code for STAND_MAPPING_KEY_DEFINE[i], so keys must not be longer
     * than that array.
     */
    public KeyMapper(int[] keys) {
        ArrayList<Mapping> keyList = new ArrayList<Mapping>();
        for (int i = 0; i < keys.length; i++) {
            Mapping mapping = new Mapping(keys[i], STAND_MAPPING_KEY_DEFINE[i]);
            keyList.add(mapping);
        }

        loadMappings(keyList);
    }

    /**
     * A null or empty string makes Gson return null, and the call to getMapping then throws.
     */
    public KeyMapper(String keyMapStr) {

        Gson g = new Gson();
        Type t = new KeyMappingTypeToken(this).getType();
        MappingBean keyMapping = g.fromJson(keyMapStr, t);
        ArrayList<Mapping> keyMaps = keyMapping.getMapping();
        loadMappings(keyMaps);

    }

    /**
     * 加载映射
     */
    private void loadMappings(final ArrayList<Mapping> keyMap) {

        if (keyMap != null) {
            for (int i = 0; i < keyMap.size(); i++) {
                int standardKey = keyMap.get(i).getKoCode();
                int deviceKey = keyMap.get(i).getRawCode();
                // A raw code listed twice keeps the later standard code, since append replaces an
                // existing key.
                keyCodeMap.append(deviceKey, standardKey);
            }
        }
        for (int i = 0; i < axisValues.length; i++) {
            axisValues[i] = 0;
        }
        if (!TextUtils.isEmpty(DeviceUtils2.getRegion())) {
            os = GamePadManager.SYSTEM_ALIBABA;
        }
    }

    public final InputEvent convertEvent(InputEvent event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            // SparseIntArray.get returns 0 for an absent code, so only codes mapped to a positive
            // value are rewritten; with 188 mapped to 96, a key event with code 188 comes back as
            // a copy carrying 96.
            int standardKey = keyCodeMap.get(keyEvent.getKeyCode());
            if (standardKey > 0) {
                // A new KeyEvent is built with every other field copied, so the caller's event is
                // not modified.
                keyEvent = new KeyEvent(keyEvent.getDownTime(), keyEvent.getEventTime(), keyEvent.getAction(), standardKey, keyEvent.getRepeatCount(), keyEvent.getMetaState(), keyEvent
                        .getDeviceId(), keyEvent.getScanCode(), keyEvent.getFlags(), keyEvent.getSource());
                event = keyEvent;
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BUTTON_SELECT) {
                // 未映射的 SELECT 键被丢弃
                event = null;
            }
        }
        // Motion events and other input events are returned unchanged.
        if (event instanceof MotionEvent) {
            MotionEvent motionEvent = (MotionEvent) event;
            event = motionEvent;
        }
        return event;
    }

    // to JSON String
    @Override
    public String toString() {
        // Entries come out in ascending raw-code order; the String constructor reads back only the
        // mapping list, not descriptor, name or os.
        MappingBean mappingInfo = new MappingBean();

        mappingInfo.setDescriptor(descriptor);
        mappingInfo.setOs(os);
        mappingInfo.setName(name);
        ArrayList<Mapping> mappings = new ArrayList<>();
        for (int i = 0; i < keyCodeMap.size(); i++) {
            int rawCode = keyCodeMap.keyAt(i);
            int koCode = keyCodeMap.get(rawCode);
            Mapping key = new Mapping(rawCode, koCode);
            mappings.add(key);
        }
        mappingInfo.setMapping(mappings);
        Gson g = new Gson();
        Type t = new KeyMappingGsonTypeToken(this).getType();
        return g.toJson(mappingInfo, t);
    }

}
