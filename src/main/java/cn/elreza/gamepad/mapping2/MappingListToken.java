/*
 * Gson type token for an ArrayList of Mapping, so fromJson builds typed Mapping objects from JSON
 * shaped like KeyMappingData.mappingJson.
 */
package cn.elreza.gamepad.mapping2;

import cn.elreza.gamepad.bean.Mapping;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class MappingListToken extends TypeToken<ArrayList<Mapping>> {
    final KeyMappingData holder;

    public MappingListToken(KeyMappingData holder) {
        this.holder = holder;
    }
}
