/*
 * Converts JSON values to and from KOFloat: deserialize parses the element's text, and serialize
 * wraps the held value in a JSON primitive.
 */
package cn.elreza.ko.net;

import android.text.TextUtils;

import cn.elreza.ko.net.type.KOFloat;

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
public class JsonFloatDeserializer implements JsonDeserializer<KOFloat>, JsonSerializer<KOFloat> {
    @Override
    public KOFloat deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        KOFloat target = new KOFloat();
        // Null or empty-text input still returns a new wrapper, just with no value set.
        if (je != null) {
            if (!TextUtils.isEmpty(je.getAsString())) {
                // Parsing rounds to float precision, so "0.1" and "0.10000000001" give the same
                // value.
                target.setValue(Float.parseFloat(je.getAsString()));
            }
        }
        return target;
    }

    @Override
    public JsonElement serialize(KOFloat src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
