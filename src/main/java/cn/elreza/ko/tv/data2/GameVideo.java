/*
 * Video record that adds the number of uploaded videos, read from the videoUploadCount key, to the
 * inherited VideoInfo fields.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

/**
 * <b>功能描述：</b>视频信息<br>
 * <b>使用方法：</b>无<br>
 * <b>注意事项：</b>无
 */
public class GameVideo extends VideoInfo {

	private static final Logger logger = Logger.getLogger(GameVideo.class);
	/**
	 * 上传视频数量
	 */
	@SerializedName("videoUploadCount")
	public int videoUploadCount;

}
