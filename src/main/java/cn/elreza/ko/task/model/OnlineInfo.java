/*
 * Gson model of the online-time reply, which OnlineTimeCallback passes to
 * TaskManager.notifyTaskInfo.
 */
package cn.elreza.ko.task.model;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlineInfo implements Serializable {
	private static final Logger logger = Logger.getLogger(OnlineInfo.class);
	
	@SerializedName("onlineTime")
	public int onlineTime;
	@SerializedName("loginDays")
	public int loginDays;
}
