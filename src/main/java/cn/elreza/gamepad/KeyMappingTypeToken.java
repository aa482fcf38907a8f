/*
 * Captures the MappingBean type for Gson parsing of a mapping string; the stored KeyMapper is not
 * read here.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.MappingBean;

import com.google.gson.reflect.TypeToken;

final class KeyMappingTypeToken extends TypeToken<MappingBean> {
	final KeyMapper keyMapper;

	KeyMappingTypeToken(KeyMapper keyMapper){
		this.keyMapper = keyMapper;
	}
}
