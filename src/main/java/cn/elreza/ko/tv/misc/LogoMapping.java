/*
 * Maps distribution channel names to logo image file names from a table filled once at class load.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.log.Logger;

import java.util.HashMap;

/**
 * 游戏CHANNELlogo图片映射
 * 
 */
public class LogoMapping {
	private static final Logger log = Logger.getLogger(LogoMapping.class);

	// 渠道名到logo文件名的映射
	private static HashMap<String, String> logoByChannel = new HashMap<String, String>();

	static {
		// Several channel names, such as the plain and "fenbao-" variants, map to the same file.
		logoByChannel.put("dangbei", "logo_dangbei.png");
		logoByChannel.put("fenbao-dangbei", "logo_dangbei.png");
		logoByChannel.put("shafa", "logo_shafa.png");
		logoByChannel.put("7po", "logo_qipo.png");
		logoByChannel.put("fenbao-7po", "logo_qipo.png");
		logoByChannel.put("360TV", "logo_360.png");
		logoByChannel.put("fenbao-360", "logo_360.png");
	}

	/**
	 * 获取游戏CHANNELlogo图
	 * @param channel channel
	 * @return logo file name
	 */
	public static String getLogoFileName(String channel) {
		// An unknown channel, including null, returns an empty string rather than null.
		if (logoByChannel.containsKey(channel))
			return logoByChannel.get(channel);

		// logoFileName 默认返回空
		return "";
	}
}
