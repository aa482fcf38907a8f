package cn.elreza.ko.bnet.user;

import cn.elreza.ko.bnet.UserInfoRequestCallback;

/**
 * 配合{@link BnetUserManager#requestBattlePlayers}方法获得战斗数据<code>PlayerStats</code>的回调.
 *
 * @see UserInfoRequestCallback
 */
public abstract class BattleCallback extends UserInfoRequestCallback {

}
