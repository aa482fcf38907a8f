/*
 * One named section of an IniFile, keeping its keys in insertion order; putting an existing key
 * overwrites the value in place.
 */
package cn.elreza.ko.resource;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IniSection {
    public String name;
    final IniFile owner;
    Map<String, Object> values;

    public IniSection(IniFile owner) {
        this.owner = owner;
        this.values = new LinkedHashMap();
    }

    public final Object get(String key) {
        return this.values.get(key);
    }

    public final void put(String key, Object obj) {
        this.values.put(key, obj);
    }
}
