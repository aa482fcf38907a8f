/*
 * Captures the MappingBean type for Gson parsing of a fetched mapping; the stored callback is not
 * read here.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.MappingBean;

import com.google.gson.reflect.TypeToken;

final class RemoteMappingTypeToken extends TypeToken<MappingBean> {
	final RemoteMappingCallback callback;

	RemoteMappingTypeToken(RemoteMappingCallback callback){
		this.callback = callback;
	}
}
