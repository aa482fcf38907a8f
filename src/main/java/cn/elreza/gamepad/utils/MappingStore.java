/*
 * Stores each device's key-mapping JSON in one private SharedPreferences file, with the device
 * descriptor as the key, so saving again under the same descriptor replaces the earlier mapping.
 */
package cn.elreza.gamepad.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key mappings stored by device descriptor, as the JSON that KeyMapper writes.
 */
public final class MappingStore {
    private static final String PREFS_NAME = "gamepad_mapping";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String descriptor, String json) {
        // commit() writes to disk synchronously before returning, so the mapping is already
        // persisted when put returns, at the cost of blocking the calling thread.
        getPreferences(context).edit().putString(descriptor, json).commit();
    }

    public static void saveMapping(Context context, String descriptor, String json) {
        put(context, descriptor, json);
    }
}
