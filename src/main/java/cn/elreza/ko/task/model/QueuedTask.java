/*
 * Reward dialog entry that TaskAddCallback builds and TaskHandler hands to broadcastRewards.
 */
package cn.elreza.ko.task.model;

import cn.elreza.ko.log.Logger;

public class QueuedTask {
	private static final Logger logger = Logger.getLogger(QueuedTask.class);
	public int categoryId;
	public String stageName;
	public String finishMessage;
	public int icon;
	public int gold;
	public int coin;
}
