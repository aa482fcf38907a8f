/*
 * Receives the battle-details response started by BnetUserManager.requestBattlePlayers, stores the
 * first PlayerStats in the manager's caches, and passes each callback event on to every callback
 * in the manager's list. Processing happens before dispatch, so listeners reading
 * getGeneralAccountFileName or loadAccount from onResponse already see the new data.
 * afterResponseEnd clears the manager's requesting flag, which lets the next requestBattlePlayers
 * call start a new request.
 */
package cn.elreza.ko.bnet.user;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.UserInfoRequestCallback;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.task.TaskManager;

final class BattleDetailsCallback extends UserInfoRequestCallback {
  final int battleType;
  final BnetUserManager owner;

  BattleDetailsCallback(BnetUserManager bnetUserManager, UserInfoRequestCallback callback, int battleType) {
    super(callback);
    this.owner = bnetUserManager;
    this.battleType = battleType;
  }

  @Override
  public final void onResponse(Response<PlayerStats[]> resultObj) {
    if (resultObj.data != null) {
      final PlayerStats[] result = resultObj.data;
      // An empty array leaves the caches untouched, but listeners are still notified with the same
      // response.
      if (result != null && result.length > 0) {
        // Only the first element is used, and any further entries in the array are ignored.
        final PlayerStats details = result[0];
        details.buildProductCounts();
        owner.putBattleDetails(battleType, details);
        // False marks this battle type as fetched, since loadAccount returns true until a value is
        // stored.
        owner.putVisibility(battleType, false);
        BattleNetManager.getInstance().updateMyItems(details.products);
        int productType = ProductUsage.toProductType(battleType);
        TaskManager.getInstance().requestProductTask(battleType, productType, details);
      }
    }
    // Copying the Vector into an array first means callbacks removed or added by a listener during
    // dispatch do not disturb this loop.
    UserInfoRequestCallback[] userInfoRequestCallbackList = new BattleCallback[owner.callbacks.
            size()];
    userInfoRequestCallbackList = owner.callbacks.toArray(userInfoRequestCallbackList);
    for (final UserInfoRequestCallback callback : userInfoRequestCallbackList) {
      callback.onResponse(resultObj);
    }

  }

  @Override
  public final void afterResponseEnd() {
    // Cleared before dispatch, so a listener that calls requestBattlePlayers from afterResponseEnd
    // starts a fresh request instead of only being queued.
    owner.requesting = false;
    UserInfoRequestCallback[] userInfoRequestCallbackList = new BattleCallback[owner.callbacks.
            size()];
    userInfoRequestCallbackList = owner.callbacks.toArray(userInfoRequestCallbackList);
    for (final UserInfoRequestCallback callback : userInfoRequestCallbackList) {
      callback.afterResponseEnd();
    }
  }

  @Override
  public final void onRequestError(int errcode, String errmsg) {
    BnetUserManager.logger.ee("requestPlayerBattleDetails onRequestError %s, msg:%s ", errcode, errmsg);
    UserInfoRequestCallback[] userInfoRequestCallbackList = new BattleCallback[owner.callbacks.
            size()];
    userInfoRequestCallbackList = owner.callbacks.toArray(userInfoRequestCallbackList);
    for (final UserInfoRequestCallback callback : userInfoRequestCallbackList) {
      callback.onRequestError(errcode, errmsg);
    }
  }

  @Override
  public final void onResponseFailure(Response<PlayerStats[]> resultObj) {
    BnetUserManager.logger.ee("requestPlayerBattleDetails onResponseFailure %s, ",
        resultObj.rawJson);
    UserInfoRequestCallback[] userInfoRequestCallbackList = new BattleCallback[owner.callbacks.
            size()];
    userInfoRequestCallbackList = owner.callbacks.toArray(userInfoRequestCallbackList);
    for (final UserInfoRequestCallback callback : userInfoRequestCallbackList) {
      callback.onResponseFailure(resultObj);
    }
  }

  @Override
  public void onResponseSucceed(Response<PlayerStats[]> resultObj) {
    onResponse(resultObj);
  }
}
