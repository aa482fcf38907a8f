/*
 * Converts JSON values to and from KOLong: deserialize parses the element's text as a long, and
 * serialize wraps the held value in a JSON primitive.
 */
package cn.elreza.ko.net;

import android.text.TextUtils;

import cn.elreza.ko.net.type.KOLong;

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
public class JsonLongDeserializer implements JsonDeserializer<KOLong>, JsonSerializer<KOLong> {
    @Override
    public KOLong deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        KOLong target = new KOLong();
        // Null or empty-text input returns a new wrapper with no value set.
        if (je != null) {
            if (!TextUtils.isEmpty(je.getAsString())) {
                // Long.parseLong takes only whole numbers within the long range, so "1.5" or
                // "9223372036854775808" throws NumberFormatException.
                target.setValue(Long.parseLong(je.getAsString()));
            }
        }
        return target;
    }

    @Override
    public JsonElement serialize(KOLong src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
