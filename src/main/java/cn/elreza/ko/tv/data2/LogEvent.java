/*
 * Gson-mapped log event: an array of UserAvatar entries, a parameter string, an input time and a
 * template string.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOLong;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>功能描述：</b>日志事件<br>
 * <b>使用方法：</b>无<br>
 * <b>注意事项：</b>无
 */
public class LogEvent implements Serializable {

	private static final Logger logger = Logger.getLogger(LogEvent.class);
	@SerializedName("userInfo")
	public UserAvatar[] userInfo;
	@SerializedName("param")
	public String param;
	/**
	 * Unlike most KO-typed fields in this package, inputTime has no initializer and stays null
	 * until set.
	 */
	@SerializedName("inputTime")
	public KOLong inputTime;
	@SerializedName("template")
	public String template;
}
