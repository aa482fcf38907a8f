/*
 * Converts JSON values to and from KODouble: deserialize parses the element's text, and serialize
 * wraps the held value in a JSON primitive.
 */
package cn.elreza.ko.net;

import android.text.TextUtils;

import cn.elreza.ko.net.type.KODouble;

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
public class JsonDoubleDeserializer implements JsonDeserializer<KODouble>, JsonSerializer<KODouble> {
    @Override
    public KODouble deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        KODouble target = new KODouble();
        // Null or empty-text input returns a new wrapper with no value set, rather than null.
        if (je != null) {
            if (!TextUtils.isEmpty(je.getAsString())) {
                // Text such as "abc" makes Double.parseDouble throw NumberFormatException, which
                // deserialize passes on to its caller.
                target.setValue(Double.parseDouble(je.getAsString()));
            }
        }
        return target;
    }

    @Override
    public JsonElement serialize(KODouble src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
