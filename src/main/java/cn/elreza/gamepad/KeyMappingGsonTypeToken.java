/*
 * Captures the MappingBean type for Gson serialization; the stored KeyMapper is not read here.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.MappingBean;

import com.google.gson.reflect.TypeToken;

final class KeyMappingGsonTypeToken extends TypeToken<MappingBean> {
	final KeyMapper keyMapper;

	KeyMappingGsonTypeToken(KeyMapper keyMapper){
		this.keyMapper = keyMapper;
	}
}
