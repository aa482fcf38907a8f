/*
 * Reads a boolean preference keyed by the decimal form of type, false when unset; type 3 reads key
 * "3".
 */
package cn.elreza.ko.tv.data;

import android.content.Context;

import cn.elreza.ko.util.SharedPreferenceUtils;

public final class FlagPreferences {
    public static boolean getFlag(Context context, int type){
        String key = String.valueOf(type);
        boolean result = SharedPreferenceUtils.getBoolean(context, key, false);
        return result;
    }

}
