/*
 * Gson-mapped hardware settings for one device model: the model string plus frame-skip, dimens and
 * level values.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>功能描述：</b>硬件设置<br>
 * <b>使用方法：</b>无<br>
 * <b>注意事项：</b>无
 */
public class HardwareInfo implements Serializable {

	/**
	 * 设备型号
	 */
	@SerializedName("hardware")
	public String hardware;

	/**
	 * 跳帧设置
	 */
	@SerializedName("skipframe")
	public KOInteger skipFrame = new KOInteger();

	@SerializedName("dimens")
	public KOInteger dimens = new KOInteger();

	@SerializedName("level")
	public KOInteger level = new KOInteger();

	@Override
	public String toString() {

		// Produces a one-line summary such as " hardware:X skipframe:1  dimens:2  level:3". The
		// summary has a leading space and double spaces before dimens and level.
		return " hardware:" + hardware
				+ " skipframe:" + skipFrame.getValue()
				+ "  dimens:" + dimens.getValue()
				+ "  level:" + level.getValue();
	}
}
