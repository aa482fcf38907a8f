/*
 * Captures the MappingBean type for Gson parsing; the stored callback is not read here.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.MappingBean;

import com.google.gson.reflect.TypeToken;

final class DbMappingTypeToken extends TypeToken<MappingBean> {
	final DbMappingCallback callback;

	DbMappingTypeToken(DbMappingCallback callback){
		this.callback = callback;
	}
}
