/*
 * Gson-mapped holder for a single bit mask, which has no initializer and stays null unless set.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaskConfig implements Serializable {
	/**
	 * 当前的位标记
	 */
	@SerializedName("mask")
	public KOInteger mask;
}
