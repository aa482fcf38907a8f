/*
 * Converts JSON values to and from KOInteger: deserialize parses the element's text as a base-ten
 * int, and serialize wraps the held value in a JSON primitive.
 */
package cn.elreza.ko.net;

import android.text.TextUtils;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Json 解析器
 *
 */
public class JsonIntegerDeserializer implements JsonDeserializer<KOInteger>, JsonSerializer<KOInteger> {
    @Override
    public KOInteger deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        KOInteger target = new KOInteger();
        // Null or empty-text input returns a new wrapper with no value set.
        if (je != null) {
            if (!TextUtils.isEmpty(je.getAsString())) {
                // Decimal text such as "5.0", or out-of-range text such as "3000000000", throws
                // NumberFormatException.
                target.setValue(Integer.parseInt(je.getAsString()));
            }
        }
        return target;
    }

    @Override
    public JsonElement serialize(KOInteger src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
