/*
 * Captures the type of a list of MappingBean for Gson; the stored manager is not read here.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.bean.MappingBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MappingListTypeToken extends TypeToken<ArrayList<MappingBean>> {
	final GamePadManager manager;

	MappingListTypeToken(GamePadManager manager){
		this.manager = manager;
	}
}
