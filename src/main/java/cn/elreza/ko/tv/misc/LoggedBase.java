/*
 * Abstract BattleCallback subclass that only adds a logger.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.bnet.user.BattleCallback;
import cn.elreza.ko.log.Logger;

public abstract class LoggedBase extends BattleCallback {
	private static final Logger log = Logger.getLogger(LoggedBase.class);
}
